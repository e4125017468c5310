/*
 * Builds a type 21 body for a bundle of messages: encoded title, item count, then the item bodies
 * joined by pipes. With the v1_3 switch on, each item gets an encoded time tail and the whole body
 * ends with a pipe. Otherwise items are built at the default version with no tail.
 */
package wind.wm.manager.builder.body

import escape.enc
import wind.net.model.response.BaseInfo
import wind.net.model.response.MultiMessagesInfo
import wind.wm.manager.BuildManager
import wind.wm.manager.ParseManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.builder.tail.TailSubType

class MultipleBodyBuilder : BodyBuilder<MultiMessagesInfo> {
    override fun build(body: MultiMessagesInfo): String {
        return if (WMDataCenter.instance.switchModel.v1_3Enable) {
            // 1.3：每一项带时间尾，末尾补分隔符
            body.messageTitle.enc() + "|" + body.baseInfoList.size + "|" +
                    body.baseInfoList.joinToString("|") { buildItemBody(it) } + "|"
        } else {
            body.messageTitle.enc() + "|" + body.baseInfoList.size + "|" +
                    body.baseInfoList.joinToString("|") {
                        BuildManager.buildMessageBody(it.originalSenderId, it, BuildManager.getDefaultVersion()).enc()
                    }
        }
    }

    override fun getType() = 21

    /*1.3 支持時間尾*/
    private fun buildItemBody(item: BaseInfo) = TailModel.build(listOf(TailSubType.Time(item.sendTimeStamp))).enc()
        .let {
            // Nested bundles that still hold originalData are reused instead of rebuilt. A 1.2
            // version is replaced by 1.3, with the tail and a pipe appended, and other versions
            // pass through unchanged.
            if (item is MultiMessagesInfo && !item.originalData.isNullOrEmpty()) {
                val version = ParseManager.extractVersion(item.originalData!!)!!
                return@let if (version.startsWith("1.2")) {
                    item.originalData!!.replaceFirst(version, "1.3") + it + "|"
                } else {
                    item.originalData
                }.enc()
            }
            // Every other item is rebuilt at 1.3 with the tail and a pipe passed in.
            BuildManager.buildMessageBody(item.originalSenderId, item, "1.3", it + "|").enc()
        }
}
