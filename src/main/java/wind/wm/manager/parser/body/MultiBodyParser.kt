package wind.wm.manager.parser.body

import wind.net.model.response.MultiMessagesInfo
import java.nio.charset.Charset

/** 多条转发消息体解析器（类型 21），见 [MultiParseLambda] */
class MultiBodyParser : BaseInfoBodyParser<MultiMessagesInfo> {

    override fun getTypeCode(): Int = 21

    override fun parse(header: List<String>, body: List<String>, charset: Charset): MultiMessagesInfo? =
        applyInfo(MultiMessagesInfo(), header, MultiParseLambda(header, body, charset))
}
