package wind.wm.manager.parser

/** 1.1 版本消息解析器（PlainProtocol 所写）：头部只有版本与消息类型两个字段 */
internal class MessageParserV1_1 : AbstractMessageParser() {

    override val headerFieldCount: Int = 2

    override val version: String = "1.1"
}
