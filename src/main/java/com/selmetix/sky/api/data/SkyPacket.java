package com.selmetix.sky.api.data;

import com.selmetix.sky.SkyLogInfo;

import skylistener.SkyMessageListener;

/**
 * One request packet of the Sky protocol: the service (appClass) and command it is for, its body,
 * what it is logged as, and the listener that gets its reply or its error.
 */
public class SkyPacket {
    public int appClass;
    public int commandId;
    public SkyLogInfo skylog;
    public byte[] body;
    public int bodysize;
    public SkyMessageListener receive;
    /** The message this packet carries (sky.TcpConnection sends it under its serial number). */
    public SkyMessage message;

    public SkyPacket() {
    }

    public SkyPacket(SkyMessage message) {
        this.message = message;
    }

    /** Takes the carried message's service, command and bytes. */
    public void serialize() {
        appClass = message.appClass;
        commandId = message.command & 0xFFFFF;
        body = message.serializedData == null ? new byte[0] : message.serializedData;
        bodysize = body.length;
    }
}
