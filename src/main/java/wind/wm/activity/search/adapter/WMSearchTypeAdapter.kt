/*
 * Renders mixed search results (users, groups, per-conversation message groups and single message
 * hits) in one row layout, choosing avatar, title, description and click target by each item's
 * runtime type. setData replaces the list, and setShowAll can cap the visible rows at three. For
 * single message hits, highlightKeyword builds the description: it finds the keyword regardless of
 * case, splits the remaining width between the text before and after it with splitEllipsisWidths,
 * and trims each side with ellipsizeText and the trim helpers. The description width is measured
 * once and cached in descWidth/descMeasured for every row. Each method catches Throwable and logs
 * it through Logger; onCreateViewHolder rethrows, and the others return 0, null or nothing.
 */
package wind.wm.activity.search.adapter

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import app.config.ResourceUtils2
import databinding.ItemSearchBinding
import java.util.Locale
import kotlin.math.min
import app.res.ColorRes2
import app.res.StringRes2
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.search.SearchCallback
import wind.wm.activity.search.WMChatSearchActivity
import wind.wm.activity.search.WMSearchSingleMoreListActivity
import wind.wm.activity.search.viewmodel.MessageGroupModel
import wind.wm.extensions.isSingleConversationId
import wind.wm.manager.WMDataCenter
import wind.wm.manager.WMNameManager
import wind.wm.model.ChatMessageModel
import wind.wm.model.GroupModel
import wind.wm.model.UserModel
import wind.wm.util.WMTimeUtil

/**
 * context inflates rows and launches chat screens; MessageGroupModel clicks use the row view's own
 * context instead.
 */
