package com.norrolio.youyibao_pos.event;

/**
 * Posted on Arad.bus to ask for a cancel; type is the cancelOperate type ("3" for a notice).
 */
public class CancelEvent {
    private String id;
    private String type;

    public CancelEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
