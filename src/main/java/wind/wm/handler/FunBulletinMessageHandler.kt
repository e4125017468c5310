/*
 * Plugs bulletin shares into the chat and share handler registries through AutoService. canHandle
 * claims a ShareInfo of type 4, and handle encodes its news model as a bulletin body for the
 * logged-in user, then opens the forward picker. Every method runs inside runCatching and logs any
 * throwable under one fixed tag. It then falls back to false or null, or just returns.
 */
package wind.wm.handler

import android.widget.Toast
import android.content.Context
import c10.ShareInfo
import com.google.auto.service.AutoService
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.log.log1.Logger
import d10.ShareHandler2
import dd0.ChatRowExtras
import ja0.ChatMessageHandler
import app.config.ResourceUtils2
import app.config.ToastUtils2
import escape.enc as escape
import share.model.IWindShareNewsModel
import t60.BaseRowBinding
import w10.PermissionStrings
import wind.wm.activity.chat.chatrow.BaseRow
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.manager.BuildManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.builder.body.BodyBuilder
import wind.wm.manager.builder.body.BodyBuilderHolder
import wind.wm.model.ChatMessage
import wind.wm.model.FunSubType
import wind.wm.model.FunSubTypeResolver

@AutoService(ChatMessageHandler::class, ShareHandler2::class)
class FunBulletinMessageHandler : ChatMessageHandler, ShareHandler2 {
    /**
     * Only a ShareInfo whose type is 4 is claimed; any other object, or a thrown exception, yields
     * false.
     */
    override fun canHandle(any: Any): Boolean = kotlin.runCatching { any is ShareInfo && any.type == 4 }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunBulletinMessageHandlerImpl", it) }.getOrDefault(false)

    override fun getHandlerName(): String? = kotlin.runCatching { super.getHandlerName() }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunBulletinMessageHandlerImpl", it) }.getOrNull()

    /**
     * The row is built straight from the passed binding; if construction throws, null is returned
     * instead.
     */
    override fun createViewHolder(baseBinding: BaseRowBinding): BaseRow? = kotlin.runCatching { ChatRowFunBulletin(baseBinding) }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunBulletinMessageHandlerImpl", it) }.getOrNull()

    override fun handle(context: Context, any: Any) {
        kotlin.runCatching {
            // A non-ShareInfo argument throws here and only reaches the onFailure logger, so no
            // failure toast is shown for it.
            any as ShareInfo //可能转换异常
            var model: Any? = any.content
            if (model == null) {
                model = any.stream
            }
            // The share-failed toast appears only when neither content nor the stream fallback is
            // an IWindShareNewsModel.
            if (model != null && model is IWindShareNewsModel) {
                val functionBodyBuilder = object : BodyBuilder<NewsTitleModel> {
                    override fun getType(): Int {
                        // Reports the BULLETIN sub type, the same FunSubType that matchesViewType
                        // resolves.
                        return FunSubType.BULLETIN.subType
                    }

                    override fun build(t: NewsTitleModel): String {
                        return StringBuilder().apply {
                            // Five fields pass through escape and are joined by | in the order
                            // newsId, title, newsTime, snap, sourcetype; sourcetype is turned into
                            // a string first.
                            append(t.newsId.escape())
                            append("|")
                            append(t.title.escape())
                            append("|")
                            append(t.newsTime.escape())
                            append("|")
                            append(t.snap.escape())
                            append("|")
                            append(t.sourcetype.toString().escape())
                        }.toString()
                    }
                }

                val functionBodyBuilderHolder = BodyBuilderHolder(functionBodyBuilder)
                // 构建文案
                val logString = BuildManager.encodeBody(WMDataCenter.instance.loginUserId, NewsTitleModel().apply {
                    newsId = model.newsId
                    title = model.title
                    newsTime = model.newsTime
                    snap = model.snap
                    sourcetype = model.sourcetype
                    windCode = model.windCode
                    repeatcount = model.repeatcount
                }, functionBodyBuilderHolder)

                // A null body leaves the block early: nothing is forwarded and no toast appears.
                shareForward(context, logString ?: return@runCatching, "iWind分享公告")
            } else {
                ToastUtils2.show(ResourceUtils2.getString(PermissionStrings.share_failed), Toast.LENGTH_SHORT)
            }
        }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunBulletinMessageHandlerImpl", it) }
    }

    /**
     * True only for the view type resolved for BULLETIN; a resolver exception gives false.
     */
    override fun matchesViewType(viewType: Int): Boolean = kotlin.runCatching { viewType == FunSubTypeResolver.getViewType(FunSubType.BULLETIN) }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunBulletinMessageHandlerImpl", it) }.getOrDefault(false)

    override fun createEntry(context: Context, function: Function1<ChatViewModel.MessageType.SimpleMessage, Unit>): Pair<ChatMessage, ChatRowExtras>? = kotlin.runCatching { super.createEntry(context, function) }.onFailure { Logger.getInstance().tryCatchLog("wind.wm.handler.FunBulletinMessageHandlerImpl", it) }.getOrNull()
}
