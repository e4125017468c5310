package com.selmetix.sky.business;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.business.responseMod.SkyGetUserDataModel;
import com.selmetix.sky.business.responseMod.SkySaveUserDataModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.protocol.processor.RequestBundle;

import java.io.IOException;

import app.config.ThreadUtil;
import skydata.SkyResult;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * Reads and saves the signed-in user's data, kept on the server under a key, on the main (sky)
 * connection (app class APP_CLASS): a read sends the key (String) and its reply is the stored
 * bytes (an int length and the bytes), given to the listener as a SkyGetUserDataModel; a save
 * sends the key and the bytes, and its (empty) reply is given as a SkySaveUserDataModel. Errors
 * (NO_SESSION without a session) come as OnSkyError(cmdId, code). Both calls return the request's
 * serial number.
 */
public class MyAccount implements SkyMessageListener {
    public static final int CMD_GET_USER_DATA = 1;
    public static final int CMD_SAVE_USER_DATA = 2;
    public static final int NO_SESSION = SkyProcessor.NO_SESSION;
    /**
     * The user data service on the wire; the first commit names no number for it, so the client
     * and the replacement server (stubs/skyserver) agree on it.
     */
    public static final int APP_CLASS = 2;

    private final Object response;
    private final ISkyDataListenerEx dataListener;

    /**
     * The receiver of a packet (SkyPacket.receive) whose reply is read into response and handed to
     * the listener as the result's one row: a news response takes the reply's text (an int length and
     * its bytes), any other record its serial units. Errors go to OnSkyError(0, code).
     */
    public MyAccount(Object response, ISkyDataListenerEx listener) {
        this.response = response;
        this.dataListener = listener;
    }

    @Override
    public void onSkyMessageReceive(SkyMessage sky) {
        SkyResult result = new SkyResult();
        result.setSerialNum(sky.skyHeader.serialNum);
        try {
            ByteStreamReader in = new ByteStreamReader(sky.serializedData, 0, sky.length, false);
            if (response instanceof com.milerix.android.model.SkyNewsResponse) {
                ((com.milerix.android.model.SkyNewsResponse) response).a_bytes = in.readBytes(in.readLength());
            } else if (response != null) {
                for (java.lang.reflect.Field field : com.selmetix.sky.protocol.model.util.SkySerialUtil.findUnits(response, 0, true)) {
                    field.set(response, com.selmetix.sky.protocol.model.util.SkySerialUtil.read(in, field.getType()));
                }
            }
        } catch (Exception e) {
            onSkyError(RequestBundle.REPLY_UNREADABLE, sky.skyHeader.serialNum);
            return;
        }
        result.data.add(response);
        if (dataListener != null) {
            ThreadUtil.post(() -> dataListener.OnSkyCallback(result));
        }
    }

    @Override
    public void onSkyError(int errorCode, int serialNum) {
        if (dataListener != null) {
            ThreadUtil.post(() -> dataListener.OnSkyError(0, errorCode));
        }
    }

    public static int GetUserDataRequest(String key, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(CMD_GET_USER_DATA, key, null, info, listener);
    }

    public static int SaveUserDataRequest(String key, byte[] data, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(CMD_SAVE_USER_DATA, key, data, info, listener);
    }

    private static int send(int cmdId, String key, byte[] data, SkyLogInfo info, ISkyDataListenerEx listener) {
        ByteStreamReader body = new ByteStreamReader();
        body.writeString(key);
        if (cmdId == CMD_SAVE_USER_DATA) {
            body.writeInt(data == null ? 0 : data.length);
            body.writeBytes(data);
        }
        String name = (info == null ? "" : info.getDescription()) + " " + key;
        return SkyProcessor.getInstance().post(new SkyRequest(APP_CLASS, cmdId, body.toByteArray(),
                new UserDataReceiver(cmdId, name, listener), SkyProcessor.DEFAULT_TIMEOUT));
    }

    private static final class UserDataReceiver implements SkyReceiver<SkyResult>, SkyMessageListener {
        private final int cmdId;
        private final String name;
        private final ISkyDataListenerEx listener;

        UserDataReceiver(int cmdId, String name, ISkyDataListenerEx listener) {
            this.cmdId = cmdId;
            this.name = name;
            this.listener = listener;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSkyMessageReceive(SkyMessage sky) {
            SkyResult result = new SkyResult();
            result.setSerialNum(sky.skyHeader.serialNum);
            result.setRequestType(cmdId);
            if (cmdId == CMD_GET_USER_DATA) {
                SkyGetUserDataModel model = new SkyGetUserDataModel();
                try {
                    ByteStreamReader in = new ByteStreamReader(sky.serializedData, 0, sky.length, false);
                    model.setA_data(in.readBytes(in.readLength()));
                } catch (IOException e) {
                    onSkyError(RequestBundle.REPLY_UNREADABLE, sky.skyHeader.serialNum);
                    return;
                }
                result.data.add(model);
            } else {
                result.data.add(new SkySaveUserDataModel());
            }
            if (listener != null) {
                ThreadUtil.post(() -> listener.OnSkyCallback(result));
            }
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            LogHelper.w("MyAccount", name + ": error " + errorCode);
            if (listener != null) {
                ThreadUtil.post(() -> listener.OnSkyError(cmdId, errorCode));
            }
        }
    }
}
