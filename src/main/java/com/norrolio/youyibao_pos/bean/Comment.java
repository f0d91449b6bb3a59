/*
 * Carries one comment: its id, author name, star rating, time and text, each read and written
 * through a plain accessor with no checks.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 评论
 */
public class Comment {
    private String id;
    private String username;
    /**
     * star is a float, so fractional ratings fit; it is 0 when never set.
     */
    private float star;
    /**
     * time is kept as a String and is not parsed here.
     */
    private String time;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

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
