package livecases

import app.live.media.LiveRoomHost
import app.live.media.MeetingControlView
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import rtc.api.command.ICommandMessage
import rtc.api.command.IShowMessage

/**
 * The chat part of a live page ("IChatCase"): the messages shown in the room since it was joined,
 * the room's members, and the presenters (chat lists) that show them.
 */
class ChatContract(private val host: LiveRoomHost) : MeetingControlView {

    private val messages = ArrayList<IShowMessage>()
    private val presenters = ArrayList<contract.ChatContract.Presenter>()
    private val members = ArrayList<String>()
    private var joined = false
    private var micEnabled = false

    override fun onCreate() {
    }

    /** Messages count once the room is joined; leaving it clears them. */
    fun setRoomJoined(joined: Boolean) {
        this.joined = joined
        if (!joined) clear()
    }

    fun onCommand(message: ICommandMessage) {
    }

    /** A message of the joined room: kept, and shown by each chat list that is bound. */
    fun onShowMessage(message: IShowMessage?) {
        if (joined && message != null) {
            messages.add(message)
            presenters.filterIsInstance<contract.ChatContract.View>().forEach { it.addMessage(message) }
            presenters.filterIsInstance<contract.ChatContract.Listener>().forEach { it.onMessageReceived(message) }
        }
    }

    override fun isMuted(): Boolean = !micEnabled

    override fun isRecording(): Boolean = false

    override fun setMicEnabled(enable: Boolean) {
        micEnabled = enable
        LiveRoomManager.getInstance().trtcCloud?.muteLocalAudio(!enable)
    }

    override fun getMessages(): List<IShowMessage> = ArrayList(messages)

    override fun clear() {
        messages.clear()
    }

    override fun showToast(text: String?, eventName: String?) {
        if (!text.isNullOrEmpty()) PUIToast.showShortToast(text)
    }

    override fun isCameraOn(): Boolean = LiveRoomManager.getInstance().roomState.isOpenLocalVideo

    override fun addPresenter(presenter: contract.ChatContract.Presenter?) {
        if (presenter != null && !presenters.contains(presenter)) presenters.add(presenter)
    }

    override fun removePresenter(presenter: contract.ChatContract.Presenter?) {
        presenters.remove(presenter)
    }

    override fun setMemberList(memberList: List<String>?) {
        members.clear()
        if (memberList != null) members.addAll(memberList)
    }

    /** A member command ("join" or "leave") for these users. */
    override fun updateMembers(userIds: List<String>?, cmd: String?) {
        if (userIds == null) return
        if (cmd == "leave") members.removeAll(userIds.toSet()) else userIds.filterNot { members.contains(it) }.forEach { members.add(it) }
    }
}
