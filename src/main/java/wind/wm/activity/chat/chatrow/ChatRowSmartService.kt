/*
 * Renders a smart-service chat message as one text bubble whose side, drawables and text color
 * follow whether the message was received. addContentView inflates the layout and, once it is laid
 * out, caps the text width. bindContent2 then styles the bubble and either shows the template as
 * plain text or builds a SpannableString in which each format placeholder is replaced by its text
 * and styled bold or as a tappable link. A tap on a link goes through handleLinkClick to
 * openShareLink, which hands the share code to the first registered share handler.
 */
package wind.wm.activity.chat.chatrow

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selmetix.log.log1.Logger
import databinding.BaseRowBinding
import databinding.SmartServiceRowBinding
import app.res.DrawableIds
import app.res.StringRes2
import share.LinkPolicyProvider
import share.ShareActionRegistry
import utils.ResourceUtils2
import wind.net.model.response.SmartServiceInfo
import wind.wm.model.ChatMessageModel
import wind.wm.util.ThemeUtils

class ChatRowSmartService(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    /**
     * Set only in addContentView; applyBubbleStyle, bindContent2 and updateMaxWidths read it, so
     * addContentView must run first or the lateinit access throws and is logged by their catch.
     */
    lateinit var binding: SmartServiceRowBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = SmartServiceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
            // Posted so it runs after the view is attached and measured; before that,
            // rootView.width can still be 0, which would give a max width of 0.
            binding.messageText.post { updateMaxWidths(this) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
        }
    }

    public override fun bindContent2() {
        try {
            // Styling runs on every bind before the text is set, so the bubble side follows the
            // current model's isReceive.
            applyBubbleStyle(model)
            val template = model.messageInfo?.smartServiceInfo?.content?.template
            // This is the plain-text path for a missing template or missing formats: a null
            // template falls back to the string resource, while an empty but non-null template is
            // shown as empty text.
            if (template.isNullOrEmpty() || model.messageInfo?.smartServiceInfo?.content?.formats.isNullOrEmpty()) {
                binding.messageText.text = template ?: ResourceUtils2.getString(StringRes2.WM_00000223)
            } else {
                // The !! holds because non-empty formats imply that smartServiceInfo is non-null;
                // if buildSpannedText fails it returns null and the text becomes null.
                // LinkMovementMethod is what lets the ClickableSpans receive taps.
                binding.messageText.text = buildSpannedText(model.messageInfo?.smartServiceInfo!!)
                binding.messageText.movementMethod = LinkMovementMethod.getInstance()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
        }
    }

    private fun updateMaxWidths(row: ChatRowSmartService) {
        try {
            // Caps the text at 70% of the root width; for example, a 1080 px root gives (1080 *
            // 0.7).toInt() = 756 px, and the base row's content text view gets the same cap.
            row.binding.messageText.maxWidth = (row.binding.messageText.rootView.width * 0.7).toInt()
            row.chatBinding.content.messageText.maxWidth = (row.binding.messageText.rootView.width * 0.7).toInt()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
        }
    }

    fun applyBubbleStyle(model: ChatMessageModel) {
        try {
            // A received message puts the bubble on the left with the text to its right, and a
            // sent one mirrors this. Each branch sets the opposite constraints to UNSET, so a view
            // styled for the other side earlier keeps no conflicting anchors.
            if (model.isReceive) { // 左边
                // 修改气泡对齐样式
                var params: ConstraintLayout.LayoutParams = binding.bubble.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = binding.messageText.id
                params.bottomToBottom = binding.footer.id
                params.leftToLeft = ConstraintSet.PARENT_ID
                params.rightToRight = ConstraintSet.UNSET
                binding.bubble.layoutParams = params

                params = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                params.leftToRight = binding.bubble.id
                params.rightToLeft = ConstraintSet.UNSET
                params.topToTop = ConstraintSet.PARENT_ID
                binding.messageText.layoutParams = params

                // 修改气泡样式及内容颜色
                binding.bubble.background = ResourceUtils2.getDrawable(ThemeUtils.resolveResId(context, DrawableIds.wm_chat_left_text_triangle))
                // The triangle drawable goes on the bubble and the rectangle on the text, both
                // resolved through the current theme.
                binding.messageText.background = ResourceUtils2.getDrawable(ThemeUtils.resolveResId(context, DrawableIds.wm_chat_left_text_rectangle))
                binding.messageText.setTextColor(ResourceUtils2.getColor(ThemeUtils.resolveResId(context, DrawableIds.wm_chat_left_text_color)))
            } else { // 右边
                // 修改气泡对齐样式
                var params: ConstraintLayout.LayoutParams = binding.bubble.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = binding.messageText.id
                params.bottomToBottom = binding.footer.id
                params.leftToLeft = ConstraintSet.UNSET
                params.rightToRight = ConstraintSet.PARENT_ID
                binding.bubble.layoutParams = params

                params = binding.messageText.layoutParams as ConstraintLayout.LayoutParams
                params.leftToRight = ConstraintSet.UNSET
                params.rightToLeft = binding.bubble.id
                params.topToTop = ConstraintSet.PARENT_ID
                binding.messageText.layoutParams = params

                // 修改气泡样式及内容颜色
                binding.bubble.background = ResourceUtils2.getDrawable(ThemeUtils.resolveResId(context, DrawableIds.wm_chat_right_text_triangle))
                binding.messageText.background = ResourceUtils2.getDrawable(ThemeUtils.resolveResId(context, DrawableIds.wm_chat_right_text_rectangle))
                binding.messageText.setTextColor(ResourceUtils2.getColor(ThemeUtils.resolveResId(context, DrawableIds.wm_chat_right_text_color)))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
        }
    }


    /**
     * Builds the styled text in two passes: first every placeholder is replaced in the template,
     * then each format's range in that result is computed from the untouched template. After
     * logging, it returns null when the template or formats is null or anything else throws.
     */
    fun buildSpannedText(data: SmartServiceInfo): SpannableString? {
        try {
            var text = data.content?.template!!
            val formats = data.content?.formats!!
            // 格式：替换
            formats.forEach {
                // String.replace swaps every occurrence, so a placeholder used twice is fully
                // replaced, though only its first occurrence gets a span below.
                text = text.replace("{format:${it.id}}", it.text)
            }
            // 格式：样式替换
            // 1. 创建 SpannableString
            val spannableString = SpannableString(text)
            formats.forEach { format ->
                // 2. 计算替换后的位置
                val pos = data.content?.template!!.indexOf("{format:${format.id}}")
                // pos is the placeholder's offset in the raw template, and replacing all
                // placeholders in the prefix before it gives its offset in the final text. For
                // template "Hi {format:a}, see {format:b}" with a = "Tom" and b = "link", b has
                // pos = 19; the prefix "Hi {format:a}, see " becomes "Hi Tom, see " of length 12,
                // so index = 12 and endIndex = 16, covering "link". A placeholder missing from the
                // template gives index -1 and no span.
                val index = if (pos == -1) -1 else formats.fold(data.content?.template!!.substring(0, pos)) { s, f -> s.replace("{format:${f.id}}", f.text) }.length
                val endIndex = index + format.text.length
                if (format.type == "link") {//链接
                    val policy = LinkPolicyProvider.getConfig()
                    // Links get spans unless a policy exists and is disabled; with a disabled
                    // policy the link text stays plain and not clickable.
                    if (policy == null || !policy.isDisabled) {
                        if (index != -1) {
                            // 3. 创建 ClickableSpan 样式接口
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    try {
                                        handleLinkClick(this@ChatRowSmartService, format.url, format.shareCode)
                                    } catch (e: Throwable) {
                                        Logger.getInstance().tryCatchLog(
                                            "wind.wm.activity.chat.chatrow.ChatRowSmartService\$processTemplate\$2\$clickableSpan\$1",
                                            e
                                        )
                                    }
                                }

                                // Overriding without calling super skips ClickableSpan's default
                                // underline and link color, so the color comes only from the
                                // ForegroundColorSpan below.
                                override fun updateDrawState(ds: TextPaint) {
                                    try {
                                        // 去掉下划线
                                    } catch (e: Throwable) {
                                        Logger.getInstance().tryCatchLog(
                                            "wind.wm.activity.chat.chatrow.ChatRowSmartService\$processTemplate\$2\$clickableSpan\$1",
                                            e
                                        )
                                    }
                                }
                            }
                            // 4. 将 ClickableSpan 设置到文本中
                            spannableString.setSpan(
                                clickableSpan,
                                index,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // 5. 设置文本颜色
                            spannableString.setSpan(
                                ForegroundColorSpan(ResourceUtils2.getColor(ThemeUtils.resolveResId(context, DrawableIds.wm_font_short_clickable_button_hollow))),
                                index,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } else if (format.type == "bold") {//加粗
                    // Bold is skipped when its placeholder is not in the template.
                    if (index != -1) {
                        spannableString.setSpan(StyleSpan(Typeface.BOLD), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            return spannableString
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
            return null
        }
    }

    /**
     * Forwards a link tap from the span to the given row's openShareLink and logs any failure.
     */
    private fun handleLinkClick(x: ChatRowSmartService, url: String?, shareCode: String?) {
        try {
            x.openShareLink(url, shareCode)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
        }
    }

    /**
     * 打开链接
     */
    fun openShareLink(url: String?, shareCode: String?) {
        try {
            // Nothing happens unless shareCode is non-empty and at least one handler is
            // registered; only the first handler in the list receives the code, together with the
            // row's context.
            val handlers = ShareActionRegistry.getHandlers()
            if (!shareCode.isNullOrEmpty() && handlers.isNotEmpty()) {
                handlers[0].onShareCodeClick(context, shareCode)  // 使用第一个处理器
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowSmartService", e)
        }
    }

}
