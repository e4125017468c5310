/*
 * Keeps the state of one voice call in a process-wide singleton and starts calls through a
 * CallHandler, reporting each failed attempt to the registered CallErrorListener. callUser starts
 * an outgoing call to a user, and joinCall joins an incoming one from the room data in a
 * CreatePrivateRoomResponse. call dials either a SIP target or a real phone number, chosen by
 * useRealPhone, once that target has been set. The static senders push room data to the server
 * through sendVoipMeetingInfo and read the singleton's incoming flag to pick the group id. reset
 * clears the per-call fields and the listener so the next call starts from defaults.
 */
package wind.iwind.webrtcvoicecall;

import android.text.TextUtils;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.wrtckic.sdk.SipAppInfo;
import com.selmetix.wrtckic.sdk.SipEngineEvent;

import app.config.NumberUtils2;

import skydata.SkyResult;

import wind.iwind.voicecall.net.CreatePrivateRoomResponse;
import wind.net.BondStockDistributionViewModel;
import wind.net.model.response.VoipMeetingInfo;
import wind.wm.manager.WMDataCenter;

public class WebRtcCallManager implements SipEngineEvent
{

    public static final String TAG = WebRtcCallManager.class.getName();
    /**
     * Chooses the branch in call(): true dials phoneNumber through callPhone, false dials
     * targetPhone through callSip.
     */
    public boolean useRealPhone;// 是否拨打真实手机号
    public boolean callConnected;
    public long startTime;
    /**
     * In callUser this is the callee and userId is the logged-in user; in joinCall the roles swap,
     * and a zero groupId fails the join.
     */
    public int groupId;
    public int userId;
    /**
     * SIP target used by call() when useRealPhone is false; an empty value fails the call before
     * anything is dialed.
     */
    public String targetPhone;
    public String sipAccount;
    public String displayName;
    public boolean mobileOnline;
    public String phoneNumber;// 对方真实手机号
    /**
     * Set to false by callUser and reset and to true by joinCall; the static senders read it to
     * decide whose id goes in the group field.
     */
    public boolean incoming;

    public boolean speakerOn = false;
    public boolean earphoneConnected = false;

    /**
     * 呼叫失败后发送
     */
    public CallErrorListener listener;
    /**
     * Receives engine events through this manager; reset does not replace it, so the same handler
     * serves every call.
     */
    public CallHandler callHandler = new CallHandler(this);

    /**
     * Holder idiom: the instance is created when SingletonHolder is first touched, which happens
     * on the first getInstance call.
     */
    public static class SingletonHolder
    {
        public static WebRtcCallManager instance = new WebRtcCallManager();
    }

    public static WebRtcCallManager getInstance()
    {
        return SingletonHolder.instance;
    }

    /**
     * Calls release on a new CallHandler with an empty SipEngineEvent, not on the callHandler
     * field; callUser, joinCall and reset call this first.
     */
    public final void releaseEngine()
    {
        new CallHandler(new SipEngineEvent()
        {
        }).release();
    }

