/*
 * Holds the card found for a scanned or typed number. It is Serializable so that VerifyActivity
 * can pass it to CardInfoActivity as the "data" extra of an Intent. Its fields are plain values
 * behind getters and setters.
 */
package com.norrolio.youyibao_pos.bean;

import java.io.Serializable;

/**
 * 扫描或输入卡号查到的会员卡
 */
public class VerifyCardInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps a serialized copy readable as long as the class changes only
     * in compatible ways; change it only to reject old forms.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field is a String or a double, both serializable, so no custom writeObject is needed.
     */
    private String id;
    private String userid;
    private String member;
    private String title;
    private String image;
    private String typeName;
    private String typeValue;
    /**
     * zk is a double and is 0.0 when never set.
     */
    private double zk;
    private String androidContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public double getZk() {
        return zk;
    }

    public void setZk(double zk) {
        this.zk = zk;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public void setAndroidContent(String androidContent) {
        this.androidContent = androidContent;
    }
}
