/*
 * Holds one card row: id, title, content, image, a receive count, exp and price, behind plain
 * getters and setters with no logic or checks.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 商户的会员卡或卡面
 */
public class CardItem {
    private String id;
    private String title;
    private String content;
    private String image;
    /**
     * receive is an int, so it reads 0 when never set, while the String fields stay null.
     */
    private int receive;
    private String exp;
    /**
     * price is kept as text, so any parsing or arithmetic is left to the caller.
     */
    private String price;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
