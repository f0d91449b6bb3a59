/*
 * Holds one coupon's id, money and dates as Strings; getcId and setcId keep the lowercase c,
 * giving a getter-based mapper the property name cId.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 优惠券
 */
public class YouHuiJDetail {
    private String cId;
    private String money;
    private String dates;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
}
