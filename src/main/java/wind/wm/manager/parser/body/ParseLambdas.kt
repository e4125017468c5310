package wind.wm.manager.parser.body

import wind.net.model.response.GroupShareInfo
import wind.net.model.response.OnlineServiceInfo
import wind.net.model.response.UrlInfo

/*
 * The steps that the group-share, URL and online-service parsers run after applyInfo has filled
 * the shared header fields. Those bodies are complete when the info is made (from the JSON or the
 * fields), so nothing is left to fill.
 */

internal object GroupShareParseLambda : (GroupShareInfo) -> Unit {
    override fun invoke(info: GroupShareInfo) = Unit
}

internal object UrlParseLambda : (UrlInfo) -> Unit {
    override fun invoke(info: UrlInfo) = Unit
}

internal object OnlineServiceParseLambda : (OnlineServiceInfo) -> Unit {
    override fun invoke(info: OnlineServiceInfo) = Unit
}
