/*
 * Holds one rating entry: an int star, a title, a creation time and an int num, through plain
 * accessors.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 用户评价
 */
public class WOM {
    /**
     * star is an int here, while Comment.star is a float, so half stars don't fit.
     */
    private int star;
    private String title;
    private String createtime;
    private int num;

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
