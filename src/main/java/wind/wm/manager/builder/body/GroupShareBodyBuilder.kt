/*
 * Serialises the share model to JSON, runs it through enc() and ends it with a pipe, under type
 * 31.
 */
package wind.wm.manager.builder.body

import escape.enc
import json.toJson
import wind.net.model.response.GroupShareInfo

open class GroupShareBodyBuilder : BodyBuilder<GroupShareInfo> {
    override fun build(body: GroupShareInfo): String {
        return buildBody(body)
    }

    override fun getType() = 31

    private fun buildBody(body: GroupShareInfo): String {
        return body.model.toJson().enc().plus("|")
    }
}
