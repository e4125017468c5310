/*
 * Renders a chat row for a shared news item and opens the news detail when it is tapped.
 * addContentView inflates a FunReportBinding and sets its bubble width from the screen width.
 * bindContent2 shows either the send tag or the receive tag, decodes the message through
 * NewsBodyParser2 into a NewsInfo, and sets the labels and title. A tap on the bubble copies the
 * id and title into a NewsTitleModel and passes it to the ChatNavigator taken from ServiceLocator.
 * addContentView must run before bindContent2, because binding is lateinit.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import fx.StringRes
import gx.FunReportBinding
import app.config.ResourceUtils2
import lh.ServiceLocator
import mh.ChatNavigator
import t60.BaseRowBinding
import wind.net.model.response.NewsInfo as ShareNewsInfo
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

class ChatRowNews(
    baseBinding: BaseRowBinding
) : BaseChatRow(baseBinding) {

    lateinit var binding: FunReportBinding

    override fun addContentView(parent: ViewGroup) {
        try {
            binding = FunReportBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            parent.addView(binding.root)

            // The bubble takes two thirds of the screen width
            val screenWidth = UIScreen.getScreenWidth(parent.context)
            // A width of 0 skips the resize, so the bubble keeps the width from its layout.
            if (screenWidth != 0) {
                val lp = binding.bubbleBg.layoutParams
                // Multiplying by 1f keeps the division in floating point. For 1001 px this gives
                // 667, where integer math would give 333 * 2 = 666.
                lp.width = (screenWidth * 1f / 3 * 2).toInt()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowNews", e)
        }
    }

    override fun bindContent2() {
        try {
            // The two lines always make exactly one of the send and receive tags visible.
            binding.sendTag.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receiveTag.visibility = if (model.isReceive) View.VISIBLE else View.GONE

            // When parsing fails, messageBody is null, so the title is cleared. A tap still calls
            // openNewsDetail, with a null id and title.
            val messageBody = ParseManager.parseWith(model.originalMsg, NewsBodyParser2())
            binding.shareLabel.text = ResourceUtils2.getString(StringRes.share_news)
            binding.checkLabel.text = ResourceUtils2.getString(StringRes.check_news)
            binding.titleText.text = messageBody?.title
            binding.bubbleBg.setOnClickListener {
                openNewsDetail(messageBody, it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowNews", e)
        }
    }

    companion object {
        private fun openNewsDetail(messageBody: ShareNewsInfo?, v: View) {
            try {
                val newsTitleModel = NewsTitleModel()
                newsTitleModel.newsId = messageBody?.newsId
                newsTitleModel.title = messageBody?.title
                ServiceLocator.get(ChatNavigator::class.java)
                    .jumpInfoActivity("01", newsTitleModel)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowNews", e)
            }
        }
    }

    class NewsBodyParser2 : BodyParser<ShareNewsInfo> {
        override val messageType: Int = 101

        /**
         * Only the first body element is read; the header and charset are not used. A missing
         * element is decoded with "" as its fallback before it reaches Gson.
         */
        override fun parse(header: List<String>, body: List<String>, charset: Charset): ShareNewsInfo? {
            try {
                val news = GsonUtils.fromJson(
                    body.getOrNull(0).decodeBase64OrDefault(""),
                    ShareNewsInfo::class.java
                )
                return news
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.handler.ChatRowNews\$onBindViewData\$messageBody\$1",
                    e
                )
            }
            // Reached only when decoding or Gson threw, and the error has already been logged.
            return null
        }
    }
}
