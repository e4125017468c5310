package com.selmetix.sky.api.data;

import skylistener.SkyReceiver;

/**
 * One packet that a Sky connection sends: the service (appClass) and command it is for, its serial
 * number, its body, the receiver of its reply and how long that may take. A standing request (a
 * quote subscription) keeps its receiver for every message the server pushes under its serial
 * number, and has no time-out.
 */
public class SkyRequest {
    public int appClass;
    public int commandId;
    public int serialNum;
    public byte[] body = new byte[0];
    public int timeout;
    public boolean standing;
    public SkyReceiver<?> receiver;

    public SkyRequest(int appClass, int commandId, byte[] body, SkyReceiver<?> receiver, int timeout) {
        this.appClass = appClass;
        this.commandId = commandId;
        this.body = body == null ? new byte[0] : body;
        this.receiver = receiver;
        this.timeout = timeout;
    }

    /** The command as the wire carries it: the app class in the upper bits, the command id below. */
    public int getCommand() {
        return (appClass << 20) + commandId;
    }
}
