/*
 * Shows a message's big emoji as a single image inside the shared chat bubble. addContentView puts
 * the emoji layout into the container during createView, and bindContent2 sets the image on each
 * bind.
 */
package wind.wm.activity.chat.chatrow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selmetix.log.log1.Logger

import databinding.BaseRowBinding
import wind.wm.activity.chat.chatrow.TextBigEmojiBinding

class ChatRowTextBigEmoji(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    private lateinit var binding: TextBigEmojiBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = TextBigEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowTextBigEmoji", e)
        }
    }

    override fun bindContent2() {
        try {
            // Uses bigIcon when it is nonzero and icon otherwise. With no bigEmoji the image is
            // hidden, so a recycled row does not keep showing an earlier emoji.
            if (model.bigEmoji != null) {
                binding.emojiIv.setImageResource(
                    if (model.bigEmoji!!.bigIcon != 0) model.bigEmoji!!.bigIcon else model.bigEmoji!!.icon
                )
                binding.emojiIv.visibility = View.VISIBLE
            } else {
                binding.emojiIv.visibility = View.GONE
            }
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowTextBigEmoji", e)
        }
    }
}
