/*
 * Renders a chat row for a shared bulletin and opens it on tap. addContentView inflates the bubble
 * and must run before bindContent2, because binding is lateinit. bindContent2 shows either the
 * send tag or the receive tag and sets both labels. It then parses the raw message through
 * ShareInfoParser to get the title and the click target. The parser takes the first body field,
 * base64-decodes it (falling back to an empty string) and reads that JSON as ShareNaInfo.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.GsonUtils
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.init.config.UIScreen

import fx.StringRes as BulletinStrings

import java.nio.charset.Charset

import navigation.ChatNavigator

import ralrator.ServiceLocator

import app.config.ResourceUtils2

import chatbinding.BaseRowBinding

import wind.net.model.response.ShareNaInfo
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.decodeBase64OrDefault

import gx.FunReportBinding

class ChatRowBulletin(baseBinding: BaseRowBinding) : BaseChatRow(baseBinding) {
    lateinit var binding: FunReportBinding

    override fun addContentView( parent: ViewGroup) {
        binding = FunReportBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        parent.addView(binding.root)
        // A width of 0 keeps the layout's own width; otherwise a 1080 px screen gives 1080 * 1f /
        // 3 * 2 = 720 px.
        val width = UIScreen.getScreenWidth(parent.context)
        if (width != 0) {
            // Bubble takes two thirds of the screen width
            binding.bubbleBg.layoutParams.width = (width * 1f / 3 * 2).toInt()
        }
    }

    override fun bindContent2() {
        binding.sendTag.visibility = if (model.isReceive) View.GONE else View.VISIBLE
        binding.receiveTag.visibility = if (model.isReceive) View.VISIBLE else View.GONE
        // The result is nullable, so the title and the click target below may be null.
        val shareCommUrlInfo = ParseManager.parseWith(model.originalMsg, ShareInfoParser())
        binding.shareLabel.text = ResourceUtils2.getString(BulletinStrings.share_bulletin)
        binding.checkLabel.text = ResourceUtils2.getString(BulletinStrings.check_attachment)
        binding.titleText.text = shareCommUrlInfo?.title
        // The click keeps the info parsed at bind time, so a rebind installs a new listener with
        // fresh data.
        binding.bubbleBg.setOnClickListener { openBulletin(shareCommUrlInfo, it) }
    }
    class ShareInfoParser : BodyParser<ShareNaInfo> {
        override val messageType: Int = 102

        override fun parse(
            header: List<String>,
            body: List<String>,
            charset: Charset,
        ): ShareNaInfo {
            return body.getOrNull(0).decodeBase64OrDefault("")
                .let { GsonUtils.fromJson(it, ShareNaInfo::class.java) }
        }
    }

    companion object {
        /**
         * Copies the id and title, null when parsing gave nothing, into a NewsTitleModel and hands
         * it to the ChatNavigator taken from ServiceLocator.
         */
        private fun openBulletin(shareNaInfo: ShareNaInfo?, view: View) {
            val news = NewsTitleModel()
            news.newsId = shareNaInfo?.naId
            news.title = shareNaInfo?.title
            ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("03", news)
        }
    }
}
