/*
 * Acts as both a chat handler and a share handler for research reports. View type 103 gets a
 * ChatRowReport, and ShareInfo of type 5 is accepted for sharing. handle copies the document
 * fields of an IWindShareRppModel into ShareRppInfo and serializes it with Gson. It escapes the
 * whole JSON and builds a raw body of type 103, version "1.1", the same number that
 * matchesViewType checks.
 */
package wind.wm.handler

import android.content.Context
import android.widget.Toast

import sharedata.ShareInfo

import com.blankj.utilcode.util.GsonUtils
import com.google.auto.service.AutoService

import chathandler.ChatMessageHandler

import app.config.ToastUtils2
import app.config.ResourceUtils2

import sharehandler.ShareHandler2

import escape.enc as esc

import share.model.IWindShareRppModel

import chatbinding.BaseRowBinding

import w10.PermissionStrings

import wind.net.model.response.ShareRppInfo
import wind.wm.activity.chat.chatrow.BaseRow
import wind.wm.manager.BuildManager

@AutoService(ChatMessageHandler::class, ShareHandler2::class)
internal class ReportMessageHandler : ChatMessageHandler, ShareHandler2 {
    override fun matchesViewType(viewType: Int): Boolean {
        return viewType == 103
    }

    override fun createViewHolder(baseBinding: BaseRowBinding): BaseRow {
        return ChatRowReport(baseBinding)
    }

    override fun canHandle(any: Any): Boolean {
        return any is ShareInfo && any.type == 5
    }

    override fun handle(context: Context, any: Any) {
        any as ShareInfo
        // Content wins over stream; only a non-null IWindShareRppModel gets past the check below.
        val data = any.content ?: any.stream
        if (data == null || data !is IWindShareRppModel) {
            ToastUtils2.showToast(ResourceUtils2.getString(PermissionStrings.share_failed), Toast.LENGTH_SHORT)
            return
        }

        val info = ShareRppInfo()
        info.title = data.getDocTitle()
        info.rppId = data.getDocId()
        info.dealerName = data.getDocDealerName()
        info.docPermission = data.getDocPermission()
        info.pdfPermission = data.getPdfPermission()
        info.brokerId = data.getBrokerid()

        val json = GsonUtils.toJson(info);
        // A null body ends handle without a toast, and nothing is forwarded.
        val body = BuildManager.buildRawBody(bodyType = 103, bodyStr = json.esc(), version = "1.1")

        shareForward(context, body ?: return, "iWind分享研报")
    }
}
