/*
 * Sends voice call room requests over the IM sky channel and reports meeting info through
 * WindNetApi. createPrivateRoom, closePrivateRoom and queryRoom each build a SkyPacket with the
 * same appClass and their own commandId. Each puts a JSON request into the body as text, attaches
 * a listener that decodes the reply through StringResponse, and posts the packet. Replies reach
 * RoomCreateCallback or RoomQueryCallback. Create subscribes to the room id it builds, and close
 * unsubscribes before posting. joinPrivateRoom and reportVoipMeetingInfo pick the account id by
 * checking whether the room id matches the login user's own room pattern.
 */
package wind.iwind.voicecall;

import android.text.TextUtils;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.IWindSky;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.ImSkyRespMessage;
import com.selmetix.sky.api.data.PacketStreamException;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import com.selmetix.sky.api.data.SkyPacket;
import skydata.SkyResult;

import java.io.IOException;

import app.config.JsonUtils;
import app.config.ResourceUtils;
import util.ToastUtils;

import skylistener.SkyMessageListener;

import app.res.StringRes;

import su.NetworkState;

import wind.iwind.voicecall.net.ClosePrivateRoomRequest;
import wind.iwind.voicecall.net.ClosePrivateRoomResponse;
import wind.iwind.voicecall.net.CreatePrivateRoomRequest;
import wind.iwind.voicecall.net.CreatePrivateRoomResponse;
import wind.iwind.voicecall.net.QueryRoomRequest;
import wind.iwind.voicecall.net.QueryRoomResponse;
import wind.net.WindNetApi;
import wind.net.model.response.VoipMeetingInfo;
import wind.wm.manager.WMDataCenter;
import wind.wm.subscribe.WMSubscribeManager;

public class ImCallManager {

    /**
     * Holds the single instance; the JVM initializes this holder class at most once, on first
     * access, so the field is set exactly once.
     */
    public static class InstanceHolder {
        public static final ImCallManager INSTANCE = new ImCallManager();

        public static ImCallManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Every caller gets the same instance through the holder.
     */
    public static ImCallManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Subscribes the given room id with the shared subscribe manager; createPrivateRoom does the
     * same for the id it builds.
     */
    public void subscribeRoom(String roomId) {
        WMSubscribeManager.INSTANCE.subscribe(roomId);
    }

