package com.selmetix.sky.api.data;

import com.selmetix.sky.SkyLogInfo;

/**
 * A request message to be sent as it is on a connection of its own (sky.TcpConnection): its
 * command ((appClass << 20) + command id), the command id, its body and what it is logged as.
 * doMakeRequest makes the body the message's bytes; a SkyPacket then takes the message.
 */
public class SkyRequestMessage extends SkyMessage {
    public final int commandId;
    public final byte[] body;
    public final SkyLogInfo skylog;

    public SkyRequestMessage(int command, int commandId, byte[] body, SkyLogInfo skylog) {
        this.command = command;
        this.appClass = command >>> 20;
        this.commandId = commandId;
        this.body = body == null ? new byte[0] : body;
        this.skylog = skylog;
    }

    /** Makes the request's bytes: the body, as the message's serialized data. */
    public void doMakeRequest() {
        serializedData = body;
        length = body.length;
    }
}
