/*
 * Turns outgoing chat payloads into encoded message strings. buildMessagePair picks a body builder
 * from the runtime type of the body and gets a protocol object from createProtocol, which chooses
 * it from a version string. It then hands both to MessageProtocols.MessageEncoder. createProtocol
 * forces version "1.3" when the conversation is the active online-service group with smart service
 * enabled; otherwise it uses the requested version, or "1.2" when none is given. Each public entry
 * point runs inside runCatching, logs failures through Logger, and returns null instead of
 * throwing.
 */
package wind.wm.manager

import android.widget.Toast
import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2
import app.config.ToastUtils2

import app.res.StringRes2

import protocol.MessageProtocols
import protocol.PlainProtocol
import protocol.ProtocolV12
import protocol.ProtocolV13

import tail.TailContext

import wind.net.model.response.ChatInfo
import wind.net.model.response.CustomShareUrlInfo
import wind.net.model.response.FunctionGroupFileInfo
import wind.net.model.response.FunctionInfo
import wind.net.model.response.FunctionProfileInfo
import wind.net.model.response.GroupShareInfo
import wind.net.model.response.ImFilesInfo
import wind.net.model.response.MultiMessagesInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.UrlInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.net.model.response.VoipMeetingInfo
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.manager.builder.body.BodyBuilder
import wind.wm.manager.builder.body.BodyBuilderHolder
import wind.wm.manager.builder.body.CombinedBodyBuilder
import wind.wm.manager.builder.body.CustomShareBodyBuilder
import wind.wm.manager.builder.body.FileBodyBuilder
import wind.wm.manager.builder.body.FunctionSubBodyGroupFileBuilder
import wind.wm.manager.builder.body.FunctionSubBodyProfileBuilder
import wind.wm.manager.builder.body.GroupShareBodyBuilder
import wind.wm.manager.builder.body.MultipleBodyBuilder
import wind.wm.manager.builder.body.PictureBodyBuilder
import wind.wm.manager.builder.body.ThumbnailPictureBodyBuilder
import wind.wm.manager.builder.body.UrlBodyBuilder
import wind.wm.manager.builder.body.VideoBodyBuilder
import wind.wm.manager.builder.body.ThumbnailVideoBodyBuilder
import wind.wm.manager.builder.body.VoiceBodyBuilder
import wind.wm.manager.builder.body.VoipMeetingBodyBuilder
import wind.wm.manager.builder.tail.TailSubType

/**
 *
 * 构建消息体管理类
 *
 */
object BuildManager {


    // 构建消息体
    @JvmOverloads
    fun buildMessageBody(
        userId: Int = WMDataCenter.instance.loginUserId,
        body: Any?,
        version: String? = null,
        subMessageTail: String = "",
    ): String? {
        // Keeps only the encoded string and drops the label from the pair. The result is null when
        // buildMessagePair returns null or throws.
        return runCatching {
            buildMessagePair(userId, body, version, subMessageTail)?.first
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
        }.getOrNull()
    }

    /**
     * Encodes with a builder the caller supplies. The protocol is requested with a null tail and
     * conversation id 0, so the version comes from the argument or getDefaultVersion unless the
     * smart-service check happens to match id 0.
     */
    @JvmOverloads
    fun <T>encodeBody(userId: Int, body: T, bodyBuilder: BodyBuilder<T>, version: String? = null): String? {
        return runCatching {
            // runCatching is inline, so this return leaves encodeBody directly on success.
            // Exceptions are still caught and logged by onFailure below.
            return MessageProtocols.MessageEncoder.encode(
                createProtocol(userId, version, bodyBuilder.getVersion(), null, 0),
                builder = bodyBuilder,
                body = body,
            )
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
        }.getOrNull()
    }

