/*
 * Acts as both a chat row factory and a share handler for new-stock items. For display, it matches
 * the view type that FunSubTypeResolver derives from STOCK_NEW and builds ChatRowFunStockNew rows.
 * For sharing, it accepts ShareInfo of type 11 and takes its content, or its stream when content
 * is null. It requires a NewStockModel, encodes it with StockNewBodyBuilder for the logged-in user
 * and forwards the result.
 */
package wind.wm.handler

import android.content.Context
import android.widget.Toast

import sharedata.ShareInfo

import com.google.auto.service.AutoService
import com.selmetix.base.config.xml.NewStockModel

import chathandler.ChatMessageHandler

import app.config.ResourceUtils2
import app.config.ToastUtils2

import sharehandler.ShareHandler2

import escape.enc as esc

import chatbinding.BaseRowBinding

import w10.PermissionStrings

import wind.wm.activity.chat.chatrow.BaseRow
import wind.wm.manager.BuildManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.builder.body.BodyBuilder
import wind.wm.manager.builder.body.BodyBuilderHolder
import wind.wm.model.FunSubType
import wind.wm.model.FunSubTypeResolver

@AutoService(ChatMessageHandler::class, ShareHandler2::class)
internal class FunStockNewMessageHandler : ChatMessageHandler, ShareHandler2 {
    override fun matchesViewType(viewType: Int): Boolean {
        return viewType == FunSubTypeResolver.toViewType(FunSubType.STOCK_NEW)
    }

    override fun createViewHolder(baseBinding: BaseRowBinding): BaseRow {
        return ChatRowFunStockNew(baseBinding)
    }

    override fun canHandle(any: Any): Boolean {
        return any is ShareInfo && any.type == 11
    }

    /**
     * A payload that is missing or of the wrong class shows a failure toast; a null result from
     * encodeBody ends the call silently, with nothing forwarded.
     */
    override fun handle(context: Context, any: Any) {
        any as ShareInfo
        val data = any.content ?: any.stream
        if (data == null || data !is NewStockModel) {
            ToastUtils2.showToast(ResourceUtils2.getString(PermissionStrings.share_failed), Toast.LENGTH_SHORT)
            return
        }
        // A function message (10) of the new-stock kind, as the row that matchesViewType claims reads it.
        shareForward(context, BuildManager.encodeBody(WMDataCenter.loginUserId, data, BodyBuilderHolder(StockNewBodyBuilder())) ?: return, "iWind分享新券")
    }

    /**
     * Pairs the pipe-joined field string with STOCK_NEW's sub type, the same enum entry that
     * matchesViewType uses.
     */
    class StockNewBodyBuilder : BodyBuilder<NewStockModel> {
        // Fields joined with '|' in a fixed order
        override fun build( t: NewStockModel ): String {
            // The order is wind code, name, price, apply date, allocation date, listed date, stock
            // type; each value passes through esc first.
            return "${t.windCode.esc()}|${t.stockName.esc()}|${t.stockPrice.esc()}|${t.applyDate.esc()}|${t.allocationDate.esc()}|${t.listedDate.esc()}|${t.stockType.esc()}"
        }

        override fun getType(): Int {
            return FunSubType.STOCK_NEW.subType
        }
    }
}
