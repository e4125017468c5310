package wind.wm.manager.parser.body

import wind.net.model.response.PictureInfo
import java.nio.charset.Charset

/** 图片消息体解析器（类型 1），见 [PictureParseLambda] */
class PictureBodyParser : BaseInfoBodyParser<PictureInfo> {

    override fun getTypeCode(): Int = 1

    override fun parse(header: List<String>, body: List<String>, charset: Charset): PictureInfo? =
        applyInfo(PictureInfo(), header, PictureParseLambda(header, body, charset))
}
