/*
 * Holds the logged-in merchant's id, title and map coordinates; AppHolder keeps one instance,
 * where a null id means nobody is logged in, and mapx and mapy are 0.0 until set.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 登录的商户
 */
public class User {
    private String id;
    private String title;
    private double mapx;
    private double mapy;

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

    public double getMapx() {
        return mapx;
    }

    public void setMapx(double mapx) {
        this.mapx = mapx;
    }

    public double getMapy() {
        return mapy;
    }

    public void setMapy(double mapy) {
        this.mapy = mapy;
    }
}
