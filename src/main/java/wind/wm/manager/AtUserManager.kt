/*
 * Keeps a saved set of conversation ids, stored as strings, for conversations where the logged-in
 * user was mentioned, and rewrites mention spans in message text into display names. markAtMessage
 * parses an incoming message and calls addGroup when the mention concerns the user. addGroup and
 * removeGroup change the in-memory set and call saveGroups only when the set actually changed. The
 * set is loaded once from preferences on first use. applyAtText, findFaces and countFaceOffset
 * convert between positions where each recognised bracketed face counts as one character and
 * positions in the raw text.
 */
package wind.wm.manager

import android.content.Context
import android.content.SharedPreferences
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2.getString
import core.AppContextHolder
import res.R
import wind.wm.extensions.matchVersion
import wind.wm.manager.builder.tail.TailSubType
import wind.wm.util.WMFaceUtil
import java.util.Locale
import java.util.regex.Pattern

object AtUserManager {

    /** The same object, for callers that reach it as AtUserManager.instance. */
    @JvmField
    val instance: AtUserManager = this

    /**
     * Created on first access. If opening the preferences throws, null is cached, and every later
     * sp!! then throws inside the callers' try blocks, which log it.
     */
    private val sp: SharedPreferences? by lazy {
        try {
            AppContextHolder.getContext().getSharedPreferences("EM_SP_AT_MESSAGE", Context.MODE_PRIVATE)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager\$sp\$2", e)
            null
        }
    }