    // 构建消息体
    @JvmOverloads
    fun buildMessagePair(
        userId: Int = WMDataCenter.instance.loginUserId,
        body: Any?,
        version: String? = null,
        subMessageTail: String = "",
        conversationId: Int = 0,
    ): Pair<String?, String>? {
        // The second element of the pair is a short label for the message kind. Unsupported body
        // types yield null.
        return runCatching {
            // Each branch that uses return exits buildMessagePair directly. The other branches
            // supply the when value, which runCatching wraps.
            return when (body) {
                is String -> {   // 文本
                    // 构建消息体的版本与要求的版本不一致时,升级版本
                    val realBody = if (ParseManager.extractVersion(body) != version) {
                        // If the content cannot be extracted, the original string is sent
                        // unchanged.
                        val tempBodyStr: String? =  ParseManager.parseContent(body)
                        if (tempBodyStr != null) {
                            // buildRawBody returns null on failure, so realBody can be null here.
                            // The caller then gets a null string with an empty label.
                            buildRawBody(userId, ParseManager.parseBodyType(body), tempBodyStr, version)
                        } else body
                    } else {
                        body
                    }
                    return realBody to ""
                }

                is ChatInfo -> {
                    // Text messages default to "1.1", which maps to PlainProtocol, unless the
                    // smart-service override in createProtocol forces "1.3".
                    val builder = CombinedBodyBuilder()
                    val msgVersion = if (version == null) "1.1" else version
                    // Text with no @ mentions and no quotes takes the plain path and passes no
                    // extra context.
                    if (body.tailModel?.atModel?.atList.isNullOrEmpty()
                        && body.tailModel?.quoteModel?.quoteList.isNullOrEmpty()) { // 普通文本
                        // The !! turns a null protocol into an exception. runCatching catches it,
                        // logs it and returns null.
                        return createProtocol(userId, msgVersion, builder.getVersion(), subMessageTail, conversationId)!!
                            .buildMessage(builder = builder, body = body, extra = null) to "iapp发送文本"
                    }
                    // The @/quote path passes this context to buildMessage as extra.
                    val tailContext = TailContext()
                    //智能客服处理
                    if (subMessageTail.isEmpty() && isSmartServiceConversation(conversationId)) {
                        body.tailModel?.smartServiceModel = TailSubType.SmartService(
                            if (WMDataCenter.instance.isChineseLocale()) 1 else 2
                        )
                    }
                    // 带@或引用的文本使用1.3协议
                    return createProtocol(
                        userId, "1.3", builder.getVersion(), subMessageTail, conversationId
                    )!!.buildMessage(builder = builder, body = body, extra = tailContext) to "iapp发送文本"
                }

                is PictureInfo -> {   // 图片
                    // A non-empty thumbnailTag selects the thumbnail variant of the picture
                    // builder.
                    val builder = if (body.thumbnailTag.isNullOrEmpty()) PictureBodyBuilder() else ThumbnailPictureBodyBuilder()
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp发送图片"
                }

                is VideoInfo -> {   // 视频
                    // A non-empty thumbnailTag selects the thumbnail video builder.
                    val tempBuilder = if (body.thumbnailTag.isNullOrEmpty()) VideoBodyBuilder() else ThumbnailVideoBodyBuilder()
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, tempBuilder.getVersion(), subMessageTail, conversationId),
                        builder = tempBuilder,
                        body = body,
                    ) to "iapp发送视频"
                }

                is VoiceInfo -> {   // 语音消息
                    val builder = VoiceBodyBuilder()
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp发送语音消息"
                }

                is ImFilesInfo -> {   // 文件
                    val builder = FileBodyBuilder()
                    // File messages default to "1.1" (PlainProtocol) when no version is requested.
                    val msgVersion = if (version == null) "1.1" else version
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, msgVersion, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp发送文件"
                }

                is VoipMeetingInfo -> {   // 语音通话
                    val builder = VoipMeetingBodyBuilder()
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp发送语音通话"
                }

                is FunctionProfileInfo -> {   // 个人名片
                    val builder = FunctionSubBodyProfileBuilder()
                    // The sub-body builder is wrapped in a holder. The protocol's subVersion is
                    // read from the holder, not from the inner builder.
                    val bodyBuilderHolder = BodyBuilderHolder(builder)
                    return MessageProtocols.MessageEncoder.encode(
                                createProtocol(userId, version, bodyBuilderHolder.getVersion(), subMessageTail, conversationId),
                                builder = bodyBuilderHolder,
                                body = body,
                            ) to "iapp发送个人名片"
                }

                is FunctionGroupFileInfo -> {   // 群文件
                    val builder = FunctionSubBodyGroupFileBuilder()
                    val bodyBuilderHolder = BodyBuilderHolder(builder)
                    return MessageProtocols.MessageEncoder.encode(
                                createProtocol(userId, version, bodyBuilderHolder.getVersion(), subMessageTail, conversationId),
                                builder = bodyBuilderHolder,
                                body = body,
                            ) to "iapp发送群文件"
                }

                is FunctionInfo -> {
                    // Unlike the other builders, this one is constructed with the body itself.
                    val builder = FunctionInfoBodyBuilder(body)
                    val bodyBuilderHolder = BodyBuilderHolder(builder)
                    return MessageProtocols.MessageEncoder.encode(
                                createProtocol(userId, version, bodyBuilderHolder.getVersion(), subMessageTail, conversationId),
                                builder = bodyBuilderHolder,
                                body = body,
                            ) to "iapp发送功能消息"
                }

                is MultiMessagesInfo -> {   // 多条转发
                    val builder = MultipleBodyBuilder()
                    val multiPair = MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp发送多条转发"
                    // An encoded forward longer than 32767 characters shows a long toast and
                    // returns null instead of the pair. If encode returned null, the !! throws,
                    // and the exception is logged before null is returned.
                    if (multiPair.first!!.length > 32767) {
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp58), Toast.LENGTH_LONG)
                        return null
                    } else return multiPair
                }

                is UrlInfo -> {   // 分享URL
                    val builder = UrlBodyBuilder()
                    // URL shares default to "1.2.2". That string is neither "1.3" nor "1.1", so
                    // createProtocol builds a ProtocolV12 carrying "1.2.2".
                    val msgVersion = if (version == null) "1.2.2" else version
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, msgVersion, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp分享URL"
                }

                is CustomShareUrlInfo -> {   // 分享网页应用(定制分享)
                    val builder = CustomShareBodyBuilder()
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "iapp定制分享"
                }

                is GroupShareInfo -> {    // 分享群组
                    val builder = GroupShareBodyBuilder()
                    MessageProtocols.MessageEncoder.encode(
                        createProtocol(userId, version, builder.getVersion(), subMessageTail, conversationId),
                        builder = builder,
                        body = body,
                    ) to "分享群组"
                }

                else -> {
                    // A null body or an unrecognised type returns null without logging.
                    null
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
        }.getOrNull()
    }



    @JvmOverloads
    fun buildDefaultMessage(body: Any?): Pair<String?, String>? {
        return runCatching {
            // Uses the defaults: the logged-in user, a null version, an empty tail and
            // conversation id 0.
            return buildMessagePair(body = body)
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
        }.getOrNull()
    }


    // 构建Body
    @JvmOverloads
    fun buildRawBody(userId: Int = WMDataCenter.instance.loginUserId, bodyType: Int, bodyStr: String, version: String? = null): String? {
        return runCatching {
            // The subVersion is fixed at "1.0", with a null tail and conversation id 0. bodyType
            // and bodyStr go to encodeRaw unchanged.
            return MessageProtocols.MessageEncoder.encodeRaw(
                createProtocol(userId, version, "1.0", null, 0), bodyType, bodyStr
            )
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
        }.getOrNull()
    }

    /**
     * True only when the conversation id equals the online-service group id, the service status is
     * 1 or 51, and the smart-service switch is on. Any exception while reading this state is
     * logged and yields false.
     */
    fun isSmartServiceConversation(conversationId: Int) = kotlin.runCatching {
        val groupId = WMOnlineServiceChatFragment.onlineServiceInfo.groupId
        conversationId == groupId
                && WMOnlineServiceChatFragment.onlineServiceInfo.serviceStatus in listOf(1, 51)
                && WMDataCenter.instance.switchModel.smartServiceEnable
    }.getOrElse {
        Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
        false
    }

    /**
     * 获取默认的子协议版本
     * */
    fun getDefaultVersion() = "1.2"

    /**
     * Maps a version string to a protocol object; on any exception it logs and returns null. Only
     * exact "1.3" and "1.1" get their own classes, and every other string goes to ProtocolV12. For
     * example, version null gives "1.2" and then ProtocolV12("1.2", userId, subVersion).
     * PlainProtocol is the only one built without the user id.
     */
    fun createProtocol(
        userId: Int,
        version: String?,
        subVersion: String,
        subMessageTail: String?,
        conversationId: Int,
    ): MessageProtocols? = kotlin.runCatching {
        // A non-empty tail from the caller disables the smart-service override, even in a
        // qualifying conversation.
        val isSmartService = subMessageTail.isNullOrEmpty()
            && isSmartServiceConversation(conversationId)
        val protocolVersion = if (isSmartService) {
            "1.3"
        } else version ?: getDefaultVersion()
        // The smart-service flag reaches only ProtocolV13. It is true there only when the
        // override, not the caller's version, selected "1.3".
        when(protocolVersion) {
            "1.3" -> ProtocolV13(protocolVersion, userId, subVersion, subMessageTail, isSmartService)
            "1.1" -> PlainProtocol(protocolVersion)
            else -> ProtocolV12(protocolVersion, userId, subVersion)
        }
    }.onFailure {
        // Failures are logged under this class name, and the null result propagates as a null
        // protocol to callers.
        Logger.getInstance().tryCatchLog("wind.wm.manager.BuildManager", it)
    }.getOrNull()
}
