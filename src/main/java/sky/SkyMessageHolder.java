/*
 * Keeps one message together with its per-message state: type, creation time, a result code, pause
 * and ready flags, and the receiver that incoming messages are passed to. dispatchMessage forwards
 * each received message to that receiver, then, when mocking is on and a mock key is set, saves it
 * under the app's log directory so it can be found by that key. notifyError reaches the receiver
 * only when it also implements SkyMessageListener.
 */
package sky;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.api.data.SkyMessage;

import bridge.Bridge;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

import app.config.JsonUtils2;

/**
 * 天眼业务报文的持有者
 */
public class SkyMessageHolder {

    public final int type;
    public SkyMessage message;
    public int code;
    public final long createdAt;
    public String remark;
    public boolean paused;//是否已经暂停了

    public boolean ready = false;//是否准备好了数据

    public String mockKey;//保存数据的key，便于在Mock时查询

    public final boolean closed;//是否已经关闭了

    public SkyReceiver listener;//报文回调

    public SkyMessageHolder(int type, SkyMessage message) {
        this.type = type;
        this.closed = false;
        this.paused = false;
        this.createdAt = System.currentTimeMillis();
        this.remark = "";
        this.message = message;
    }

    @Nullable
    public SkyMessage getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isReady() {
        return ready;
    }

    public void notifyError(int type, int code) {
        if (this.listener != null && listener instanceof SkyMessageListener) {
            ((SkyMessageListener) listener).onSkyError(type, code);
        }
    }

    /**
     * Receiver exceptions are printed and swallowed so that the mock save below still runs.
     */
    public void dispatchMessage(SkyMessage data) {
        if (listener != null) {
            try {
                listener.onSkyMessageReceive(data);
            } catch (Throwable e) {
                Logger.getInstance().printStackTrace(e);
            }
        }
        saveMockMessage(data);
    }

    public final void saveMockMessage(SkyMessage msg) {
        // Mock data is written only when mocking is enabled and setMockKey gave a non-empty key.
        if (SkyInitApi.isMockEnabled() && !TextUtils.isEmpty(mockKey)) {
            // Strips the app class from the held message's command, e.g. app class 3 and command
            // (3 << 20) + 5 = 3145733 give method id 5; the file name below takes its app class
            // from the received message.
            long methodId = this.message.getCommand() - (this.message.getAppClass() << 20);
            String methodFile = "MOCK_" + msg.getAppClass() + "_" + methodId;
            String dstDirPath = WLog2.getLogTopDir(Bridge.appContext).getPath();
            String dstFilePath = dstDirPath + "/" + methodFile + ".json";
            // Each reply goes to its own file named after the method file plus "@" and the MD5 of
            // the mock key, so different keys for one method don't overwrite each other.
            String mockKey = methodFile + "@" + EncryptUtils.encryptMD5ToString(this.mockKey);
            FileIOUtils.writeFileFromBytesByStream(dstDirPath + "/" + mockKey, msg.getSerializedData());
            String json = FileIOUtils.readFile2String(dstFilePath);
            // A missing or empty index file parses as "{}", and a null parse result also falls
            // back to an empty object.
            JSONObject jsonObject = JsonUtils2.parseObject(TextUtils.isEmpty(json) ? "{}" : json);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // The index maps each stored file name to its readable mock key and is rewritten in
            // full, not appended, since append is false.
            jsonObject.put(mockKey, this.mockKey);
            FileIOUtils.writeFileFromString(dstFilePath, jsonObject.toJSONString(), false);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setMockKey(String key) {
        this.mockKey = key;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setListener(SkyReceiver listener) {
        this.listener = listener;
    }
}