    /**
     * Loaded once from the saved set and copied into a mutable, insertion-ordered set. It is null
     * when sp is null, so containsGroup then returns false and add or remove only log.
     */
    private val idsSet: MutableSet<String>? by lazy {
        try {
            LinkedHashSet<String>().apply {
                sp!!.getStringSet("AT_GROUPS", null)?.let {
                    addAll(it)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager\$idsSet\$2", e)
            null
        }
    }

    /**
     * Resolved once, when the object is initialised.
     */
    val atAllTag: String = getString(R.string.im_chat_temp194)

    fun addGroup(conversationId: Int) {
        try {
            //如果这次是新加入的，那就保存
            if (idsSet!!.add(conversationId.toString())) {
                saveGroups()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
        }
    }

    /**
     * 是否包含这个 id
     */
    fun containsGroup(conversationId: Int): Boolean {
        return try {
            idsSet!!.contains(conversationId.toString())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
            false
        }
    }

    /**
     * 根据收到的消息内容，来判断是否是 at我的消息，是则去记录消息所属会话的 id
     */
    fun markAtMessage(groupChatInfo: String, sendId: Int, groupId: Int) {
        try {
            val inst = ParseManager
            // Messages that do not parse, or that carry no chatInfo, are not marked.
            val chatInfo = inst.parseMessage(groupChatInfo)?.chatInfo ?: return
            //@所有人 或 @我，收到的消息才需要打标，自己发的不需要，
            if (inst.extractVersion(groupChatInfo) matchVersion "1.3") {
                val loginUserId = UserInfoManager.loginUserId
                if (sendId == loginUserId) return

                if (chatInfo.chatMessage.run {
                        !contains("@${UserInfoManager.getUserName(loginUserId)}") &&
                                !lowercase(Locale.getDefault()).contains("@all")
                    }) {
                    return
                }
                addGroup(groupId)
            } else {
                // Other versions rely on the structured mention list, so messages without a tail
                // or an at list are ignored. An entry counts when its user id equals the login
                // user id or 49995.
                val atModel = chatInfo.tailModel?.atModel?.atList ?: return
                val mine = atModel.filter {
                    UserInfoManager.loginUserId == it.at.userId ||
                            49995 == it.at.userId
                }

                if (mine.isEmpty()) return
                addGroup(groupId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
        }
    }

    /**
     * 根据规则，获取显示此会话时，想要 at 的名字
     */
    fun applyAtText(text: String, list: List<TailSubType.AT.Item>): String? {
        return try {
            if (list.isEmpty()) return text
            // Replacing from the highest position down keeps earlier positions valid, because each
            // replacement can change the text length only after its own start.
            val sortedList = list.sortedByDescending { it.pos }

            val sb = StringBuilder(text)
            val emojiOffsets = findFaces(text)

            sortedList.forEach {
                // Entries whose name cannot be resolved are left unchanged; id 49995 falls back to
                // atAllTag.
                val name = UserInfoManager.getDisplayName(it.at.userId) ?: if (it.at.userId == 49995) atAllTag else null
                if (name == null) return@forEach
                val displayText = "@$name"

                //emoji 表情文本偏移，消息原始文本里 at 的位置得加上，emoji文本长度减一的偏移
                val pos = if (emojiOffsets!!.isEmpty()) {
                    it.pos
                } else {
                    val posFiltered = LinkedHashMap<Int, Int>()
                    emojiOffsets.forEach { m ->
                        if (m.key < it.pos) {
                            posFiltered[m.key] = m.value
                        }
                    }
                    // Item positions count each face as one character. Example: text "[ab]x@Tom",
                    // with "[ab]" a known face, gives offsets {0=4}. An item at pos 2 with len 4
                    // becomes 2 + 4 - 1 = 5, so characters 5 to 9 ("@Tom") are replaced.
                    it.pos + posFiltered.values.sum() - posFiltered.size
                }

                val end = pos + it.len
                // Skips negative positions, zero or negative lengths, and spans past the end of
                // the original text. The check uses text, not sb.
                if (pos < 0 || pos >= end || end > text.length) return@forEach

                sb.replace(pos, end, displayText)
            }

            sb.toString()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
            null
        }
    }

    /**
     * 获取群消息文本的 表情文本，的 偏移量数据。
     * text 群名原始消息内容
     * map 的 key 是 表情开始位置，value 表情文本长度
     */
    private fun findFaces(text: String): Map<Int, Int>? {
        return try {
            // Keys are face starts in collapsed positions (the raw start minus the extra length of
            // earlier faces), so they compare directly with item positions.
            val map = LinkedHashMap<Int, Int>()
            //正则解析消息，去找里面的
            Pattern.compile("\\[[^]]+]").matcher(text).run {
                var disparity = 0
                while (find()) {
                    val start = start()
                    val end = end()
                    //消息生成的 emoji 文本
                    val emoji = group()
                    //实际的 emoji 索引
                    val index = WMFaceUtil.findEmojiIndex(emoji.replace("[", "").replace("]", ""))
                    // Bracketed text that WMFaceUtil does not recognise stays as ordinary
                    // characters and adds no offset.
                    if (index != -1) {
                        map[start - disparity] = emoji.length
                        //emoji 文本长度，减一，作为偏移
                        disparity += emoji.length - 1
                    }
                }
            }
            map
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
            null
        }
    }

    /**
     * 保存数据到磁盘里
     */
    fun saveGroups() {
        try {
            sp!!.edit().run {
                // Stores a copy of the set, so later changes to idsSet do not touch the value
                // handed to the editor. apply writes asynchronously.
                putStringSet("AT_GROUPS", idsSet?.let { LinkedHashSet(it) })
                apply()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
        }
    }

    fun removeGroup(conversationId: Int) {
        try {
            // Saves only when the id was present.
            if (idsSet!!.remove(conversationId.toString())) {
                saveGroups()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
        }
    }

    /**
     * 去掉 start 之前表情文本多出的长度后，得到的位置
     */
    fun countFaceOffset(text: String, start: Int): Int {
        var disparity = 0
        try {
            // start is clamped to the text, so substring cannot throw. A face cut off by start
            // does not match and adds nothing. Example: "[ab]x@Tom" with start 5 scans "[ab]x",
            // giving disparity 3 and a result of 2, the inverse of applyAtText's mapping.
            Pattern.compile("\\[[^]]+]").matcher(text.substring(0, start.coerceIn(0, text.length))).run {
                while (find()) {
                    val emoji = group()
                    if (WMFaceUtil.findEmojiIndex(emoji.replace("[", "").replace("]", "")) != -1) {
                        disparity += emoji.length - 1
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.AtUserManager", e)
            // On failure the result is 0 rather than start.
            return 0
        }
        return start - disparity
    }

}
