/*
 * Binds one text entry of a merged message. If isEmojiMessage says the trimmed text is one
 * bracketed face code, the entry shows that face as an image resource on b. Otherwise it shows the
 * text through WMFaceUtil's face spannable on c. The binding is inflated lazily, once per
 * instance. Every step logs and swallows any Throwable, so a failed inflation leaves the binding
 * null and the entry unbound.
 */
package wind.wm.activity.multiplemessage.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.databinding.ContainerBinding
import app.databinding.TextItemBinding
import com.selmetix.log.log1.Logger
import wind.net.model.response.BaseInfo
import wind.net.model.response.ChatInfo
import wind.wm.util.WMFaceUtil

/**
 * 合并消息中的文本条目，消息内容仅为单个大表情时显示表情图片
 */
class MultipleItemText(containerBinding: ContainerBinding, itemView: View) :
    BaseMultipleItem(containerBinding, itemView) {

    /**
     * Not attached to the container root. If inflation throws, lazy caches the null, so later
     * reads stay null without retrying.
     */
    val itemBinding by lazy {
        try {
            TextItemBinding.inflate(LayoutInflater.from(itemView.context), containerBinding.root, false)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.multiplemessage.viewholder.MultipleItemText\$binding\$2",
                t
            )
            null
        }
    }

    /**
     * Hands the lazily inflated itemBinding to the base class; it is null when inflation failed.
     */
    override val binding: ViewBinding?
        get() {
            return try {
                itemBinding
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemText", t)
                null
            }
        }

    override fun bindData(
        context: Context,
        model: BaseInfo
    ) {
        try {
            // Resets to the text state on every bind, so an entry bound again does not keep the
            // image state from an earlier model.
            itemBinding!!.c.visibility = View.VISIBLE
            itemBinding!!.b.visibility = View.GONE
            if (model is ChatInfo) {
                if (isEmojiMessage(model)) {
                    // Removes every bracket, not just the outer pair that isEmojiMessage checked;
                    // for example, "[abc]" becomes "abc" before the index lookup.
                    val emoji =
                        WMFaceUtil.getEmojiByIndex(
                            WMFaceUtil.findEmojiIndex(
                                model.chatMessage!!.trim().replace(
                                    "[",
                                    ""
                                ).replace("]", "")
                            )
                        )
                    if (emoji != null) {
                        // A bigIcon of 0 means there is no large variant, so the regular icon is
                        // used instead.
                        val emojiResId = if (emoji.bigIcon != 0) emoji.bigIcon else emoji.icon
                        itemBinding!!.b.setImageResource(emojiResId)
                        itemBinding!!.c.visibility = View.GONE
                        itemBinding!!.b.visibility = View.VISIBLE
                    }
                } else {
                    val spannable =
                        WMFaceUtil.toFaceSpannable(context, model.chatMessage ?: "")
                    // A null chatMessage is treated as empty text. The resulting spannable has its
                    // leading and trailing whitespace trimmed.
                    itemBinding!!.c.text = spannable?.trim()
                }
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemText", t)
        }
    }

    /**
     * True only for trimmed text shaped "[x]" whose index is at least the size of faceGroups[0];
     * if that group has 100 entries, index 120 gives true and index 5 gives false. Empty text,
     * text without brackets, or a null chatMessage (the NPE is caught) gives false.
     */
    fun isEmojiMessage(info: ChatInfo): Boolean {
        return try {
            var text = info.chatMessage!!.trim()
            if (TextUtils.isEmpty(text)) {
                return false
            }
            if (text.startsWith("[") && text.endsWith("]")) {
                text = text.substring(1, text.length - 1)
                val emojiIndex = WMFaceUtil.findEmojiIndex(text)
                emojiIndex >= WMFaceUtil.faceGroups[0].size
            } else {
                false
            }
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.multiplemessage.viewholder.MultipleItemText", t)
            false
        }
    }
}
