/*
 * Joins title, content, icon, url and customData, each passed through enc(), into one body with a
 * pipe after every field, under type code 190.
 */
package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.CustomShareUrlInfo

class CustomShareBodyBuilder : BodyBuilder<CustomShareUrlInfo> {
    override fun build(body: CustomShareUrlInfo): String {
        return buildBody(body)
    }

    override fun getType() = 190

    /**
     * build only delegates here, and the append order fixes the field order of the output.
     */
    fun buildBody(body: CustomShareUrlInfo): String {
        val sb = StringBuilder()
        sb.append(body.title.enc())
            .append("|")
            .append(body.content.enc())
            .append("|")
            .append(body.icon.enc())
            .append("|")
            .append(body.url.enc())
            .append("|")
            .append(body.customData.enc())
            .append("|")
        return sb.toString()
    }
}
