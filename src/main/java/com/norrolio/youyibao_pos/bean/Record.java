/*
 * Holds one row's time, subtotal and content as Strings behind plain getters and setters; subtotal
 * is text, so totals need parsing by the caller.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 发放记录、验证流水、进账的一行
 */
public class Record {
    private String time;
    private String subtotal;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
