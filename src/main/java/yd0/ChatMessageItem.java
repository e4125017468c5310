package yd0;

import entity.ChatMessageEntity;

/**
 * One message as the message query returns it: its conversation's target, when it was sent, its
 * type and the stored message built from it.
 */
public class ChatMessageItem {
    private String target;
    private int time;
    private int type;
    private ChatMessageEntity entity;

    public void setTarget(String target) {
        this.target = target;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEntity(ChatMessageEntity entity) {
        this.entity = entity;
    }
}
