/*
 * Renders a text message as a chat row whose bubble is mirrored by sender side. addContentView
 * inflates the text layout into the parent supplied by the base row and must run before
 * bindContent2, which reads binding. bindContent2 first rewires the ConstraintLayout anchors and
 * theme drawables for the model's side, then sets the text from a fixed string resource rather
 * than from the message. Every step catches and logs any Throwable, so a failure leaves the row
 * partly styled instead of crashing.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.selmetix.log.log1.Logger

import app.res.DrawableIds
import app.res.StringRes2

import resources.ResourceHelper

import databinding.BaseRowBinding
import databinding.TextRowBinding

import wind.wm.model.ChatMessageModel
import wind.wm.util.ResourceUtils2

class TextChatRow(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    lateinit var binding: TextRowBinding

    /**
     * Switches between two mirrored layouts: for a received message bubbleBg is anchored to the
     * parent's left edge and contentText sits to its right; otherwise bubbleBg is anchored to the
     * right edge and contentText sits to its left. In both cases bubbleBg spans vertically from
     * the top of contentText to the bottom of footer.
     */
    private fun setBubbleStyle(model: ChatMessageModel) {
        try {
            if (model.isReceive) {//left
                var layoutParams = binding.bubbleBg.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = binding.contentText.id
                layoutParams.bottomToBottom = binding.footer.id
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                // The opposite edge is set to UNSET because the same row may be restyled for the
                // other side; otherwise it would keep both horizontal anchors.
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
                // Assigning the params back makes the view pick up the changed constraints and
                // request a new layout.
                binding.bubbleBg.layoutParams = layoutParams

                layoutParams = binding.contentText.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftToRight = binding.bubbleBg.id
                layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                binding.contentText.layoutParams = layoutParams

                // Both drawables and the text color are loaded by first passing the left-side id
                // through ResourceUtils2.getThemeResId with the row's context.
                binding.bubbleBg.background =
                    ResourceHelper.getDrawable(ResourceUtils2.getThemeResId(context, DrawableIds.wm_chat_left_text_triangle))
                binding.contentText.background =
                    ResourceHelper.getDrawable(ResourceUtils2.getThemeResId(context, DrawableIds.wm_chat_left_text_rectangle))
                binding.contentText.setTextColor(
                    ResourceHelper.getColor(
                        ResourceUtils2.getThemeResId(
                            context, DrawableIds.wm_chat_left_text_color
                        )
                    )
                )

            } else {//right
                var layoutParams = binding.bubbleBg.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = binding.contentText.id
                layoutParams.bottomToBottom = binding.footer.id
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                binding.bubbleBg.layoutParams = layoutParams

                layoutParams = binding.contentText.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET
                layoutParams.rightToLeft = binding.bubbleBg.id
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                binding.contentText.layoutParams = layoutParams

                binding.bubbleBg.background =
                    ResourceHelper.getDrawable(ResourceUtils2.getThemeResId(context, DrawableIds.wm_chat_right_text_triangle))
                binding.contentText.background =
                    ResourceHelper.getDrawable(ResourceUtils2.getThemeResId(context, DrawableIds.wm_chat_right_text_rectangle))
                binding.contentText.setTextColor(
                    ResourceHelper.getColor(
                        ResourceUtils2.getThemeResId(
                            context, DrawableIds.wm_chat_right_text_color
                        )
                    )
                )

            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUndefined", e)
        }
    }

    override fun addContentView(parent: ViewGroup) {
        try {
            // binding is lateinit and only assigned here. If this throws, later access to
            // binding throws again and is logged.
            binding = TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUndefined", e)
        }
    }

    override fun bindContent2() {
        try {
            setBubbleStyle(model)
            // The text comes from StringRes2.WM_00000223, not from the model, so every text row
            // shows the same string.
            binding.contentText.text = ResourceHelper.getString(StringRes2.WM_00000223)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUndefined", e)
        }
    }
}
