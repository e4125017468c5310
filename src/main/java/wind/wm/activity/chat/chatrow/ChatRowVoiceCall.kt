/*
 * Renders the bubble for a voice or video call record. addContentView inflates the call layout.
 * bindContent2 then lays out and themes the bubble for the message direction through
 * bindBubbleLayout, and sets the status text from the model's voipMeetingInfo action. Both bind
 * steps read the binding assigned in addContentView, plus the inherited model and context. Any
 * exception is caught and logged, so a failure part way through leaves whatever was already
 * applied to the views.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.init.config.CommonValue
import com.selmetix.log.log1.Logger
import databinding.BaseRowBinding
import databinding.VoiceCallRowBinding
import app.res.DrawableIds
import app.res.DrawableRes2
import app.res.StringRes2
import util.ResourceUtils2
import wind.wm.model.ChatMessageModel
import wind.wm.util.ThemeAttrUtils

/**
 * 音视频消息
 *
 */
class ChatRowVoiceCall(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {
    /**
     * Assigned only in addContentView.
     */
    lateinit var binding: VoiceCallRowBinding

    /**
     * Errors here are only logged. If inflate fails, binding stays uninitialised, and the later
     * bind methods catch and log the resulting exception.
     */
    override fun addContentView(parent: ViewGroup) {
        try {
            binding = VoiceCallRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowVoiceCall", e)
        }
    }

    override fun bindContent2() {
        try {
            // The bubble is laid out before the info check, so it runs even when the root is then
            // hidden.
            bindBubbleLayout(model)
            // This is null if either messageInfo or its voipMeetingInfo is null. Either case takes
            // the GONE branch.
            val messageInfo = model.messageInfo?.voipMeetingInfo
            if (messageInfo != null) {
                // Set explicitly because the else branch sets GONE. If this row is bound again
                // with call info, it would otherwise stay hidden.
                binding.root.visibility = View.VISIBLE

                // 根据通话记录的 action 显示对应文案
                if ("0" == messageInfo.action) {
                    // The literal is on the left, so a null action matches no branch and throws
                    // nothing. An action other than "0" to "4" leaves tvCallStatus with whatever
                    // text it already had.
                    binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.attach_voice_call)
                } else if ("1" == messageInfo.action) {
                    // Actions "1", "2" and "4" each choose between two strings by direction:
                    // received messages get the first one and sent messages get the second.
                    if (model.isReceive) {
                        binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.WM_00000089)
                    } else {
                        binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.WM_00000307)
                    }
                } else if ("2" == messageInfo.action) {
                    if (model.isReceive) {
                        binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.Refused)
                    } else {
                        binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.call_declined_by_user)
                    }
                } else if ("3" == messageInfo.action) { // 显示通话时长
                    // messageInfo.time is put into the pattern of the WM_00000088 string by
                    // String.format. The time is used as given, without any conversion here.
                    binding.tvCallStatus.text =
                        String.format(ResourceUtils2.getString(StringRes2.WM_00000088), messageInfo.time)
                } else if ("4" == messageInfo.action) {
                    if (model.isReceive) {
                        binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.busy_did_not_answer)
                    } else {
                        binding.tvCallStatus.text = ResourceUtils2.getString(StringRes2.The_other_is_busy)
                    }
                }
            } else {
                binding.root.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowVoiceCall", e)
        }
    }

    /**
     * Mirrors the bubble for the direction. Received messages pin the triangle to the parent's
     * left with the text to its right. Sent messages pin the triangle to the parent's right with
     * the text to its left. In both cases the triangle's top follows the text's top and its bottom
     * follows layoutContainer's bottom.
     */
    private fun bindBubbleLayout(model: ChatMessageModel) {
        try {
            if (model.isReceive) {
                val layoutParams1 = binding.viewTriangle.layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.topToTop = binding.tvCallStatus.id
                layoutParams1.bottomToBottom = binding.layoutContainer.id
                layoutParams1.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                // The layout params are edited in place, so the opposite side must be cleared with
                // UNSET. Otherwise a constraint left from the other direction would stay and pull
                // the view both ways.
                layoutParams1.rightToRight = ConstraintLayout.LayoutParams.UNSET
                // Assigning the params back through setLayoutParams makes the view request a new
                // layout with the changed constraints.
                binding.viewTriangle.layoutParams = layoutParams1
                val layoutParams2 = binding.tvCallStatus.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.leftToRight = binding.viewTriangle.id
                layoutParams2.rightToLeft = ConstraintLayout.LayoutParams.UNSET
                layoutParams2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                binding.tvCallStatus.layoutParams = layoutParams2
                // ThemeAttrUtils resolves the theme attribute against the row's context, so the
                // left-side triangle, rectangle and text color follow the current theme.
                binding.viewTriangle.background =
                    ResourceUtils2.getDrawable(
                        ThemeAttrUtils.resolveResId(
                            context,
                            DrawableIds.wm_chat_left_text_triangle
                        )
                    )
                binding.tvCallStatus.background =
                    ResourceUtils2.getDrawable(
                        ThemeAttrUtils.resolveResId(
                            context,
                            DrawableIds.wm_chat_left_text_rectangle
                        )
                    )
                // Only received bubbles pick their icon by CommonValue.styleType: STYLE_WHITE uses
                // the light icon and any other style uses the dark one.
                val drawable =
                    ResourceUtils2.getDrawable(
                        if (CommonValue.styleType === CommonValue.StyleType.STYLE_WHITE) {
                            DrawableRes2.im_chat_voice_call_icon_light
                        } else {
                            DrawableRes2.im_chat_voice_call_icon_dark
                        }
                    )
                // setCompoundDrawables draws the icon with the bounds it already has, so they are
                // set here to a 16dp square. For example, at density 2.0 that is 32 by 32 pixels.
                drawable.setBounds(
                    0,
                    0,
                    SizeUtils.dp2px(16f), SizeUtils.dp2px(16f)
                )
                // The icon sits in the left slot for received messages. Sent messages use the
                // right slot instead.
                binding.tvCallStatus.setCompoundDrawables(drawable, null, null, null)
                // The text color comes from a theme attribute in DrawableIds, resolved to a color
                // resource through the context.
                binding.tvCallStatus.setTextColor(
                    ResourceUtils2.getColor(
                        ThemeAttrUtils.resolveResId(
                            context,
                            DrawableIds.wm_chat_left_text_color
                        )
                    )
                )
            } else {
                val layoutParams1 = binding.viewTriangle.layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.topToTop = binding.tvCallStatus.id
                layoutParams1.bottomToBottom = binding.layoutContainer.id
                layoutParams1.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                layoutParams1.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                binding.viewTriangle.layoutParams = layoutParams1
                val layoutParams2 = binding.tvCallStatus.layoutParams as ConstraintLayout.LayoutParams
                layoutParams2.leftToRight = ConstraintLayout.LayoutParams.UNSET
                layoutParams2.rightToLeft = binding.viewTriangle.id
                layoutParams2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                binding.tvCallStatus.layoutParams = layoutParams2
                binding.viewTriangle.background =
                    ResourceUtils2.getDrawable(
                        ThemeAttrUtils.resolveResId(
                            context,
                            DrawableIds.wm_chat_right_text_triangle
                        )
                    )
                binding.tvCallStatus.background =
                    ResourceUtils2.getDrawable(
                        ThemeAttrUtils.resolveResId(
                            context,
                            DrawableIds.wm_chat_right_text_rectangle
                        )
                    )
                // Sent bubbles always use the light icon, whatever the style type.
                val drawable =
                    ResourceUtils2.getDrawable(DrawableRes2.im_chat_voice_call_icon_light)
                drawable.setBounds(
                    0,
                    0,
                    SizeUtils.dp2px(16f), SizeUtils.dp2px(16f)
                )
                binding.tvCallStatus.setCompoundDrawables(null, null, drawable, null)
                binding.tvCallStatus.setTextColor(
                    ResourceUtils2.getColor(
                        ThemeAttrUtils.resolveResId(
                            context,
                            DrawableIds.wm_chat_right_text_color
                        )
                    )
                )
            }
        } catch (e: Throwable) {
            // An exception is only logged. Constraints, backgrounds or icons already set before it
            // stay applied.
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowVoiceCall", e)
        }
    }


}
