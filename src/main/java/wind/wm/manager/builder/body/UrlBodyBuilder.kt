package wind.wm.manager.builder.body

import escape.enc
import json.toJson
import wind.net.model.response.UrlInfo

/** 链接消息体（类型 23）：链接（标题、文字、图标、地址）的 JSON，编码为一个字段 */
class UrlBodyBuilder : BodyBuilder<UrlInfo> {

    override fun build(body: UrlInfo): String = body.toJson().enc() + "|"

    override fun getType(): Int = 23
}
