/*
 * Holds one message or reply: its id, sender id, name, creation time, text, status and fr, all
 * Strings behind plain getters and setters.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 留言及其回复；fr 标明发言方
 */
public class Message {
    private String mId;
    private String userid;
    private String realname;
    private String createtime;
    private String content;
    private String status;
    private String fr;

    /**
     * getmId and setmId keep the lowercase m, which gives a getter-based mapper the property name
     * mId, matching the field; renaming them to getMId would change that name.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }
}
