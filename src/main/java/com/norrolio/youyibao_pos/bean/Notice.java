/*
 * Holds one notice: id, title, content, a read flag kept as a String and a count kept as an int,
 * through plain accessors.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 通知；flag "0" 未读，count 为剩余未读数
 */
public class Notice {
    private String id;
    private String title;
    private String content;
    private String flag;
    /**
     * count is 0 when not set, which reads the same as no unread notices remaining.
     */
    private int count;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
