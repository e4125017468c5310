package wind.wm.manager.parser.body

import wind.net.model.response.FunctionInfo
import java.nio.charset.Charset

/** 功能消息体解析器（类型 10）：body[0] 为子类型，其后为子类型自己的字段，见 [FunctionParseLambda] */
class FunctionBodyParser : BaseInfoBodyParser<FunctionInfo> {

    override fun getTypeCode(): Int = 10

    override fun parse(header: List<String>, body: List<String>, charset: Charset): FunctionInfo? =
        applyInfo(FunctionInfo(), header, FunctionParseLambda(body))
}
