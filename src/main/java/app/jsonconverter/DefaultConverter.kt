/*
 * Copies table-level settings of a tab section onto every entry of a card's items array, and
 * stamps the tab's share id on the card itself. The card is changed in place and the same object
 * is returned, even when an Exception stops the work part way; only a non-Exception Throwable
 * gives null. The class is open and its tag is protected, so subclasses can override convert and
 * reuse the log tag.
 */
package app.jsonconverter

import android.text.TextUtils
import app.market.config.MarketViewConfig
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.parse.TabItem
import com.selmetix.marketimpl.parse.TabSectionItem
import log.AppLog
import org.json.JSONException
import org.json.JSONObject

open class DefaultConverter {
    @JvmField protected val tag = "DefaultConverter"  // 记录日志的类名
    @Throws(JSONException::class)
    open fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
        try {
            // Written before the items check, so a card without items still gets shareFuncId.
            joCard.put("shareFuncId", tabItem.shareFuncId) // 分享id
            LogHelper.i(tag, "shareFuncId" + tabItem.shareFuncId)

            // 添加TabSectionItems到items数组
            val items = joCard.optJSONArray("items")
            if (items != null && items.length() > 0) {
                for (i in 0..<items.length()) {
                    // optJSONObject gives null for an entry that is not an object; the exception
                    // that follows ends the loop, and earlier entries keep their updates.
                    val itemObj = items.optJSONObject(i)

                    // 表格id
                    if (!tabSectionItem.id.isNullOrEmpty()) {
                        itemObj.put("id", tabSectionItem.id)
                    }

                    // 表格标题
                    if (!tabSectionItem.name.isNullOrEmpty() && MarketViewConfig.isNotExcluded(
                            tabSectionItem.viewId
                        )
                    ) {
                        itemObj.put("title", tabSectionItem.name)
                    }

                    // titleEn uses the same condition as title, based on name and viewId, so it is
                    // written whenever a title is, whatever nameEn holds.
                    if (!tabSectionItem.name.isNullOrEmpty() && MarketViewConfig.isNotExcluded(
                            tabSectionItem.viewId
                        )
                    ) {
                        itemObj.put("titleEn", tabSectionItem.nameEn)
                    }

                    // 更多盘
                    if (!tabSectionItem.morePlate.isNullOrEmpty()) {
                        itemObj.put("morePlate", tabSectionItem.morePlate)
                    }

                    // 仅在expanded为false时写入
                    if (!tabSectionItem.expanded) {
                        itemObj.put("expanded", tabSectionItem.expanded)
                    }

                    // 可展开能力
                    itemObj.put("expandable", tabSectionItem.expandable)

                    // 分享能力
                    itemObj.put("showShare", tabSectionItem.showShare)

                    // The three id fields are checked with TextUtils.isEmpty, so both null and
                    // empty strings leave the key out.
                    if (!TextUtils.isEmpty(tabSectionItem.functionid)
                    ) {
                        itemObj.put("functionId", tabSectionItem.functionid)
                    }
                    if (!TextUtils.isEmpty(tabSectionItem.recordFuncId)) {
                        itemObj.put("recordFuncId", tabSectionItem.recordFuncId)
                    }

                    if (!TextUtils.isEmpty(tabSectionItem.subfunctionid)
                    ) {
                        itemObj.put("subFunctionId", tabSectionItem.subfunctionid)
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed here, so the partly updated card is still returned below.
            AppLog.d(tag, "convert " + e)
        }
        return joCard
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.DefaultConverter", t)
        }
        return null
    }

    fun getTag(): String? {
        try {
            return tag
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.DefaultConverter", t)
        }
        return null
    }
}
