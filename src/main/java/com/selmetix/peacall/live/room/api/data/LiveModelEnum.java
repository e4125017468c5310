package com.selmetix.peacall.live.room.api.data;

/**
 * How a live is run, as the server's liveModel number gives it: a real call-in live (PEACALL), or a
 * pre-recorded one played as live, with video (FAKE) or audio only (FAKE_AUDIO).
 */
public enum LiveModelEnum {
    MODEL_PEACALL(0),
    MODEL_FAKE(1),
    MODEL_FAKE_AUDIO(2);

    private final int type;

    LiveModelEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
