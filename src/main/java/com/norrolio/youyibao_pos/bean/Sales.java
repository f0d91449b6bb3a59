/*
 * Pairs a day label with an int amount for that day; data is 0 when unset, so a missing value
 * reads as no income.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 首页曲线上的一天：日期与当天进账
 */
public class Sales {
    private String day;
    private int data;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