class WMSearchTypeAdapter(val context: Context) :
    RecyclerView.Adapter<WMSearchTypeAdapter.WMSearchChildViewHolder>() {

    class WMSearchChildViewHolder(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds every result even when collapsed; getItemCount only limits how many leading positions
     * are exposed.
     */
    val items = mutableListOf<SearchCallback>()
    /**
     * Starts expanded; changing it sends no notification.
     */
    private var showAll: Boolean = true
    /**
     * Pixel width of the description TextView, shared by all rows, and the total budget
     * highlightKeyword splits around the keyword.
     */
    var descWidth = 0 // 缓存控件宽度
    /**
     * Set once a posted measurement finds a positive width and never cleared, so a later width
     * change is not picked up.
     */
    var descMeasured = false

    override fun getItemCount(): Int {
        return try {
            // When collapsed, min(size, 3): 7 results expose 3 rows, 2 results expose 2.
            if (showAll) items.size

            else minOf(items.size, 3)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WMSearchChildViewHolder {

        return try {
            val inflater = LayoutInflater.from(context)
            val binding = ItemSearchBinding.inflate(inflater, parent, false)
            WMSearchChildViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            // Rethrown because RecyclerView needs a holder; no fallback exists.
            throw e
        }

    }

    override fun onBindViewHolder(holder: WMSearchChildViewHolder, position: Int) {
        try {
            val item = items[position]
            val binding = holder.binding
            // Rows are recycled, so the time is hidden on every bind and only ChatMessageModel
            // shows it again.
            binding.timeTv.visibility = View.GONE

            when (item) {
                is UserModel -> {

                    binding.avatarIv.loadAvatar(
                        item.imUserId,
                        context
                    )
                    // Users are titled through getDisplayName, while groups below use getUserName
                    // keyed by the group id.
                    binding.nameTv.text = WMDataCenter.getDisplayName(item.imUserId)

                    binding.descTv.text = item.signature
                    // An empty or null signature hides the line so the row doesn't keep a blank
                    // gap.
                    binding.descTv.visibility =
                        if (item.signature.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.root.setOnClickListener {
                        try {
                            WMChatActivity.start(
                                context,
                                ConversationModel(
                                    ConversationType.SINGLE,
                                    item.imUserId,
                                    item.name,
                                    0
                                )
                            )
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
                        }
                    }
                }

                is GroupModel -> {
                    binding.avatarIv.loadAvatar(
                        item.groupId,
                        context
                    )
                    binding.nameTv.text = WMDataCenter.getUserName(item.groupId)
                    binding.descTv.visibility = View.GONE
                    binding.root.setOnClickListener {
                        try {
                            // groupType 0 opens as GROUP, any other value as MULTI_CHAT;
                            // buildConversationModel decides from the group info's type field
                            // instead, where 1 means GROUP.
                            WMChatActivity.start(
                                context,
                                ConversationModel(
                                    if (item.groupType.toInt() == 0) ConversationType.GROUP else ConversationType.MULTI_CHAT,
                                    item.groupId,
                                    item.name,
                                    0
                                )
                            )
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
                        }
                    }
                }

                is MessageGroupModel -> {
                    binding.avatarIv.loadAvatar(
                        item.conversationId, context
                    )
                    // Single-conversation ids take the display-name lookup; other ids use the
                    // plain name lookup.
                    binding.nameTv.text = if (item.conversationId.isSingleConversationId()) {
                        WMDataCenter.getDisplayName(
                            item.conversationId
                        )
                    } else {
                        WMDataCenter.getUserName(
                            item.conversationId
                        )
                    }

                    // The format argument is the number of hits in this conversation, so a group
                    // of 5 matched messages fills the placeholder with 5.
                    binding.descTv.text = String.format(
                        ResourceUtils2.getString(StringRes2.WM_00000222),
                        item.list.size
                    )
                    binding.descTv.visibility = View.VISIBLE
                    binding.root.setOnClickListener {
                        try {
                            // Opens the full list of this conversation's hits instead of a chat.
                            WMSearchSingleMoreListActivity.start(
                                binding.root.context,
                                item.list,
                            )
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
                        }
                    }
                }

                is ChatMessageModel -> {
                    binding.timeTv.visibility = View.VISIBLE
                    binding.descTv.visibility = View.VISIBLE
                    binding.avatarIv.loadAvatar(
                        item.senderId,
                        context
                    )

                    // The sender's name comes from the local cache; when it is null or empty, the
                    // numeric senderId is shown meanwhile.
                    var senderName: CharSequence? = WMDataCenter.getUserName(item.senderId)
                    binding.nameTv.text = senderName.let {
                        if (it.isNullOrEmpty()) {
                            // Refresh the list once the sender's name has been fetched
                            WMNameManager.fetchNameInRecyclerView(item.senderId) {
                                try {
                                    notifyDataSetChanged()
                                } catch (e: Throwable) {
                                    Logger.getInstance().tryCatchLog(
                                        "wind.wm.activity.search.adapter.WMSearchTypeAdapter\$onBindViewHolder\$4",
                                        e
                                    )
                                }
                            }
                            item.senderId.toString()

                        } else {
                            it
                        }
                    }

                    binding.timeTv.text = WMTimeUtil.formatFriendlyTime(item.msgDate, true)

                    // Line breaks are stripped from both strings so the one-line description and
                    // the keyword search match, e.g. "a\r\nb" becomes "ab".
                    val content = item.textContent.orEmpty().replace("\r\n|\r|\n".toRegex(), "")
                    // temp must hold the search keyword as a String; it is cast here and passed on
                    // to WMChatSearchActivity on click.
                    val keyword = (item.temp as String).replace("\r\n|\r|\n".toRegex(), "")
                    // Until a positive width is cached, highlighting waits for a post after
                    // layout; if the view still has no width then, the description keeps the text
                    // it already had.
                    if (!descMeasured || descWidth <= 0) {
                        binding.descTv.post {
                            try {
                                if (binding.descTv.width > 0) {
                                    descWidth = binding.descTv.width
                                    descMeasured = true
                                    binding.descTv.text =
                                        highlightKeyword(content, keyword, binding.descTv)
                                }
                            } catch (e: Throwable) {
                                Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
                            }
                        }
                    } else {
                        // After the first measurement, rows are highlighted at once with the
                        // cached width.
                        binding.descTv.text = highlightKeyword(content, keyword, binding.descTv)
                    }

                    binding.root.setOnClickListener {
                        try {
                            WMChatSearchActivity.start(
                                context,
                                buildConversationModel(item.conversationId)!!,
                                item.msgTag,
                                item.temp!!
                            )
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
                        }
                    }
                }

            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
        }
    }

    /**
     * Returns null only when a lookup throws; a missing name becomes an empty string.
     */
    fun buildConversationModel(conversationId: Int): ConversationModel? {
        return try {
            val dataCenter = WMDataCenter
            val displayName = dataCenter.getUserName(conversationId) ?: ""
            val conversationType = when {
                conversationId.isSingleConversationId() -> ConversationType.SINGLE
                else -> {
                    // Only non-single ids are looked up among the group infos; an id that isn't
                    // found, or any type other than 1, gives MULTI_CHAT.
                    val conversation = dataCenter.getGroupInfos().firstOrNull {
                        it.groupId == conversationId
                    }
                    if (conversation?.type == 1) ConversationType.GROUP else ConversationType.MULTI_CHAT
                }
            }
            ConversationModel(
                conversationType,
                conversationId,
                displayName,
                0
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            null
        }
    }

    /**
     * Replaces the whole list and refreshes every row; showAll is left as it is.
     */
    fun setData(data: List<SearchCallback>) {
        try {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
        }
    }

    /**
     * Only stores the flag; the change shows after the next setData or notify call.
     */
    fun setShowAll(e: Boolean) {
        try {
            showAll = e
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
        }
    }

    /**
     * Returns plain content when the keyword isn't found and null if any step throws.
     */
    fun highlightKeyword(
        content: String,
        keyword: String,
        textView: TextView
    ): SpannableStringBuilder? {

        try {
            // 关键词索引
            val upper = content.uppercase(Locale.ROOT)
            val kw = keyword.uppercase(Locale.ROOT)
            // start comes from the uppercased copy but indexes the original content, which relies
            // on uppercasing keeping the length unchanged.
            val start = upper.indexOf(kw)
            if (start == -1) {
                return SpannableStringBuilder(content)
            }
            // The shown keyword is the keyword argument, not the content's slice: "Hello World"
            // with "world" gives start 6, end 11 and displays "world".
            val end = start + keyword.length

            // 计算可用宽度
            val paint = textView.paint
            val total = descWidth
            val keyWidth = paint.measureText(keyword)
            val before = content.substring(0, start)
            val after = content.substring(end)
            val dotWidth = paint.measureText("\u2026")
            // The budget is the cached width minus the keyword's width; a keyword as wide as the
            // view leaves 0 for both sides, so only the keyword is shown.
            val (beforeMaxW, afterMaxW) = splitEllipsisWidths(
                before,
                after,
                (total - keyWidth),
                dotWidth,
                paint
            )!!
            val leftText = ellipsizeText(before, beforeMaxW, true, paint)
            val rightText = ellipsizeText(after, afterMaxW, false, paint)

            // Either side may already carry a leading or trailing ellipsis from ellipsizeText.
            val finalText = leftText + keyword + rightText
            val sb = SpannableStringBuilder(finalText)

            // 重新定位关键词位置
            val kStart = leftText!!.length
            val kEnd = kStart + keyword.length
            sb.setSpan(
                ForegroundColorSpan(
                    ResourceUtils2.getColor(ColorRes2.im_text_long_normal_button_dark)
                ),
                kStart, kEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return sb
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            return null
        }

    }

    /**
     * Example: total 100, dot 10, before 30 wide, after 80 wide; reserved 20 leaves pool 80, 30+80
     * exceeds it, so half is 40, before keeps 30 and after gets 50, returning (30, 50).
     */
    fun splitEllipsisWidths(
        before: String,
        after: String,
        availableTotal: Float,
        dotWidth: Float,
        paint: Paint
    ): Pair<Float, Float>? {
        // reserve one ellipsis per non-empty side, then split the rest between both sides
        return try {
            // No room at all: both sides are cut away completely.
            if (availableTotal <= 0f) return 0f to 0f
            val beforeFull = if (before.isEmpty()) 0f else paint.measureText(before)
            val afterFull = if (after.isEmpty()) 0f else paint.measureText(after)
            val hasB = before.isNotEmpty()
            val hasA = after.isNotEmpty()
            val reserved = (if (hasB) dotWidth else 0f) + (if (hasA) dotWidth else 0f)
            val pool = availableTotal - reserved
            when {
                // With one side empty, the whole pool goes to the other side after its one
                // ellipsis is reserved.
                before.isEmpty() -> 0f to pool
                after.isEmpty() -> pool to 0f
                else -> {
                    // Both sides fit whole; each width gets its ellipsis back, so ellipsizeText
                    // sees the text fits and keeps it.
                    if (beforeFull + afterFull <= pool) {
                        (beforeFull + if (hasB) dotWidth else 0f) to (afterFull + if (hasA) dotWidth else 0f)
                    } else {
                        // Start with an even split, then give a side's unused share to the other:
                        // before gets its own width if narrower than half, or else the rest after
                        // the after side if that side is narrower.
                        var beforeW = pool / 2
                        if (beforeFull <= beforeW) {
                            beforeW = min(beforeFull, pool)
                        } else if (afterFull <= beforeW) {
                            beforeW = pool - min(afterFull, pool)
                        }
                        beforeW to (pool - beforeW)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            null
        }

    }

    /**
     * isLeft marks text left of the keyword: its start is cut and the ellipsis leads; otherwise
     * the end is cut and the ellipsis trails.
     */
    fun ellipsizeText(
        text: String,
        targetWidth: Float,
        isLeft: Boolean,
        paint: Paint
    ): String? {
        try {
            // Empty text or no width gives an empty string, so no stray ellipsis appears.
            if (text.isEmpty() || targetWidth <= 0f) return ""
            // ellipsis space is already reserved in splitEllipsisWidths
            if (paint.measureText(text) <= targetWidth) return text
            // With ellipsis for partial text

            val avail = (targetWidth - paint.measureText("\u2026"))
                .coerceAtLeast(0f)
            // When only the ellipsis fits, it alone stands for the cut text.
            if (avail <= 0f) return "\u2026"
            val part = if (isLeft) trimToStartWidth(text, avail, paint) else trimToEndWidth(
                text,
                avail,
                paint
            )
            return if (isLeft) "\u2026" + part else part + "\u2026"
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            return null
        }

    }

    /**
     * Keeps the longest suffix that fits, dropping characters from the front one at a time and
     * measuring each try: "abcdef" with room for three characters gives "def".
     */
    fun trimToStartWidth(text: String, maxWidth: Float, paint: Paint): String? {
        try {
            if (text.isEmpty()) return ""
            var end = text.length
            while (end >= 1) {
                val sub = text.substring(text.length - end)
                if (paint.measureText(sub) <= maxWidth) return sub
                end--
            }
            // Reached when not even the last character fits.
            return ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            return null
        }
    }

    /**
     * Same as trimToStartWidth but keeps the longest prefix: "abcdef" with room for three
     * characters gives "abc".
     */
    fun trimToEndWidth(text: String, maxWidth: Float, paint: Paint): String? {
        try {
            if (text.isEmpty()) return ""
            var end = text.length
            while (end >= 1) {
                val sub = text.substring(0, end)
                if (paint.measureText(sub) <= maxWidth) return sub
                end--
            }
            return ""
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchTypeAdapter", e)
            return null
        }
    }
}
