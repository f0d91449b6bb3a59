/*
 * Holds one settlement record as three Strings, its creation time, state and money, read and
 * written through plain accessors.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 结款记录
 */
public class JieKuan {
    private String createtime;
    private String state;
    /**
     * money is text, so sums need parsing by the caller.
     */
    private String money;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
