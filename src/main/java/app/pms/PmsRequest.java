/*
 * Sends a JSON indicator request over the SkyProcessor connection and passes the answer to an
 * ISkyDataListenerEx. requestIndicators turns the parameter map into JSON and hands it to
 * sendRequest. sendRequest checks the network and the connection, wraps the JSON in a binary
 * packet and registers a fresh PmsRequest as that packet's receiver. The receiver holds the
 * caller's listener. When a reply or an error arrives, it forwards it as OnSkyCallback or
 * OnSkyError.
 */
package app.pms;

import androidx.annotation.NonNull;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import com.selmetix.sky.api.data.SkyPacket;
import skydata.SkyResult;

import java.io.IOException;
import java.util.Map;

import app.config.JsonUtils2;

import skylistener.SkyMessageListener;

import network.NetworkState;

import windinfo.android.bussiness.setting.pms.v2.PMSListResponseMessageV2;

public class PmsRequest implements SkyMessageListener {


    /**
     * The caller's listener. It may be null, in which case replies and errors are dropped.
     */
    public ISkyDataListenerEx listener;

    public PmsRequest(ISkyDataListenerEx listener) {
        this.listener = listener;
    }

    /**
     * 单个的指标请求
     */
    public static void requestIndicators(@NonNull Map<String, Object> params, ISkyDataListenerEx listener) {
        try {
            // Without a session nothing is sent, and the listener gets no callback at all.
            if (SkyProcessor.getInstance().getSession() != null) {
                String s = JsonUtils2.toJson(params);
                sendRequest(s, listener, "请求pms相关指标接口数据");
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.v2.PMSRequestV2", e);
        }
    }

    /**
     * Returns -2 when the network is unavailable and -1 when not connected, and reports each to
     * the listener with that code in both arguments. Otherwise it returns the result of
     * sendPacket, or 0 if anything throws.
     */
    public static int sendRequest(String params, ISkyDataListenerEx listenerEx, String req) {
        try {
            //进行弱网判断,-1-连接断开 -2 网络不可用
            if (!NetworkState.isAvailable()) {
                if (listenerEx != null)
                    listenerEx.OnSkyError(-2, -2);
                return -2;
            }
            if (!SkyProcessor.getInstance().isConnected()) {
                if (listenerEx != null)
                    listenerEx.OnSkyError(-1, -1);
                return -1;
            }
            SkyPacket skyPacket = new SkyPacket();
            skyPacket.appClass = 0x64b;
            skyPacket.commandId = 0x1bc7;
            // req only feeds this log info; it is not part of the body that gets sent.
            skyPacket.skylog = new SkyLogInfo(req);
            //初始化
            ByteStreamReader streamReader = new ByteStreamReader();

            //打包
            //Hd
            try {
                // Frame layout: four fixed header bytes, then the request type as a
                // length-prefixed UTF-8 string, then the JSON params in the same form. Each prefix
                // is the UTF-8 byte count, not the character count, so non-ASCII JSON gets its
                // true length.
                streamReader.writeByte((byte) 'D');
                streamReader.writeByte((byte) 'J');
                streamReader.writeByte((byte) 0x01);
                streamReader.writeByte((byte) 0x02);
                String reqType = "AndrIndicatorReq";
                streamReader.writeInt(reqType.getBytes("UTF-8").length);
                streamReader.writeBytes(reqType.getBytes("UTF-8"));
                //body
                streamReader.writeInt(params.getBytes("UTF-8").length);
                streamReader.writeBytes(params.getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(PmsRequest.class.getName(), e);
            }
            skyPacket.body = streamReader.toByteArray();
            skyPacket.bodysize = skyPacket.body.length;
            // A new receiver is made for each request, so each reply reaches the listener that
            // issued it.
            PmsRequest pmsRequest = new PmsRequest(listenerEx);
            skyPacket.receive = pmsRequest;
            streamReader.close();
            return SkyProcessor.getInstance().sendPacket(skyPacket, 30 * 1000);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.v2.PMSRequestV2", e);
        }
        return 0;
    }

    @Override
    public void onSkyError(int error, int error2) {
        try {
            if (this.listener != null) {
                this.listener.OnSkyError(error, error2);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.v2.PMSRequestV2", e);
        }
    }

    @Override
    public void onSkyMessageReceive(SkyMessage msg) {
        try {
            // Decodes the reply body into PMSListResponseMessageV2 and pairs its result with the
            // serial number from the reply header. This lets the listener tell which request the
            // callback answers.
            PMSListResponseMessageV2 response = new PMSListResponseMessageV2();
            response.unSerialize(msg.getSerializedData(), msg.getLength());
            SkyResult result = new SkyResult();
            result.serialNum = msg.getSkyHeader().getSerialNum();
            result.data = response.getResult();
            if (this.listener != null) {
                this.listener.OnSkyCallback(result);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.pms.v2.PMSRequestV2", e);
        }
    }
}
