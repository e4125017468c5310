package wind.wm.subscribe

import com.selmetix.sky.IWindSky
import java.util.concurrent.CopyOnWriteArraySet
import wind.wm.util.LogUtil

/**
 * The chat users and groups whose messages and status the IM (chat) server is to push to this
 * device. The subscriptions are kept here; the pushes come over the IM connection, which this
 * build does not have (IWindSky is a stand-in that is never connected), so none arrives: the
 * connection would hand each to onPublish.
 */
object WMSubscribeManager {
    private val userIds = CopyOnWriteArraySet<Int>()
    private val groupIds = CopyOnWriteArraySet<Int>()
    private val roomIds = CopyOnWriteArraySet<String>()

    /** Adds the users and groups to the subscriptions. */
    fun subscribe(userIds: List<Int>, groupIds: List<Int>) {
        this.userIds.addAll(userIds)
        this.groupIds.addAll(groupIds)
        LogUtil.log("wm_subscribe", "subscribe>>>users=${this.userIds.size}, groups=${this.groupIds.size}")
    }

    /** Subscribes to one voice-call room, e.g. a private call room just opened. */
    fun subscribe(roomId: String) {
        roomIds.add(roomId)
        LogUtil.log("wm_subscribe", "subscribe>>>room=$roomId")
    }

    /** Subscribes to one group (subscribe true) or drops it (false), e.g. a group just created. */
    fun subscribeGroup(subscribe: Boolean, groupId: Int) {
        if (subscribe) groupIds.add(groupId) else groupIds.remove(groupId)
        LogUtil.log("wm_subscribe", "subscribeGroup>>>$subscribe, groupId=$groupId")
    }

    /** The current subscriptions: the users', then the groups'. */
    fun getSubscribeList(): java.util.Vector<subscription.SubscribeInfo> {
        val list = java.util.Vector<subscription.SubscribeInfo>()
        userIds.forEach { list.add(subscription.SubscribeInfo(subscription.SubscribeInfo.TYPE_USER, it)) }
        groupIds.forEach { list.add(subscription.SubscribeInfo(subscription.SubscribeInfo.TYPE_GROUP, it)) }
        return list
    }

    /** A chat message published to the subscriptions: its indicators read, then acked, stored and shown (NewMessageFlow). */
    suspend fun onPublish(publish: push.PublishMessage) {
        WMSubSetValueAssist.parsePublish(publish)?.let { NewMessageFlow.emit(it) }
    }

    /** Drops every subscription, as when the user leaves the chat service. */
    fun unsubscribe() {
        userIds.clear()
        groupIds.clear()
        roomIds.clear()
    }

    /**
     * Asks the IM server for what the subscriptions missed, then runs callback. Without the IM
     * connection nothing can be asked, so callback runs at once.
     */
    fun fetch(callback: () -> Unit) {
        if (!IWindSky.getInstance().isConnected) {
            LogUtil.log("wm_subscribe", "fetch>>>IM未连接")
        }
        callback()
    }
}