    /**
     * Leaves a room: a null roomResponse returns at once with no effect. Otherwise it
     * unsubscribes, reports meeting info for type (-1 reports nothing), then posts the close
     * request. The reply is only logged; no caller is told the outcome.
     */
    public void closePrivateRoom(int chatroomId, CreatePrivateRoomResponse roomResponse, int type, String message) {

        if (roomResponse == null) {
            return;
        }

        // Unsubscribing and the meeting report both run before the close packet is posted, so they
        // happen whatever the close request later returns.
        WMSubscribeManager.INSTANCE.unsubscribe();

        reportVoipMeetingInfo(chatroomId, roomResponse, type, message);

        SkyPacket pkt = new SkyPacket();
        // Same appClass as create and query; only commandId differs between the three requests.
        pkt.appClass = 0x488;
        pkt.commandId = 0x1f15;
        // Body starts empty and is replaced by the serialized JSON before posting.
        pkt.bodysize = 0;
        pkt.body = null;
        pkt.skylog = new SkyLogInfo("关闭语音通话会议室");
        pkt.receive = new SkyMessageListener() {

            @Override
            public void onSkyError(int rst, int errorTag) {
                // Transport errors are only written to the log.
                Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] close roomId:" + roomResponse.getRoomId() + " errorCode:" + rst);
                LogHelper.d("ImCallManager", "errorCode:" + rst);
            }

            @Override
            public void onSkyMessageReceive(SkyMessage message) {
                // A missing message, or a header serial number of -1, is dropped without logging.
                if (message == null || message.getSkyHeader().getSerialNum() == (-1))
                    return;

                // The reply body is a length-prefixed string decoded by StringResponse; a null or
                // empty string ends handling.
                StringResponse resp = new StringResponse();
                resp.unSerialize(message.getSerializedData(), message.getLength());
                if (TextUtils.isEmpty(resp.jsonString))
                    return;

                ClosePrivateRoomResponse response = JsonUtils.fromJson(resp.jsonString, ClosePrivateRoomResponse.class);

                // An empty result field counts as success. A non-empty one is logged as the error
                // text, and a null parse is not logged at all.
                if (response != null && TextUtils.isEmpty(response.getResult()))
                    Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] close roomId:" + roomResponse.getRoomId() + " success");
                else if (response != null && !TextUtils.isEmpty(response.getResult())) {
                    Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] close roomId:" + roomResponse.getRoomId() + " errorResult:" + response.getResult());
                }
            }
        };

        // If building the JSON throws, the exception is logged and the code still goes on to post
        // the packet with the stream's current bytes.
        ByteStreamReader bsw = new ByteStreamReader();
        try {
            ClosePrivateRoomRequest request = new ClosePrivateRoomRequest();
            request.setRoomId(roomResponse.getRoomId());

            String json = JsonUtils.toJson(request);
            bsw.writeText(json);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
        // bodysize has to match the body, so both are set from the same array.
        byte[] bodyraw = bsw.toByteArray();
        pkt.body = bodyraw;
        pkt.bodysize = bodyraw.length;
        IWindSky.getInstance().postImMessage(pkt);
    }

    /**
     * Creates a room named from the login user and chatroom. With no network it shows a toast and
     * returns without calling the callback; otherwise it subscribes, posts the create request and
     * reports the reply through callback.
     */
    public void createPrivateRoom(int chatroomId, final RoomCreateCallback callback) {
        if (!NetworkState.isConnected()) {
            ToastUtils.show(ResourceUtils.getString(StringRes.settings_net_error), 1);
            return;
        }

        WMDataCenter dataCenter = WMDataCenter.INSTANCE;
        final String userId = dataCenter.getLoginUserId() + "";
        // Ids are joined as decimal text, so login 7 and chatroom 300 give "wm7300";
        // joinPrivateRoom and reportVoipMeetingInfo compare room ids against this same form.
        final String roomId = "wm" + dataCenter.getLoginUserId() + chatroomId;

        final int loginUserId = dataCenter.getLoginUserId();
        final int chatRoomId = chatroomId;

        // The subscription is made before the request is posted.
        WMSubscribeManager.INSTANCE.subscribe(roomId);

        SkyPacket pkt = new SkyPacket();
        pkt.appClass = 0x488;
        pkt.commandId = 0x1f14;
        pkt.bodysize = 0;
        pkt.body = null;
        pkt.skylog = new SkyLogInfo("创建语音通话会议室");
        pkt.receive = new SkyMessageListener() {

            @Override
            public void onSkyError(int rst, int errorTag) {
                // Errors are logged and passed on as "errorCode:" plus the code, e.g.
                // "errorCode:-3".
                Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] create roomId:" + roomId + " errorCode:" + rst);
                if (callback != null)
                    callback.onCreateFailed("errorCode:" + rst);
            }

            @Override
            public void onSkyMessageReceive(SkyMessage message) {
                // Unlike queryRoom, a null message, a serial number of -1 or an empty body returns
                // here without calling the callback.
                if (message == null || message.getSkyHeader().getSerialNum() == (-1))
                    return;

                StringResponse resp = new StringResponse();
                resp.unSerialize(message.getSerializedData(), message.getLength());
                if (TextUtils.isEmpty(resp.jsonString))
                    return;

                CreatePrivateRoomResponse response = JsonUtils.fromJson(resp.jsonString, CreatePrivateRoomResponse.class);

                // There are three outcomes. A parsed reply with an empty result is success, a
                // parsed reply with a result passes that text as the error, and a failed parse
                // reports "error".
                if (callback != null) {
                    if (response != null && TextUtils.isEmpty(response.getResult())) {
                        callback.onCreateSuccess(response);
                    } else if (response != null && !TextUtils.isEmpty(response.getResult())) {
                        callback.onCreateFailed(response.getResult());
                    } else {
                        callback.onCreateFailed("error");
                    }
                }
            }
        };

        ByteStreamReader bsw = new ByteStreamReader();
        try {
            // The request carries the login user id, an array of the login user and chatroom ids,
            // the user id as text and the built room id.
            CreatePrivateRoomRequest request = new CreatePrivateRoomRequest(loginUserId, new int[]{loginUserId, chatRoomId}, userId, roomId);
            String json = JsonUtils.toJson(request);
            bsw.writeText(json);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

        byte[] bodyraw = bsw.toByteArray();
        pkt.body = bodyraw;
        pkt.bodysize = bodyraw.length;

        IWindSky.getInstance().postImMessage(pkt);
    }

    /**
     * Looks up a room's attendees. A null or empty roomId returns at once without calling back,
     * and each failure path inside the listener calls onQueryFailed.
     */
    public void queryRoom(final String roomId, final RoomQueryCallback callback) {
        if (TextUtils.isEmpty(roomId))
            return;

        SkyPacket pkt = new SkyPacket();
        pkt.appClass = 0x488;
        pkt.commandId = 0x1f16;
        pkt.bodysize = 0;
        pkt.body = null;
        pkt.skylog = new SkyLogInfo("查询语音通话会议室");
        pkt.receive = new SkyMessageListener() {

            @Override
            public void onSkyError(int rst, int errorTag) {
                // The callback runs before the error is logged.
                if (callback != null)
                    callback.onQueryFailed();
                Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] query roomId:" + roomId + " errorCode:" + rst);
            }

            @Override
            public void onSkyMessageReceive(SkyMessage message) {
                if (message == null || message.getSkyHeader().getSerialNum() == (-1)) {
                    if (callback != null)
                        callback.onQueryFailed();
                    return;
                }

                StringResponse resp = new StringResponse();
                resp.unSerialize(message.getSerializedData(), message.getLength());
                if (TextUtils.isEmpty(resp.jsonString)) {
                    if (callback != null)
                        callback.onQueryFailed();
                    return;
                }
                // Success needs a parsed response with an empty result. Any other case, including
                // a null parse, reaches onQueryFailed with no detail.
                QueryRoomResponse response = JsonUtils.fromJson(resp.jsonString, QueryRoomResponse.class);

                if (callback != null) {
                    if (response != null && TextUtils.isEmpty(response.getResult())) {
                        callback.onQueryResult(response.getAttendees());
                    } else {
                        callback.onQueryFailed();
                    }
                }
            }
        };

        ByteStreamReader bsw = new ByteStreamReader();
        try {
            QueryRoomRequest request = new QueryRoomRequest(roomId);
            String json = JsonUtils.toJson(request);
            bsw.writeText(json);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }

        byte[] bodyraw = bsw.toByteArray();
        pkt.body = bodyraw;
        pkt.bodysize = bodyraw.length;

        IWindSky.getInstance().postImMessage(pkt);
    }


    /**
     * Reports meeting info of kind "2" for an existing room. roomResponse must not be null, since
     * its room id is read at once. The callback hears only onMeetingInfoReported.
     */
    public void joinPrivateRoom(int chatRoomId, final CreatePrivateRoomResponse roomResponse, final RoomCreateCallback callback) {
        WMDataCenter dataCenter = WMDataCenter.INSTANCE;
        final int loginUserId = dataCenter.getLoginUserId();
        final int chatroomId = chatRoomId;

        // rooms created by the login user carry its id after the "wm" prefix
        int accountId = roomResponse.getRoomId().equals("wm" + loginUserId + chatroomId) ? loginUserId : chatroomId;

        // Success and error both call onMeetingInfoReported, so the caller proceeds either way.
        ISkyDataListenerEx skyDataListenerEx = new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult rst) {
                if (callback != null)
                    callback.onMeetingInfoReported();
            }

            @Override
            public void OnSkyError(int code, int errorTag) {
                if (callback != null)
                    callback.onMeetingInfoReported();
            }
        };
        // Fields are the kind, a literal "0", the account id, the room id, address, port and
        // domain from the response, and an empty message.
        VoipMeetingInfo meetingInfo = new VoipMeetingInfo("2", String.valueOf(0),
                String.valueOf(accountId), roomResponse.getRoomId(),
                roomResponse.getIpAddress(), roomResponse.getPort(),
                roomResponse.getDomain(), "");

        WindNetApi.getInstance().sendVoipMeetingInfo(chatRoomId, 1, skyDataListenerEx, meetingInfo);
    }

    /**
     * Sends meeting info only for type 1 or 3, each with a listener that does nothing. Type -1 and
     * any other type send nothing. roomResponse must be non-null unless type is -1.
     */
    public final void reportVoipMeetingInfo(int chatroomId, CreatePrivateRoomResponse roomResponse, int type, String message) {
        if (type == -1)
            return;

        WMDataCenter dataCenter = WMDataCenter.INSTANCE;
        int loginUserId = dataCenter.getLoginUserId();
        // The account is the login user when the room id is "wm" plus its id plus the chatroom id,
        // else the chatroom. For login 123 and chatroom 45, "wm12345" gives 123.
        int userId = roomResponse.getRoomId().equals("wm" + loginUserId + chatroomId) ? loginUserId : chatroomId;

        if (type == 1) {
            ISkyDataListenerEx skyDataListenerEx = new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult rst) {

                }

                @Override
                public void OnSkyError(int code, int errorTag) {

                }
            };
            VoipMeetingInfo meetingInfo = new VoipMeetingInfo("1", String.valueOf(0),
                    String.valueOf(userId), roomResponse.getRoomId(),
                    roomResponse.getIpAddress(), roomResponse.getPort(),
                    roomResponse.getDomain(), "");

            // Every meeting report here and in joinPrivateRoom passes 1 as the second argument;
            // reportVoipStatus passes 15.
            WindNetApi.getInstance().sendVoipMeetingInfo(chatroomId, 1, skyDataListenerEx, meetingInfo);
        } else if (type == 3) {
            ISkyDataListenerEx skyDataListenerEx = new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult rst) {

                }

                @Override
                public void OnSkyError(int code, int errorTag) {

                }
            };
            // Type 3 is the only report that carries the caller's message text.
            VoipMeetingInfo meetingInfo = new VoipMeetingInfo("3", String.valueOf(0),
                    String.valueOf(userId), roomResponse.getRoomId(),
                    roomResponse.getIpAddress(), roomResponse.getPort(),
                    roomResponse.getDomain(), message);

            WindNetApi.getInstance().sendVoipMeetingInfo(chatroomId, 1, skyDataListenerEx, meetingInfo);
        }
    }

    /**
     * Reports kind "0" and always uses the login user id as the account, without the room-id check
     * the other reports make. The caller supplies the listener.
     */
    public void reportVoipStatus(int chatroomId, CreatePrivateRoomResponse roomResponse, ISkyDataListenerEx skyDataListenerEx) {
        WMDataCenter dataCenter = WMDataCenter.INSTANCE;
        int userId = dataCenter.getLoginUserId();
        VoipMeetingInfo meetingInfo = new VoipMeetingInfo("0", String.valueOf(0),
                String.valueOf(userId), roomResponse.getRoomId(),
                roomResponse.getIpAddress(), roomResponse.getPort(),
                roomResponse.getDomain(), "");
        WindNetApi.getInstance().sendVoipMeetingInfo(chatroomId, 15, skyDataListenerEx, meetingInfo);

    }

    /**
     * Decodes a reply body laid out as an int length followed by a string of that length into
     * jsonString. On a read failure jsonString stays null, which the listeners treat as empty and
     * drop.
     */
    public static class StringResponse extends ImSkyRespMessage {

        public String jsonString;

        @Override
        public boolean unSerializeBody(byte[] buffer, int offset, int length) {
            ByteStreamReader reader = new ByteStreamReader(buffer, offset, length, false);
            try {
                int stringLen = reader.readInt();
                jsonString = reader.readString(stringLen);
            } catch (PacketStreamException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            } finally {
                // Closing in finally releases the reader on every path, including after a caught
                // exception.
                reader.close();
            }
            // The parent's own body parsing still runs after the string is read, and its result is
            // what gets returned.
            return super.unSerializeBody(buffer, offset, length);
        }
    }
}
