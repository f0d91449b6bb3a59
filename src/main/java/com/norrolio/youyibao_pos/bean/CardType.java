/*
 * Pairs a card type's id with its code; the code values are the ones Constants.CARD1 to CARD4
 * hold.
 */
package com.norrolio.youyibao_pos.bean;

/**
 * 会员卡类型
 */
public class CardType {
    private String id;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
