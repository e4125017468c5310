package wind.wm.manager.parser.body

import wind.net.model.response.ImFilesInfo
import wind.wm.manager.parser.decodeBase64OrDefault
import java.nio.charset.Charset

/**
 * 文件消息体解析器（类型 12），字段顺序与 FileBodyBuilder 一致：显示名、字体、字号、颜色、样式、
 * 文件标签、0、存储名、大小
 */
class FileBodyParser : BaseInfoBodyParser<ImFilesInfo> {

    override fun getTypeCode(): Int = 12

    override fun parse(header: List<String>, body: List<String>, charset: Charset): ImFilesInfo? =
        applyInfo(
            ImFilesInfo(
                fileName1 = body.getOrNull(0).decodeBase64OrDefault(charset = charset),
                fileTag = body.getOrNull(5).decodeBase64OrDefault(charset = charset),
                fileName2 = body.getOrNull(7).decodeBase64OrDefault(charset = charset),
                fileSize = body.getOrNull(8)?.toIntOrNull() ?: 0
            ), header
        ) {}
}
