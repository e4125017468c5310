package wind.wm.manager

import androidx.lifecycle.MutableLiveData
import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import java.util.concurrent.ConcurrentHashMap
import wind.wm.extensions.toGroupModel
import wind.wm.network.request.other.ABSwitchModel
import wind.wm.widget.PCStatus
import wind.wm.widget.MobileStatus

/**
 * The chat module's shared state while a user is logged in to the chat service: who is logged in,
 * the feature switches the server gave, and the transfer keywords of files in flight.
 */
object WMDataCenter {

    /** Java and Kotlin callers that hold the data center as an instance reach this object. */
    @JvmField
    val instance: WMDataCenter = this

    /** The same object for Kotlin callers written against its Java field name. */
    @get:JvmName("singleton")
    val INSTANCE: WMDataCenter
        get() = this

    /** The logged-in chat user's id; 0 while nobody is logged in. Each change is posted to loginStateLive. */
    @Volatile
    var loginUserId: Int = 0
        set(value) {
            field = value
            loginStateLive.postValue(value)
        }

    /** The login user's id as it changes (0 while nobody is logged in), for pages that wait for it. */
    val loginStateLive = MutableLiveData<Int>()

    @JvmName("loginUserIdValue")
    fun getLoginUserId(): Int = loginUserId

    /** The logged-in user's own id, under the names some callers use. */
    fun getUserId(): Int = loginUserId

    fun getSelfId(): Int = loginUserId

    /** What every request to the chat server names: the logged-in user's id. */
    fun getRequestParam(): Int = loginUserId

    /** This device's key (its client GUID) that the chat server tells the user's devices apart by. */
    val deviceKey: String
        get() = SkyProcessor.getInstance().uuid

    @JvmName("deviceKeyValue")
    fun getDeviceKey(): String = deviceKey

    /** This device as the file server is told about it: maker, model and Android version. */
    fun getDeviceInfo(): String =
        "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL} Android ${android.os.Build.VERSION.RELEASE}"

    /** The server's feature switches for this account, replaced after each query. */
    @Volatile
    var switchModel: ABSwitchModel = ABSwitchModel()

    @JvmName("switchModelValue")
    fun getSwitchModel(): ABSwitchModel = switchModel

    /**
     * Transfer results by tag: the keyword (口令) an upload got from the server, or the local path
     * a download was saved to.
     */
    val keywordIds: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Transfer progress (0..100) by the message's tag (sent) or its local file key (sending); the
     * file and video rows show a bar while a value below 100 is here.
     */
    val progressMap: MutableMap<String?, Int> = java.util.Collections.synchronizedMap(HashMap())

    /** Where voice messages play (the chat menu offers the other one); the loudspeaker at start. */
    var audioOutputType: wind.wm.widget.voicebar.AudioOutputType = wind.wm.widget.voicebar.AudioOutputType.SPEAKER

    @JvmName("keywordIdsValue")
    fun getKeywordIds(): MutableMap<String, String> = keywordIds

    /** Whether the app shows Chinese, which picks date layouts and the server's language. */
    val isChineseLocale: Boolean
        get() = !AppLanguageUtils.isEnglish()

    @JvmName("isChineseLocaleValue")
    fun isChineseLocale(): Boolean = isChineseLocale

    /** Each user's last known PC and mobile online status, by user id. */
    val statusMap: MutableMap<Int, Pair<PCStatus, MobileStatus>> = ConcurrentHashMap()

    /** The user's last known (PC, mobile) online status; null while none is known. */
    fun getUserStatus(userId: Int): Pair<PCStatus, MobileStatus>? = statusMap[userId]

    /** Ids whose avatar download has been started, so a screen does not start it twice. */
    val pendingIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The login user's nickname as the chat server last reported it. */
    val titleLive = MutableLiveData<String?>()

    /** Posted true once a login's friend and group sync (names, friend and group tables) has run. */
    val loadingLive = MutableLiveData<Boolean>()

    /** The login user's unread message count over all conversations, as the conversation list counts it. */
    val currentIdLive = MutableLiveData<Int>()

    /**
     * The conversation ids the user keeps at hand (pinned or starred), in the order the server
     * gave them; empty until the login sync fills it.
     */
    val recentIds: MutableList<Int> = java.util.concurrent.CopyOnWriteArrayList()

    @JvmName("recentIdList")
    fun getRecentIds(): List<Int> = recentIds

    /**
     * The users' and groups' avatar thumbnails saved on this device, by id (WMAvatarManager fills
     * it from the avatar folder and each download).
     */
    val avatarUris: ConcurrentHashMap<Int, android.net.Uri> = ConcurrentHashMap()

