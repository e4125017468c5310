package com.selmetix.base.config.castscreen;

/**
 * Answer to a cast screen request: result 1 means the content was cast.
 */
public class CastScreenResponse {
    public int result;

    public CastScreenResponse() {
    }

    public CastScreenResponse(int result) {
        this.result = result;
    }
}
