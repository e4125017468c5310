/*
 * Builds a type 0 profile body: imId as plain text, then name, email, avatarId and companyName
 * through enc(), each followed by a pipe.
 */
package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.FunctionProfileInfo

class FunctionSubBodyProfileBuilder : BodyBuilder<FunctionProfileInfo> {
    override fun build(body: FunctionProfileInfo): String {
        return buildBody(body)
    }

    override fun getType() = 0

    private fun buildBody(body: FunctionProfileInfo): String {
        return body.imId.toString() + "|" +
                body.name.enc() + "|" +
                body.email.enc() + "|" +
                body.avatarId.enc() + "|" +
                body.companyName.enc() + "|"
    }
}
