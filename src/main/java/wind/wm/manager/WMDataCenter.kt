package wind.wm.manager

import com.selmetix.sky.SkyProcessor
import com.selmetix.util.AppLanguageUtils
import java.util.concurrent.ConcurrentHashMap
import wind.wm.network.request.other.ABSwitchModel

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

    /** The logged-in chat user's id; 0 while nobody is logged in. */
    @Volatile
    var loginUserId: Int = 0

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

    @JvmName("keywordIdsValue")
    fun getKeywordIds(): MutableMap<String, String> = keywordIds

    /** Whether the app shows Chinese, which picks date layouts and the server's language. */
    val isChineseLocale: Boolean
        get() = !AppLanguageUtils.isEnglish()

    @JvmName("isChineseLocaleValue")
    fun isChineseLocale(): Boolean = isChineseLocale
}
