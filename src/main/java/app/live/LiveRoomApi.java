/*
 * Stateless static request builders for the live-room server API. Each method packs its arguments
 * into a JSON body or a query string, resolves the endpoint with RtcConfig.getURL (getConvertURL
 * for file conversion), and hands the request and the caller's callback to RequestInfo, which then
 * delivers the result. Nothing is kept between calls, so the caller decides the order of lifecycle
 * steps such as entering preparation, starting, sending heartbeats and closing. Bodies that target
 * a room use room.rtcRoomId, and relationType 2 marks a live as the owner of chat and vote data.
 * reportLiveAction is the only method here that reads the reply itself, turning it into success or
 * failure.
 */
package app.live;

import android.text.TextUtils;

import base.config.RtcConfig;

import com.selmetix.peacall.live.room.api.data.ActionReport;
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile;
import com.selmetix.peacall.live.room.api.data.LiveInviteInfo;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.RecordInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;
import com.selmetix.peacall.network.Ignored;

import callback.ResultCallback;

import java.io.File;
import java.util.List;

import http.RequestInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingUser;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

import jsonutil.JsonParser;

import channel.ChannelInfo;

/**
 * Holds no fields; every member is a static call, and failures to build a body are only printed.
 */
public class LiveRoomApi {
    /**
     * 取消直播
     */
    public static void cancelLive(RoomInfo room, ResultCallback<Ignored> callback) {
        // The id-only body {"id": rtcRoomId} is shared by the lifecycle calls cancel, enter and
        // exit preparation, start, resume and close. When building it throws JSONException, the
        // trace is printed, nothing is posted and the callback never hears back.
        try {
            JSONObject json = new JSONObject();
            json.put("id", room.rtcRoomId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/cancel"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改用户禁言状态
     */
    public static void setChatMute(RoomInfo room, IShowMessage msg, boolean chatMute, ResultCallback<Ignored> callback) {
        // isGlobalChatMute is always sent as false. chatMute only sets isChatMute for the sender
        // of msg, and relationType 2 ties the request to the live's chat.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("chatMuteUserId", msg.getFromUserId());
            jsonObj.put("isChatMute", chatMute);
            jsonObj.put("isGlobalChatMute", false);
            jsonObj.put("relationId", room.rtcRoomId);
            jsonObj.put("relationType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestInfo.postJson(callback, RtcConfig.getURL("/chatInfo/v2/chatMute"), jsonObj.toString());
    }

    /**
     * 创建投票
     */
    public static <T> void createVote(int type, int liveId, String title, List<String> options, ResultCallback<T> callback) {
        // Each option string becomes an object in the options array, in list order; for example,
        // ["Yes","No"] gives [{"optionLabel":"Yes"},{"optionLabel":"No"}]. A null options list
        // throws NullPointerException from the loop, which this catch does not handle.
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("relationId", liveId);
            jsonObj.put("relationType", 2);
            jsonObj.put("title", title);
            final JSONArray jsonArray = new JSONArray();
            for (String option : options) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("optionLabel", option);
                jsonArray.put(jsonObject);
            }
            jsonObj.put("options", jsonArray);
            RequestInfo.postJson(callback, RtcConfig.getURL("/vote/v2/create"), jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据消息ID删除消息
     */
    public static <T> void deleteChatMessage(RoomInfo room, int msgType, long msgSeq, ResultCallback<T> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgSeq", msgSeq);
            // msgType 1 goes to the older path, keyed by meetingId. Any other value goes to the v2
            // path with relationId, and relationType 2 for a live room or 1 otherwise. Both paths
            // name the message by msgSeq.
            if (msgType == 1) {
                jsonObject.put("meetingId", room.rtcRoomId);
                RequestInfo.postJson(callback, RtcConfig.getURL("/chatInfo/delete"), jsonObject.toString());
            } else {
                jsonObject.put("relationId", room.rtcRoomId);
                jsonObject.put("relationType", room.isLiveRoom() ? 2 : 1);
                RequestInfo.postJson(callback, RtcConfig.getURL("/chatInfo/v2/delete"), jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入直播间准备区
     */
    public static void enterPreparationRoom(RoomInfo room, ResultCallback<RoomMeta.LivePrepareInfo> callback) {
        // Same id-only body as cancelLive; here the callback's type parameter is
        // RoomMeta.LivePrepareInfo, not Ignored.
        try {
            JSONObject json = new JSONObject();
            json.put("id", room.rtcRoomId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/enterPreparationRoom"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出直播间准备区
     */
    public static void exitPreparationRoom(RoomInfo room, ResultCallback<Ignored> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", room.rtcRoomId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/exitPreparationRoom"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取邀请嘉宾推流信息
     */
    public static void getInviteGuestChain(int liveId, ResultCallback<LiveInviteInfo> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("liveId", liveId);
            // Sent as a GET with liveId in the query string; liveId 42 appends "?liveId=42" to the
            // resolved path.
            String url = RtcConfig.getURL("/live/getInviteGuestChainInfo") + "?liveId=" + liveId;
            RequestInfo.get(url, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void getChatList(long msgId, int liveId, ResultCallback<HistoryChatMessageV2> callback) {
        String url = RtcConfig.getURL("/chatInfo/v2/getChatListV2") + "?relationType=2&relationId=" + liveId + "&maxMsgSeq=" + msgId;
        // A msgId of 0 drops the maxMsgSeq parameter. With liveId 7, msgId 0 requests
        // "...?relationType=2&relationId=7", while msgId 120 also adds "&maxMsgSeq=120".
        if (msgId == 0L) {
            url = RtcConfig.getURL("/chatInfo/v2/getChatListV2") + "?relationType=2&relationId=" + liveId;
        }
        RequestInfo.get(url, callback);
    }

    /**
     * 查询直播间详情
     */
    public static void queryLiveDetail(int id, String rtmpFlagId, ResultCallback<RoomMeta> callback) {
        // Builds the same body and posts to the same path as getRoomMeta; only the callback type
        // differs.
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("deviceType", ChannelInfo.getDeviceType());
            // Android's JSONObject.put removes the key when the value is null, so a null flag id
            // is left out of the body rather than sent as null.
            json.put("flagId", rtmpFlagId);
            // TextUtils.isEmpty is true for both null and "", so appid is omitted in either case
            // rather than sent empty.
            if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
                json.put("appid", ChannelInfo.getAppId());
            }
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/queryDetail"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The live's detail (its room meta) for a callback of data; flagId is the viewer's keep-online session. */
    public static void getRoomMeta(int id, String flagId, callback.DataCallback<RoomMeta> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("deviceType", ChannelInfo.getDeviceType());
            json.put("flagId", flagId);
            if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
                json.put("appid", ChannelInfo.getAppId());
            }
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/queryDetail"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every record (replay) of the live, with all captions. A path of this build's own: the code
     * names only the one-record query (queryLiveRecords).
     */
    public static void getRecordInfoList(int liveId, callback.DataCallback<List<RecordInfo>> callback) {
        // Same body as queryLiveRecords, including isGetAllCaption true, but posted to the list
        // path, with the reply typed as a list for a DataCallback.
        try {
            JSONObject json = new JSONObject();
            json.put("liveId", liveId);
            json.put("isGetAllCaption", true);
            RequestInfo.postJson(callback, RtcConfig.getURL("/liveRecord/queryListByLive"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新直播动作
     */
    public static void updateLiveAction(RoomInfo room, String attr, boolean opt, ResultCallback<Ignored> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("liveId", room.rtcRoomId);
            // attr is used as the JSON key itself, so the caller chooses which flag opt sets. A
            // null attr makes put throw JSONException, and nothing is posted.
            json.put(attr, opt);
            if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
                json.put("appid", ChannelInfo.getAppId());
            }
            json.put("deviceType", ChannelInfo.getDeviceType());
            RequestInfo.postJson(callback, RtcConfig.getURL("/liveMember/updateAction"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportChat(RoomInfo room, RtcMessage msg, String keywords, ResultCallback<Ignored> callback) {
        try {
            JSONObject json = new JSONObject();
            // The message's type, text, sender name and icon id are copied from msg as they are.
            // keywords goes under wdKeyWords, and ext is added only when it is neither null nor
            // empty.
            json.put("type", msg.getType());
            json.put("content", msg.getMsg());
            json.put("name", msg.getName());
            json.put("relationType", 2);
            json.put("relationId", room.rtcRoomId);
            json.put("iconId", msg.getIconUrlId());
            json.put("wdKeyWords", keywords);
            if (!TextUtils.isEmpty(msg.getExt())) {
                json.put("ext", msg.getExt());
            }
            RequestInfo.postJson(callback, RtcConfig.getURL("/chatInfo/v2/reportChat"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询直播录制转码信息
     */
    public static void queryLiveRecords(int liveId, ResultCallback<RecordInfo> callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("liveId", liveId);
            // The caption flag is fixed to true, so callers of this method cannot ask for less.
            json.put("isGetAllCaption", true);
            RequestInfo.postJson(callback, RtcConfig.getURL("/liveRecord/queryByLive"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取连麦嘉宾列表
     */
    public static void queryGuestList(RoomInfo room, ResultCallback<MeetingUser> callback) {
        // A GET keyed by the room's rtcRoomId in the query string, with no body.
        final String url = RtcConfig.getURL("/liveMember/queryLiveGuestList") + "?liveId=" + room.rtcRoomId;
        RequestInfo.get(url, callback);
    }

    /**
     * 查询投票
     *
     * @param voteId 投票 id
     */
    public static <T> void queryVote(int voteId, ResultCallback<T> callback) {
        final JSONObject jsonObj = new JSONObject();
        try {
            // voteId goes in a posted body, unlike the GET lookups that put ids in the URL.
            jsonObj.put("voteId", voteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestInfo.postJson(callback, RtcConfig.getURL("/vote/v2/queryVote"), jsonObj.toString());
    }

    /**
     * The same report for a callback of data: call hears the success, error(code, message) the
     * failure (code -1).
     */
    public static void reportAction(LiveRoomInfo room, RtcMessage msg, callback.DataCallback<Ignored> callback) {
        // The anonymous adapter is never null, and it checks the caller's callback before
        // forwarding, so a null callback passed here is simply ignored.
        reportLiveAction(room, msg, new ResultCallback<Ignored>() {
            @Override
            public void call(Ignored data) {
                if (callback != null) {
                    callback.call(data);
                }
            }

            @Override
            public void error(String message) {
                if (callback != null) {
                    callback.error(-1, message);
                }
            }
        });
    }

    public static void reportLiveAction(LiveRoomInfo room, RtcMessage msg, ResultCallback<Ignored> callback) {
        final String url = RtcConfig.getURL("/liveMeetingAction/reportLiveAction");
        try {
            JSONObject json = new JSONObject();
            // The live id is read from room.getLiveMeta().getLiveInfo(), not from rtcRoomId as in
            // the RoomInfo calls. msg supplies the action type and its content string as the data.
            json.put("liveId", room.getLiveMeta().getLiveInfo().getLiveId());
            json.put("action", msg.getType());
            json.put("data", msg.getContentStr());
            // The caller's callback is wrapped rather than passed on, because the ActionReport's
            // success flag, not the transport result alone, decides between call and error.
            RequestInfo.postJson(new ResultCallback<ActionReport>() {
                // Does nothing; this wrapper reports only from callJsonStr and error.
                @Override
                public void call(ActionReport data) {
                }

                @Override
                public boolean callJsonStr(String jsonStr) {
                    // The raw reply is parsed here. success true yields a new Ignored, anything
                    // else the fixed text "error", and true is returned after reporting.
                    final ActionReport actionReport = JsonParser.fromJson(jsonStr, ActionReport.class);
                    if (callback != null) {
                        if (actionReport.success) {
                            callback.call(new Ignored());
                        } else {
                            callback.error("error");
                        }
                    }
                    return true;
                }

                @Override
                public void error(String msg) {
                    // Transport failures are passed on with the same fixed "error" text, so the
                    // caller cannot tell them apart from a false success flag.
                    if (callback != null) {
                        callback.error("error");
                    }
                }
            }, url, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播心跳
     */
    public static void sendLiveHeartbeat(RoomInfo room, String rtmpFlagId, ResultCallback<Ignored> callback) {
        // Identical body to sendPlaybackHeartbeat below; only the path differs. Each call sends
        // one beat, so repeating it is left to the caller.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceType", ChannelInfo.getDeviceType());
            json.put("flagId", rtmpFlagId);
            json.put("liveId", room.rtcRoomId);
            if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
                json.put("appid", ChannelInfo.getAppId());
            }
            RequestInfo.postJson(callback, RtcConfig.getURL("/heartbeat/liveHeartbeat"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播回放心跳
     */
    public static void sendPlaybackHeartbeat(RoomInfo room, String rtmpFlagId, ResultCallback<Ignored> callback) {
        // Same fields as the live heartbeat (deviceType, flagId, liveId, optional appid), posted
        // to the playback path.
        try {
            JSONObject json = new JSONObject();
            json.put("deviceType", ChannelInfo.getDeviceType());
            json.put("flagId", rtmpFlagId);
            json.put("liveId", room.rtcRoomId);
            if (!TextUtils.isEmpty(ChannelInfo.getAppId())) {
                json.put("appid", ChannelInfo.getAppId());
            }
            RequestInfo.postJson(callback, RtcConfig.getURL("/heartbeat/livePlaybackHeartbeat"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播恢复
     */
    public static void resumeLive(RoomInfo room, ResultCallback<Ignored> callback) {
        // Id-only body posted to the resume path.
        try {
            JSONObject json = new JSONObject();
            json.put("id", room.rtcRoomId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/resume"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始直播
     */
    public static void startLive(RoomInfo room, ResultCallback<RoomMeta.TrtcJoinAuthInfo> callback) {
        // Among the lifecycle calls, only this one expects a typed reply,
        // RoomMeta.TrtcJoinAuthInfo, instead of Ignored.
        try {
            JSONObject json = new JSONObject();
            json.put("id", room.rtcRoomId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/start"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束直播
     */
    public static void closeLive(RoomInfo room, ResultCallback<Ignored> callback) {
        // Id-only body posted to the close path; cancelLive posts the same body to the cancel
        // path.
        try {
            JSONObject json = new JSONObject();
            json.put("id", room.rtcRoomId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/live/close"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订阅主播
     */
    public static void unsubscribeAnchor(String anchorId, ResultCallback<Ignored> callback) {
        // anchorId is sent as the given string, not taken from a room.
        try {
            JSONObject json = new JSONObject();
            json.put("anchorId", anchorId);
            RequestInfo.postJson(callback, RtcConfig.getURL("/anchorSubscribe/unSubscribeAnchor"), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 投票
     *
     * @param voteId    投票 id
     * @param optionIds 选项 id
     */
    public static <T> void doVote(int type, int voteId, List<Integer> optionIds, ResultCallback<T> callback) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("voteId", voteId);
            final JSONArray jsonArray = new JSONArray();
            // Each option id is added as a bare number; [3, 5] gives "optionIds":[3,5]. A null
            // element throws NullPointerException on unboxing, which the JSONException catch does
            // not handle.
            for (int optionId : optionIds) {
                jsonArray.put(optionId);
            }
            jsonObj.put("optionIds", jsonArray);
            RequestInfo.postJson(callback, RtcConfig.getURL("/vote/v2/doVote"), jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件转码
     *
     * @param liveId 直播 id, 大于 0 时附加到请求地址
     */
    public static void convertFile(int liveId, String filePath, ResultCallback<LiveConvertedFile> callback) {
        // Resolved with getConvertURL instead of getURL. liveId 15 appends "?liveId=15", while 0
        // or a negative id leaves the URL bare.
        String convertUrl = RtcConfig.getConvertURL("/file/convert");

        if (liveId > 0) {
            convertUrl += "?liveId=" + liveId;
        }
        // The file is uploaded rather than posted as JSON, and filePath is wrapped in a File here
        // without any check that it exists.
        RequestInfo.uploadFile(callback, convertUrl, new File(filePath));
    }
}
