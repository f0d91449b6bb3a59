/*
 * Holds one line of a report's detail as a time and a content String, set and read through plain
 * accessors with no checks.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 报表详情的一行
 */
public class ReportDetail {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
