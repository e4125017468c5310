package livecases

import app.live.LiveRoomApi
import app.live.media.LiveRoomHost
import app.live.media.MeetingRoomView
import com.alibaba.fastjson.JSON
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import com.selmetix.peacall.live.room.api.data.RoomMeta
import rtc.api.ResultCallback
import rtc.api.RtcCallback
import rtc.api.command.ICommandMessage
import rtc.api.data.MeetingMember

/**
 * The room part of a live page ("IRoomCase"): loads the room's detail from the live server into
 * the page's room info, and tells its listeners of commands, guests and the room's end.
 */
class RoomCase(private val host: LiveRoomHost) : MeetingRoomView {

    private val listeners = ArrayList<MeetingRoomView.MeetingRoomListener>()
    private var joined = false

    override fun onCreate() {
    }

    /** The room info the page holds. */
    fun getRoomInfo(): LiveRoomInfo? = host.getLiveRoomInfo()

    /**
     * Asks the live server for the room's detail (its flag id is the keep-online session) and
     * merges it into the page's room info; an error code of the server's answer ("msg:code")
     * reaches the callback as its code, a failed request as -1.
     */
    override fun loadRoomInfo(callback: ResultCallback<LiveRoomInfo>) {
        val info = host.getLiveRoomInfo() ?: LiveRoomInfo()
        LiveRoomApi.queryLiveDetail(info.rtcRoomId, host.getKeepOnlineToken(), object : callback.ResultCallback<RoomMeta> {
            override fun onSuccess(data: RoomMeta?) {
                if (data == null || data.liveInfo == null || data.liveMember == null) {
                    callback.onError("LIVE", -1, "RoomInfo Error")
                    return
                }
                info.addRoomMeta(data)
                callback.onSuccess(info)
            }

            /** A room the user may not enter answers one of its event codes with the no-permission data: the room info keeps it. */
            override fun callJsonStr(jsonStr: String?): Boolean {
                val answer = runCatching { JSON.parseObject(jsonStr) }.getOrNull() ?: return false
                val meta = runCatching { answer.getObject("data", LiveNoPermissionMeta::class.java) }.getOrNull()
                if (answer.getIntValue("code") in MeetingRoomView.eventCodes && meta?.liveInfo != null) {
                    meta.code = answer.getIntValue("code")
                    meta.message = meta.message ?: answer.getString("msg")
                    info.addLiveNoPermissionMeta(meta)
                }
                return false
            }

            override fun error(message: String?) {
                val code = message?.substringAfterLast(':', "")?.toIntOrNull() ?: -1
                callback.onError("LIVE", code, message?.substringBeforeLast(':'))
            }
        })
    }

    fun onEnterRoom() {
        joined = true
    }

    /** Leaves the room's engine; the callback hears the room info that was left. */
    fun exitRoom(callback: ResultCallback<LiveRoomInfo>?) {
        joined = false
        LiveRoomManager.getInstance().exitRtc()
        callback?.onSuccess(getRoomInfo())
    }

    fun onCommand(message: ICommandMessage) {
        for (listener in ArrayList(listeners)) {
            listener.onCommandReceived(message, 0)
        }
    }

    fun onLiveEnd() {
        if (joined) {
            exitRoom(null)
        }
    }

    fun onForceQuit() {
        joined = false
    }

    /** A stream of the room changed its type: the page's room info keeps the new one. */
    fun onStreamChanged(msg: ICommandMessage, streamType: Int) {
        getRoomInfo()?.liveSteamType = streamType
    }

    fun onGuestChanged(guestMembers: ArrayList<MeetingMember>?, member: MeetingMember?, join: Boolean) {
        if (join) {
            for (listener in ArrayList(listeners)) {
                listener.onMemberJoined(guestMembers ?: emptyList(), member)
            }
        }
        for (listener in ArrayList(listeners)) {
            listener.onAudienceCountChanged()
        }
    }

    fun onGuestUpdated(guestMembers: ArrayList<MeetingMember>?, member: MeetingMember?) {
        onGuestChanged(guestMembers, member, false)
    }

    override fun reconnect() {
        host.reloadRoomInfo()
    }

    // RtcCallback carries no method, so the registrations below keep nothing to call back.
    override fun onMemberChange(callback: RtcCallback<*>?) {
    }

    override fun setListener(listener: MeetingRoomView.MeetingRoomListener?) {
        listeners.clear()
        addListener(listener)
    }

    override fun addListener(listener: MeetingRoomView.MeetingRoomListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: MeetingRoomView.MeetingRoomListener?) {
        listeners.remove(listener)
    }

    override fun onCommandResult(callback: RtcCallback<*>?) {
    }

    override fun onRoomInfoUpdate(callback: RtcCallback<LiveRoomInfo>?) {
    }

    override fun onMuteResult(callback: RtcCallback<*>?) {
    }

    override fun onJoinResult(callback: RtcCallback<*>?) {
    }

    override fun onLeaveResult(callback: RtcCallback<*>?) {
    }

    override fun leave() {
        exitRoom(null)
    }

    override fun onKickedOut(callback: RtcCallback<*>?) {
    }

}
