/*
 * Registered through AutoService as an IJumpFactory and handles jump paths for local share, chat
 * and online service. processWithPath matches the path against the companion constants and either
 * routes the share or starts the target screen; unmatched paths do nothing. Errors are logged and
 * reported as false.
 */
package wind.wm

import android.content.Context
import com.google.auto.service.AutoService
import com.selmetix.init.jump.interceptor.IJumpFactory
import com.selmetix.log.log1.Logger
import core.AppContextHolder
import jump.JumpConfig
import jump.JumpMeta
import jump.JumpParams
import app.res.StringRes2
import app.config.ResourceUtils2
import share.LocalShareRouter
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.model.ConversationModel
import wind.wm.activity.coversation.model.ConversationType
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.WMDataCenter

/**
 * AutoService generates the service-loader entry for IJumpFactory, so this class is found by
 * ServiceLoader lookup rather than by direct reference.
 */
@AutoService(IJumpFactory::class)
class WMJumpFactory : IJumpFactory {

    companion object {
        const val WM_CHAT = "/iwind/chat"
        const val WM_LOCAL_SHARE = "/iwind/choose/localshare"
        const val WM_ONLINE_SERVICE = "Windinfo/CustomerManager"
    }

    override fun configJumpMeta(configs: MutableList<JumpConfig<out JumpMeta>>) {
        kotlin.runCatching {
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMJumpFactory", it)
        }
    }

    /**
     * Only the local-share branch with a non-null "intent_type" returns true; the chat and
     * online-service branches start their screens and still fall through to false, as do unmatched
     * paths.
     */
    override fun processWithPath(
        context: Context,
        path: String,
        openType: String,
        bundle: JumpParams
    ): Boolean {
        return kotlin.runCatching {
            when (path) {
                WM_LOCAL_SHARE -> {
                    val type = bundle.extras.getString("intent_type")
                    if (type != null) {
                        LocalShareRouter.route(AppContextHolder.instance.getContext(), bundle.extras, type)
                        // A non-local return out of the inline runCatching lambda, ending
                        // processWithPath with true.
                        return true
                    }
                }

                WM_CHAT -> {
                    // Bundle.getInt returns 0 when "id" is absent.
                    val id = bundle.extras.getInt("id")
                    val username = bundle.extras.getString("userName")
                    var nickname = WMDataCenter.instance.getUserName(id)
                    // When the data center has no name for the id, the label becomes the passed
                    // userName followed by the resource string in parentheses, e.g. "u1(" + text +
                    // ")".
                    if (nickname == null) {
                        nickname = username + "(${ResourceUtils2.getString(StringRes2.WM_00000266)})"
                    }
                    WMChatActivity.start(
                        context, ConversationModel(
                            if (ChatExtensions.isSingleChat(id)) ConversationType.SINGLE else ConversationType.GROUP,
                            id,
                            nickname,
                            0
                        )
                    )
                }

                WM_ONLINE_SERVICE -> {
                    WMOnlineServiceChatFragment.start(context)
                }
            }
            false
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMJumpFactory", it)
        }.getOrDefault(false)
    }

    override fun processWithFucId(
        context: Context,
        functionId: String,
        openType: String,
        bundle: JumpParams
    ): Boolean {
        return kotlin.runCatching {
            false
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.WMJumpFactory", it)
        }.getOrDefault(false)
    }
}