    /** The original-size avatars saved on this device, by id. */
    val originalAvatarUris: ConcurrentHashMap<Int, android.net.Uri> = ConcurrentHashMap()

    /** The saved avatar thumbnail of a user or group; null when none is saved. */
    fun getAvatarUri(id: Int): android.net.Uri? = avatarUris[id]

    /** The saved original-size avatar of a group (or user); null when none is saved. */
    fun getGroupAvatarUri(id: Int): android.net.Uri? = originalAvatarUris[id]

    /**
     * The names of users and groups by id (the name table as WMNameManager keeps it in memory,
     * refreshed from the database and the server).
     */
    val nameInfos: ConcurrentHashMap<Int, entity.ContactInfo> = ConcurrentHashMap()

    @JvmName("nameInfoMap")
    fun getNameInfos(): Map<Int, entity.ContactInfo> = nameInfos

    /** The name of a user or group; null while none is known. */
    fun getUserName(id: Int): String? = nameInfos[id]?.name

    /** The logged-in user as the lists show users (id and name); null while nobody is logged in. */
    fun getLoginUserModel(): wind.wm.model.UserModel? =
        if (loginUserId == 0) null else wind.wm.model.UserModel(loginUserId, getUserName(loginUserId) ?: "")

    /** The name of a group (the name table's); null while none is known. */
    fun getGroupName(id: Int): String? = getUserName(id)

    /** The groups the user muted (no disturb), as WMChatInfoManager keeps them from the store. */
    val hiddenIds: List<Int>
        get() = WMChatInfoManager.getGroupNoDisturbIds()

    /** The name a user is shown under; null while none is known. */
    fun getDisplayName(id: Int): String? = nameInfos[id]?.name

    /** The login user's friends (WMChatInfoManager keeps the list in step with the friend table). */
    val friendList: java.util.concurrent.CopyOnWriteArrayList<entity.ChatInfo2> = java.util.concurrent.CopyOnWriteArrayList()

    /** Whether the user is the login user's friend, so has a stored profile (chat info). */
    fun hasChatInfo(imUserId: Int): Boolean = friendList.any { it.imUserId == imUserId }

    /** The friend's stored profile; null when the user is not a friend. */
    fun findChatInfo(imUserId: Int): entity.ChatInfo2? = friendList.firstOrNull { it.imUserId == imUserId }

    /** The login user's groups (WMChatInfoManager keeps the list in step with the group table). */
    val groupList: java.util.concurrent.CopyOnWriteArrayList<entity.ConversationInfo> = java.util.concurrent.CopyOnWriteArrayList()

    /** The login user's groups, as the chat screens read them. */
    fun getGroupInfos(): List<entity.ConversationInfo> = groupList

    /** Whether the login user is a member of the group. */
    fun isGroupJoined(groupId: Int): Boolean = groupList.any { it.groupId == groupId }

    /** One of the login user's groups as the chat screens show it; null when the user is not in it. */
    fun findGroupModel(groupId: Int): wind.wm.model.GroupModel? =
        groupList.firstOrNull { it.groupId == groupId }?.toGroupModel()

    /** isGroupJoined under the name the search and hero lists use. */
    fun hasGroupInfo(groupId: Int): Boolean = isGroupJoined(groupId)

    /** The friend's stored profile (name, phone ...); null when the user is not a friend. */
    fun getUser(imUserId: Int): entity.ChatInfo2? = findChatInfo(imUserId)

    /**
     * A conversation whose chat screen must show its newest messages again (e.g. after its history
     * was cleared); the open chat screen resets it to -1 once done.
     */
    val scrollIdLive = MutableLiveData<Int>()

    /** The login's conversations as the login sync last loaded them, for the conversation list. */
    val conversations: MutableLiveData<List<entity.ConversationEntity>> = MutableLiveData()

    /** Saves every avatar of an avatar query reply (users' and groups') as its id's thumbnail. */
    fun updateAvatars(response: wind.wm.network.request.contact.model.AvatarQueryResponse) {
        (response.getUserAvatarList().orEmpty() + response.getGroupAvatarList().orEmpty())
            .filterNotNull()
            .forEach { WMAvatarManager.saveAvatar(it) }
    }

    /**
     * Counts the ids whose avatars an avatar query reply brought among those already downloaded
     * (pendingIds), so the screens do not start another download for them.
     */
    fun updateAvatarsExtra(response: wind.wm.network.request.contact.model.AvatarQueryResponse) {
        (response.getUserAvatarList().orEmpty() + response.getGroupAvatarList().orEmpty())
            .filterNotNull()
            .forEach { pendingIds.add(it.id) }
    }
}
