/*
 * Routes decoded text messages whose fields are separated by '|' to a version-specific parser.
 * Each entry point takes the text before the first '|' as the version. It picks the first entry in
 * parsers whose version is a prefix of that text and hands the data to that parser. Inner catch
 * blocks print the stack trace; outer catch blocks log through Logger. Failures end as null, 0 or
 * a status-only fill of the entity.
 */
package wind.wm.manager

import com.selmetix.log.log1.Logger
import entity.ChatMessageEntity
import app.res.StringRes2
import app.config.ResourceUtils2
import wind.net.model.response.BaseInfo
import wind.net.model.response.MessageInfo
import wind.wm.manager.parser.AbstractMessageParser
import wind.wm.manager.parser.MessageParser
import wind.wm.manager.parser.MessageParserV1_0
import wind.wm.manager.parser.MessageParserV1_1
import wind.wm.manager.parser.MessageParserV1_3
import wind.wm.manager.parser.body.BodyParser

/**
 * 多版本解码管理器。
 *
 * 负责根据消息前缀版本选择具体 parser，并提供统一的解码/字段提取入口。
 */
object ParseManager {
        /**
         * 当前项目对应的单例实例。 */
        val instance: ParseManager = this
        /**
         * Order matters: every lookup uses firstOrNull on a prefix test, so an earlier parser
         * whose version is a prefix of a later one's would always be chosen first.
         */
        val parsers =
            arrayOf<MessageParser>(
                MessageParserV1_0(),
                MessageParserV1_1(),
                AbstractMessageParser(),
                MessageParserV1_3()
            )

