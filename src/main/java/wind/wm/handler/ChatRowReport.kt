/*
 * Renders a chat row for a shared report and opens the document when it is tapped. addContentView
 * inflates a FunReportBinding and sets its bubble width from the screen width. bindContent2 shows
 * either the send tag or the receive tag, decodes the message through ReportInfoParser into a
 * ShareRppInfo, and shows its title. A tap passes a SimpleDocumentInfo, built from the report id
 * and title, to the ChatNavigator taken from ServiceLocator. binding is lateinit, so
 * addContentView has to come first.
 */
package wind.wm.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.selmetix.base.config.report.SimpleDocumentInfo
import com.selmetix.init.config.UIScreen
import com.selmetix.log.log1.Logger
import gx.FunReportBinding
import lh.ServiceLocator
import mh.ChatNavigator
import t60.BaseRowBinding
import wind.net.model.response.ShareRppInfo
import wind.wm.activity.chat.chatrow.BaseChatRow
import wind.wm.manager.ParseManager
import wind.wm.manager.parser.body.BodyParser
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

class ChatRowReport(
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
            // With a width of 0, the layout's own width is kept.
            if (screenWidth != 0) {
                val lp = binding.bubbleBg.layoutParams
                // The float math keeps the fraction until the end. For example, 1001 px gives
                // 667.33, which truncates to 667.
                lp.width = (screenWidth * 1f / 3 * 2).toInt()
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowReport", e)
        }
    }

    override fun bindContent2() {
        try {
            // Exactly one of the two tags is visible, chosen by model.isReceive.
            binding.sendTag.visibility = if (model.isReceive) View.GONE else View.VISIBLE
            binding.receiveTag.visibility = if (model.isReceive) View.VISIBLE else View.GONE

            // A null result clears the title, and a later tap then returns early in
            // openReportDetail.
            val info = ParseManager.parseWith(model.originalMsg, ReportInfoParser())
            binding.titleText.text = info?.title
            binding.bubbleBg.setOnClickListener {
                openReportDetail(info, it)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowReport", e)
        }
    }

    companion object {
        private fun openReportDetail(info: ShareRppInfo?, v: View) {
            // A null info, a null id or a blank id all end here, so tapping such a row does
            // nothing.
            if (info?.rppId.isNullOrBlank()) {
                return
            }
            try {
                val simpleDocumentInfo = SimpleDocumentInfo()
                simpleDocumentInfo.setDocId(info?.rppId)
                simpleDocumentInfo.setDocTitle(info?.title)

                ServiceLocator.get(ChatNavigator::class.java)
                    .jumpInfoActivity("05", simpleDocumentInfo)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.handler.ChatRowReport", e)
            }
        }
    }

    class ReportInfoParser : BodyParser<ShareRppInfo> {
        override val messageType: Int = 103

        /**
         * Only body element 0 is decoded; the header and charset are ignored. A missing element is
         * passed to Gson with "" as the fallback text.
         */
        override fun parse(header: List<String>, body: List<String>, charset: Charset): ShareRppInfo? {
            try {
                val info = GsonUtils.fromJson(
                    body.getOrNull(0).decodeBase64OrDefault(""),
                    ShareRppInfo::class.java
                )
                return info
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.handler.ChatRowReport\$onBindViewData\$info\$1",
                    e
                )
            }
            // Only an exception thrown above leads here, so the caller receives null and the row
            // shows no title.
            return null
        }
    }
}
