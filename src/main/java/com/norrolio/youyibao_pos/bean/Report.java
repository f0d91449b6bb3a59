/*
 * Holds one report row: id, title, money, creation time, sales, count and image, each a String
 * behind a plain getter and setter.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 日报或月报的一行
 */
public class Report {
    private String id;
    private String title;
    /**
     * money and sales stay as the text the row carries; nothing here converts or checks them.
     */
    private String money;
    private String createtime;
    private String sales;
    /**
     * count is a String here, unlike Notice's int count, so it must be parsed before any
     * arithmetic.
     */
    private String count;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