    /**
     * 通知服务器
     */
    public static void sendImMsgAction(int userid, final String action, final CreatePrivateRoomResponse response)
    {
        // A null response sends nothing and does not notify the listener.
        if (response == null) return;
        // The group id defaults to the logged-in user; an incoming call or action "4" uses the
        // peer instead, e.g. login 100, peer 200: outgoing "1" sends "100", outgoing "4" sends
        // "200".
        int groupid = WMDataCenter.INSTANCE.getLoginUserId();

        if (getInstance().incoming)
        {
            groupid = userid;
        }

        if ("4".equals(action))
            groupid = userid;

        LogHelper.d(TAG, "sendImMsgAction--userid:" + userid + " action=" + action + " groupId=" + groupid);

        // Both callbacks only write a log line, so a send failure never reaches the caller or the
        // listener.
        BondStockDistributionViewModel.getInstance().sendVoipMeetingInfo(userid, 1, new ISkyDataListenerEx()
        {
            @Override
            public void OnSkyCallback(SkyResult skyResult)
            {
                Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] sendImMsgAction--OnSkyCallback action=" + action + " roomId=" + response.getRoomId());
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum)
            {
                Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] sendImMsgAction--OnSkyError action=" + action + " roomId=" + response.getRoomId());
            }
        }, new VoipMeetingInfo(action, String.valueOf(0), String.valueOf(groupid), response.getRoomId(), response.getIpAddress(), response.getPort(), response.getDomain(), ""));

    }

    public void stopCall()
    {
        if (callHandler != null)
        {
            callHandler.stop();
        }
    }

    /**
     * 呼出电话
     */
    public void call(SipAppInfo sipAppInfo)
    {
        // Each failure path, an empty number or a negative code from the handler, ends in
        // onCallFailed when a listener is set; a code of zero or more is treated as success and
        // nothing else happens here.
        int errorCode;
        if (useRealPhone)
        {
            if (TextUtils.isEmpty(phoneNumber))
            {
                if (listener != null)
                    listener.onCallFailed();
                return;
            }

            errorCode = callHandler.callPhone(sipAppInfo, phoneNumber);
        } else
        {
            if (TextUtils.isEmpty(targetPhone))
            {
                if (listener != null)
                    listener.onCallFailed();
                return;
            }
            errorCode = callHandler.callSip(sipAppInfo, targetPhone);
        }
        if (errorCode < 0)
        {
            if (listener != null)
                listener.onCallFailed();
        }
    }

    /**
     * 主动拨号
     */
    public void callUser(int userid)
    {
        // The ids are stored before startCall, so they are already set when the handler runs, even
        // if it then fails.
        releaseEngine();
        incoming = false;
        this.userId = WMDataCenter.INSTANCE.getLoginUserId();
        this.groupId = userid;
        int errorCode = callHandler.startCall(userid);

        if (errorCode < 0)
        {
            if (listener != null)
                listener.onCallFailed();
        }
    }

    /**
     * 呼入时按房间信息拨号
     */
    public void joinCall(int userid, CreatePrivateRoomResponse response)
    {
        // The engine is released even when the response is null and the join is abandoned.
        releaseEngine();
        if (response == null)
        {
            if (listener != null)
                listener.onCallFailed();
            return;
        }
        incoming = true;

        this.userId = userid;
        this.groupId = WMDataCenter.INSTANCE.getLoginUserId();
        // Long.MAX_VALUE marks a failed parse: a room id of "abc" yields it and the check below
        // fails the join; the second id comes from the response's getIpAddress value.
        long meetId = NumberUtils2.parseLong(response.getRoomId(), Long.MAX_VALUE);
        long roomId = NumberUtils2.parseLong(response.getIpAddress(), Long.MAX_VALUE);
        if (groupId == 0 || meetId == Long.MAX_VALUE || roomId == Long.MAX_VALUE)
        {
            if (listener != null)
                listener.onCallFailed();
            return;
        }

        int errorCode = callHandler.joinMeeting(meetId, roomId, userid);
        if (errorCode < 0)
        {
            if (listener != null)
                listener.onCallFailed();
        }
    }


    /**
     * 收到103事件
     */
    public static void sendImMsgActionClose(final int userId, final CreatePrivateRoomResponse response, final String time)
    {
        // The response is used without a null check, so callers must pass one; unlike
        // sendImMsgAction, action "4" has no effect here and the elapsed time goes in the last
        // field.
        int groupId = WMDataCenter.INSTANCE.getLoginUserId();
        if (getInstance().incoming)
        {
            groupId = userId;
        }
        Logger.getInstance().writeLog_new("Log", "voip", "[" + WMDataCenter.INSTANCE.getLoginUserId() + "] sendImMsgActionClose--userid:" + userId + " groupId=" + groupId + " time=" + time);

        BondStockDistributionViewModel.getInstance().sendVoipMeetingInfo(userId, 1, new ISkyDataListenerEx()
        {
            @Override
            public void OnSkyCallback(SkyResult skyResult)
            {
            }

            @Override
            public void OnSkyError(int errorCode, int serialNum)
            {

            }
        }, new VoipMeetingInfo("3", String.valueOf(0), String.valueOf(groupId), response.getRoomId(), response.getIpAddress(), response.getPort(), response.getDomain(), time));
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public CallHandler getCallHandler()
    {
        return callHandler;
    }

    public boolean isUseRealPhone()
    {
        return useRealPhone;
    }

    public boolean isCallConnected()
    {
        return callConnected;
    }

    public boolean isEarphoneConnected()
    {
        return earphoneConnected;
    }

    public boolean isSpeakerOn()
    {
        return speakerOn;
    }

    /**
     * Drops the listener as well, so a screen must call setListener again before its next call.
     */
    public void reset()
    {
        releaseEngine();
        incoming = false;
        useRealPhone = false;
        callConnected = false;
        groupId = 0;
        displayName = "";
        userId = 0;
        startTime = 0L;
        targetPhone = "";
        sipAccount = "";
        phoneNumber = "";
        speakerOn = false;
        earphoneConnected = false;
        listener = null;
        mobileOnline = false;
    }

    public void setUseRealPhone(boolean useRealPhone)
    {
        this.useRealPhone = useRealPhone;
    }

    public void setTargetPhone(String targetPhone)
    {
        this.targetPhone = targetPhone;
    }

    public void setSipAccount(String sipAccount)
    {
        this.sipAccount = sipAccount;
    }

    public void setCallConnected(boolean callConnected)
    {
        this.callConnected = callConnected;
    }

    public void setEarphoneConnected(boolean earphoneConnected)
    {
        this.earphoneConnected = earphoneConnected;
    }

    public void setSpeakerOn(boolean speakerOn)
    {
        this.speakerOn = speakerOn;
    }

    public void setIncoming(boolean incoming)
    {
        this.incoming = incoming;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public void setMobileOnline(boolean mobileOnline)
    {
        this.mobileOnline = mobileOnline;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public void setListener(CallErrorListener listener)
    {
        this.listener = listener;
    }
}
