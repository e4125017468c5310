package com.selmetix.lib.messagechannel.event;

import android.os.Bundle;

/**
 * A message of the web container on the app's message channel (MessageChannel): its type tells the
 * web screens what to do (1 show the page its arguments name, 3 go back, 4 refresh, 6 the page's own
 * refresh event), and its arguments are the page's launch extras.
 */
public class WebMessage {
    private int messageType;
    private Bundle arguments;

    public WebMessage() {
    }

    public WebMessage(int messageType, Bundle arguments) {
        this.messageType = messageType;
        this.arguments = arguments;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
