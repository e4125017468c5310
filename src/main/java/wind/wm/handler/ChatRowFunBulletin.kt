/*
 * Renders a bulletin sub-type chat message as a card whose bubble is two thirds of the screen
 * width. addContentView inflates the layout and must run before bindContent2, since binding is
 * lateinit and reading it earlier throws. bindContent2 parses the raw message into a title model,
 * fills the texts, and makes a tap pass the parsed id and title to the chat navigator.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ResourceUtils2
import com.milerix.android.iwind.handler.parser.ListMessageParser
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.init.config.UIScreen
import fx.StringRes
import gx.FunReportBinding
import lh.ServiceLocator
import mh.ChatNavigator
import t60.BaseRowBinding
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.decodeBase64OrDefault
import wind.wm.model.FunSubType

/**
 * 公告
 */
class ChatRowFunBulletin(baseBinding: BaseRowBinding):BaseChatRow(baseBinding) {

    lateinit var binding: FunReportBinding

    override fun addContentView(parent: ViewGroup) {
        binding = FunReportBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        parent.addView(binding.root)
        //设置内容的宽度是总宽度的三分之二
        UIScreen.getScreenWidth(parent.context).takeIf { it != 0 }?.let {
            // Float math keeps the fraction before truncating: 1080 px gives 720, 1000 px gives
            // 666. A width of 0 skips this, so the inflated width stays.
            binding.bubbleBg.layoutParams.width = ((it * 1f / 3) * 2).toInt()
        }

    }

    override fun bindContent2() {
        binding.run {
            // Exactly one of the two tags is visible, chosen by the message direction.
            sendTag.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            receiveTag.visibility = if (model.isReceive) View.VISIBLE else View.GONE
            // The lambda reads fields by position from index 1, leaving index 0 unread; getOrNull
            // gives null on short input, which decodes with "" as the fallback instead of failing.
            val messageBody = ParseManager.instance.parseWith(model.originalMsg,ListMessageParser(10, FunSubType.BULLETIN.subType) {
                NewsTitleModel().also { news ->
                    news.newsId = decodeBase64OrDefault(it.getOrNull(1), "")
                    news.title = decodeBase64OrDefault(it.getOrNull(2), "")
                    news.newsTime = decodeBase64OrDefault(it.getOrNull(3), "")
                    news.snap = decodeBase64OrDefault(it.getOrNull(4), "")
                    // An empty or non-numeric value becomes 0.
                    news.sourcetype = decodeBase64OrDefault(it.getOrNull(5), "").toIntOrNull() ?: 0
                }
            })
            shareLabel.text = ResourceUtils2.getString(StringRes.share_bulletin)
            checkLabel.text = ResourceUtils2.getString(StringRes.check_attachment)
            titleText.text = messageBody?.title
            bubbleBg.setOnClickListener {
                // If parsing returned null, a model with null id and title is still sent to the
                // navigator.
                messageBody.run {
                    NewsTitleModel().also { news ->
                        news.newsId = this?.newsId
                        news.title = this?.title
                        //跳转
                        ServiceLocator.get(ChatNavigator::class.java)
                            .jumpInfoActivity("03", news)
                    }
                }
            }
        }
    }

}
