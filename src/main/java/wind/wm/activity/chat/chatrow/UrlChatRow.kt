/*
 * Shows a link-preview message as a chat row with title, summary and icon, and opens the link when
 * the row is tapped. addContentView inflates the layout and sets the bubble to two thirds of the
 * screen width; bindContent2 then fills it from model.messageInfo.urlInfo and sets the click
 * listener, which passes the url to openUrl. openUrl filters and normalizes the link, then gives
 * it to the first registered UrlHandler or to an ACTION_VIEW intent. Each method logs any
 * Throwable instead of throwing.
 */
package wind.wm.activity.chat.chatrow

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger

import app.res.DrawableRes2

import app.http2.UrlUtils

import urlhandler.UrlHandler
import urlhandler.UrlHandlerRegistry

import java.util.Locale

import databinding.BaseRowBinding
import databinding.UrlRowBinding

class UrlChatRow(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {

    lateinit var binding: UrlRowBinding

    private fun onRootClick(v: View) {
        try {
            openUrl(model.messageInfo?.urlInfo?.url)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUrl23", e)
        }
    }

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = UrlRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parent.addView(binding.root)
            val screenWidth = UIScreen.getScreenWidth(parent.context)
            // A width of 0 keeps the layout's own width; for example, 1080 px gives 1080 / 3 * 2 =
            // 720 px.
            if (screenWidth != 0) {
                binding.bubbleBg.layoutParams.width = (screenWidth * 1.0f / 3 * 2).toInt()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUrl23", e)
        }
    }

    override fun bindContent2() {
        try {
            // Exactly one spacer is shown: rightSpacer for received messages, leftSpacer for sent
            // ones.
            binding.leftSpacer.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.rightSpacer.visibility = if (model.isReceive) View.VISIBLE else View.GONE
            binding.titleText.text = model.messageInfo?.urlInfo?.title
            binding.contentText.text = model.messageInfo?.urlInfo?.content
            (Glide.with(context)
                    .load(model.messageInfo?.urlInfo?.icon)
                    .placeholder(DrawableRes2.im_chat_item_file) as RequestBuilder<Drawable>)
                .into(binding.icon)
            binding.root.setOnClickListener { v: View -> onRootClick(v) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUrl23", e)
        }
    }

    fun openUrl(url: String?) {
        try {
            if (url.isNullOrEmpty())
                return

            if (!UrlUtils.isHttpUrl(url)
                && !url.lowercase(Locale.ROOT).startsWith("ftp")
                && !url.lowercase(Locale.ROOT).startsWith("www.")
            )
                return

            val fullUrl: String = if (url.lowercase(Locale.ROOT).startsWith("www.")) {
                UrlUtils.addHttpPrefix(url)
            } else {
                url
            }
            // the first registered handler takes the link, otherwise the system opens it
            val handlers = UrlHandlerRegistry.getHandlers()
            if (handlers.isNotEmpty()) {
                val urlHandler: UrlHandler = handlers[0]
                urlHandler.handleUrl(context, fullUrl)
                return
            }
            val uri = Uri.parse(fullUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.chatrow.ChatRowUrl23", e)
        }
    }
}