    /**
     * 解文本内容。
     *
     * @param data 原始译码后的消息体。
     * @return 返回值，无返回时表示当前分支未产生结果。
     */
    fun parseContent(data: String): String? {
        return try {
            // orEmpty covers a null from extractVersion, so the prefix test below never sees null.
            val version = extractVersion(data).orEmpty()
            try {
                // When no parser's version prefixes the extracted version, the safe-call chain
                // yields null instead of throwing.
                parsers
                    .firstOrNull { parser -> version.startsWith(parser.version) }
                    ?.decodeBody(data)
            } catch (ex: Throwable) {
                // Failures inside the parser are only printed here; only failures outside it reach
                // Logger.
                ex.printStackTrace()
                null
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            null
        }
    }

    /**
     * 解body type对象。
     *
     * @param data 原始译码后的消息体。
     * @return 第一、二个分隔符之间的 body type，无法解析时返回 0。
     */
    fun parseBodyType(data: String): Int {
        return try {
            // For "1.3|5|x", first is 4 and next is 5, so the body type is 5. With no '|', first
            // becomes 0 and next is -1. With only one '|', as in "1.3|5", next is also -1. In both
            // cases substring throws and the catch returns 0.
            val first = data.indexOf('|') + 1
            val next = data.indexOf('|', first)
            return data.substring(first, next).toIntOrNull() ?: 0
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            return 0
        }
    }

    /**
     * 解code。
     *
     * @param data 原始译码后的消息体。
     * @return 返回值，无返回时表示当前分支未产生结果。
     */
    fun parseCode(data: String): Int? {
        return try {
            val version = extractVersion(data).orEmpty()
            try {
                // The result comes only from the version prefix: it is the matching parser's
                // headerFieldCount, and the rest of data is not read. It is null when no parser
                // matches.
                val fields =
                    parsers
                        .firstOrNull { parser -> version.startsWith(parser.version) }
                        ?.headerFieldCount
                fields
            } catch (ex: Throwable) {
                ex.printStackTrace()
                null
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            null
        }
    }

    /**
     * 提取版本号。
     *
     * @param data 原始译码后的消息体。
     * @return 返回值，无返回时表示当前分支未产生结果。
     */
    fun extractVersion(data: String): String? {
        return try {
            // "1.1|3|x" gives "1.1". Text without any '|' gives the empty string rather than the
            // whole input.
            data.substringBefore('|', "")
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            null
        }
    }

    /** [parseWith] under the name the report row calls it by. */
    fun <T> parseBody(data: String?, bodyParse: BodyParser<T>): T? = parseWith(data, bodyParse)

    /** [parseWith] for a message that may be missing: null for null. */
    @JvmName("parseNullableWith")
    fun <T> parseWith(data: String?, bodyParse: BodyParser<T>): T? = data?.let { parseWith(it, bodyParse) }

    /**
     * 使用指定 `BodyParser` 执行当前操作。
     *
     * @param data 原始译码后的消息体。
     * @param T 解析结果类型。
     * @param bodyParse 当前模块使用的 `bodyParser` 参数。
     * @return 成功时返回解析结果，失败时返回空值并记录相关信息。
     */
    fun <T> parseWith(
        data: String,
        bodyParse: BodyParser<T>,
    ): T? {
        return try {
            val version = extractVersion(data).orEmpty()
            try {
                // The whole message, not just its body, is passed on, so the chosen parser decides
                // where the body starts for its version.
                val result =
                    parsers
                        .firstOrNull { parser -> version.startsWith(parser.version) }
                        ?.parseBody(data, bodyParse)
                result
            } catch (ex: Throwable) {
                ex.printStackTrace()
                null
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            null
        }
    }

    /** [parseMessage] for a message that may be missing: null for null. */
    @JvmName("parseNullableMessage")
    fun parseMessage(data: String?): MessageInfo? = data?.let { parseMessage(it) }

    /**
     * 解消息对象。
     *
     * @param data 原始译码后的消息体。
     * @return 返回值，无返回时表示当前分支未产生结果。
     */
    fun parseMessage(data: String): MessageInfo? {
        return try {
            // The result object is created before parsing, so a failed parse still returns an
            // instance rather than null.
            val result = MessageInfo()
            val version = extractVersion(data).orEmpty()
            try {
                val parser = parsers.firstOrNull { item -> version.startsWith(item.version) }
                // The tail is read before the body. A null parser leaves tail null, and the body
                // fields keep their defaults.
                result.tail = parser?.parseTail(data)
                // parse yields the body type paired with an optional BaseInfo. bodyType is set
                // even when that BaseInfo is null.
                parser?.parse(data)?.let {
                    result.bodyType = it.first
                    it.second?.intoMessageInfo(result)
                }
            } catch (ex: Throwable) {
                // The exception is swallowed, so the caller receives whatever fields were filled
                // before the failure.
                ex.printStackTrace()
            }
            // originalData is set on every path that reaches here, including failed or unmatched
            // parses.
            result.originalData = data
            result
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            return null
        }
    }

    /**
     * 使用解析结果填充entity。
     *
     * @param data 原始译码后的消息体。
     * @param entity 目标消息实体。
     */
    fun fillEntity(
        data: String,
        entity: ChatMessageEntity,
    ) {
        try {
            val version = extractVersion(data).orEmpty()
            try {
                // handled is set only when a BaseInfo was produced. A missing parser, a null parse
                // result or a null body all fall through to applyStatus.
                var handled = false
                parsers
                    .firstOrNull { item -> version.startsWith(item.version) }
                    ?.parse(data)
                    ?.second
                    ?.let {
                        it.intoEntity(entity)
                        handled = true
                    }
                if (!handled) {
                    applyStatus(data, entity)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                // A parser failure also falls back to the status-only fill, so the entity still
                // gets a msgType.
                instance.applyStatus(data, entity)
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
        }
    }

    /**
     * 解带类型对象。
     *
     * @param data 原始译码后的消息体。
     * @return 返回值，无返回时表示当前分支未产生结果。
     */
    fun parseTyped(data: String): Pair<Int, BaseInfo?>? {
        return try {
            val version = extractVersion(data).orEmpty()
            try {
                // The body type from the pair is copied into the BaseInfo's type, so callers can
                // keep just the second element.
                parsers
                    .firstOrNull { item -> version.startsWith(item.version) }
                    ?.parse(data)
                    ?.also { it.second?.type = it.first }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                null
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
            null
        }
    }

    /**
     * 从第二个字段读取状态并写入entity，无法解析时状态为 -1。
     *
     * @param data 原始译码后的消息体。
     * @param entity 目标消息实体。
     */
    fun applyStatus(
        data: String,
        entity: ChatMessageEntity,
    ) {
        try {
            // For "1.0|4|…", the second field is "4". For "1.0" there is no second field, so the
            // status is -1. A non-numeric field also gives -1.
            val statusString = data.split('|').getOrNull(1)
            val status = statusString?.toIntOrNull() ?: -1
            entity.msgType = status
            // 状态为 0 或 4 时写入固定提示文本
            if (status == 0 || status == 4) {
                // The text is replaced only for these two statuses. For any other status,
                // textContent keeps its previous value.
                entity.textContent =
                    ResourceUtils2.getString(StringRes2.WM_00000223)
            }
        } catch (ex: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.manager.ParseManager", ex)
        }
    }
}
