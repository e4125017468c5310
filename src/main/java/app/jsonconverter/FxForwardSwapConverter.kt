/*
 * Runs the parent DefaultConverter conversion, then sets the section id and, when present, the
 * parsed extendParam as loadParam on mixedLayouts[0] of the result.
 */
package app.jsonconverter

import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.parse.TabItem
import com.selmetix.marketimpl.parse.TabSectionItem
import app.log.AppLog
import org.json.JSONObject

/**
 * 画面组合：外汇->远期掉期
 */
class FxForwardSwapConverter : DefaultConverter() {
    override fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
            val jo = super.convert(joCard, tabSectionItem, tabItem)
            try {
                // If the parent returned null, jo!! throws, the catch logs it, and null is
                // returned.
                val jaMixedLayouts = jo!!.optJSONArray("mixedLayouts")
                if (jaMixedLayouts != null && jaMixedLayouts.length() > 0) {
                    var joMixedLayout: JSONObject = jaMixedLayouts.optJSONObject(0)
                    var id = tabSectionItem.getId()
                    if (id != null) {
                        joMixedLayout.put("id", id)
                    }
                    var extendParam = tabSectionItem.getExtendParam()
                    if (extendParam != null && !extendParam.isEmpty())
                        // extendParam must be JSON object text. Otherwise the constructor throws,
                        // the id set above stays, and the card is still returned.
                        joMixedLayout.put("loadParam", JSONObject(tabSectionItem.getExtendParam()!!))
                }
            }catch (e:Exception){
                AppLog.instance.d(tag, "convertFxForwardSwapList $e")
            }
            return jo
        }catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.FxForwardSwapConverter",t)
        }
        return null
    }
}
