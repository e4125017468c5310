/*
 * Fills a card JSON in place with values from a TabSectionItem and a TabItem. convert writes
 * shareFuncId, then passes the optional mixedLayouts array to convertMixedLayouts and the required
 * items array to convertItems, putting each result back under its key. Both helpers edit only the
 * first element of their array and return that same array, or null if anything is thrown. Because
 * every edit changes joCard's own nested objects, changes made before a failure stay in the card
 * that convert returns.
 */
package app.jsonconverter

import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.parse.SubPlateItem
import com.selmetix.marketimpl.parse.TabItem
import com.selmetix.marketimpl.parse.TabSectionItem
import com.selmetix.sky.utils.NumberUtils
import app.log.AppLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 默认转换
 */
class DefaultPlateConverter {

    val logTag = "DefaultPlateConverter"
    /**
     * An Exception inside the inner try is logged, and the partly edited joCard is still returned.
     * Only a Throwable that escapes it, such as an Error, makes convert return null.
     */
    fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
            try {
                joCard.put("shareFuncId", tabItem.shareFuncId)
                LogHelper.i(logTag, "shareFuncId" + tabItem.shareFuncId)
                // mixedLayouts is optional: optJSONArray gives null when the key is missing or is
                // not an array, and this block is then skipped.
                val jaMixedLayouts = joCard.optJSONArray("mixedLayouts")
                if (jaMixedLayouts != null) {
                    // If convertMixedLayouts returns null after a failure, putting a null value
                    // removes the mixedLayouts key from the card.
                    joCard.put("mixedLayouts", convertMixedLayouts(jaMixedLayouts, tabSectionItem))
                }
                // items is required: getJSONArray throws when it is missing, which jumps to the
                // inner catch with mixedLayouts already converted.
                var jaItems = joCard.getJSONArray("items")
                joCard.put("items", convertItems(jaItems, tabSectionItem))
            }catch (e:Exception){
                AppLog.instance.d(logTag, "convertDefaultPlate $e")
            }
        }catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.DefaultPlateConverter",t)
            return null
        }
        return joCard
    }

    /**
     * Copies the section's header fields onto items[0]. An empty array is returned unchanged, and
     * any throw, such as items[0] not being an object, gives null.
     */
    fun convertItems(
        jaItems: JSONArray,
        tabSectionItem: TabSectionItem
    ): JSONArray? {
        try {
            if (jaItems.length() > 0) {
                var jaItem: JSONObject = jaItems.getJSONObject(0)
                jaItem.put("id", tabSectionItem.getId())
                jaItem.put("title", tabSectionItem.getName())
                jaItem.put("titleEn", tabSectionItem.getNameEn())
                jaItem.put("expanded", tabSectionItem.getExpanded())
                jaItem.put("expandable", tabSectionItem.getExpandable())
                jaItem.put("more", tabSectionItem.getShowMore())
                // morePlate and recordFuncId are written only when non-empty, so otherwise any
                // value already in the template stays.
                if (!tabSectionItem.getMorePlate().isNullOrEmpty()) {
                    jaItem.put("morePlate", tabSectionItem.getMorePlate())
                }
                if (!tabSectionItem.getRecordFuncId().isNullOrEmpty()) {
                    jaItem.put("recordFuncId", tabSectionItem.getRecordFuncId())
                }
                jaItem.put("showShare", tabSectionItem.getShowShare())
                jaItem.put("functionId", tabSectionItem.getFunctionid())
                jaItem.put("subFunctionId", tabSectionItem.getSubfunctionid())
                // convertShortCut may give null, and then no shortcut is written and any template
                // value remains.
                var jo = CommonConverter.instance.convertShortCut(tabSectionItem)
                if (jo != null) {
                    jaItem.put("shortcut", jo)
                }
                // jaItem is the same object that is already in the array, so it is written back at
                // index 0. For example, [A, B, C] becomes [A', B, C].
                jaItems.put(0, jaItem)
            }
        } catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.DefaultPlateConverter",t)
            return null
        }
        return jaItems
    }

    /**
     * Edits mixedLayouts[0] and the first entry of its items array. An empty array is returned
     * unchanged.
     */
    fun convertMixedLayouts(
        jaMixedLayouts: JSONArray,
        tabSectionItem: TabSectionItem
    ): JSONArray? {
        try {
            if (jaMixedLayouts.length() > 0) {
                var jo = jaMixedLayouts.getJSONObject(0)

                //不是从服务器去数据的，去掉load参数
                if (!tabSectionItem.getFromServer()) {
                    jo.remove("load")
                }
                // jaPlates stays empty when the section has no sub plates, and the template's
                // subPlates is then left as it is.
                var jaPlates = JSONArray()
                if (tabSectionItem.getSubPlates().isNotEmpty()) {
                    for (subPlateItem: SubPlateItem in tabSectionItem.getSubPlates()) {
                        var subPlate = JSONObject()
                        subPlate.put("id", subPlateItem.getId())
                        subPlate.put("name", subPlateItem.name)
                        subPlate.put("nameEn", subPlateItem.nameEn)
                        subPlate.put("recordFuncId", subPlateItem.recordFuncId)
                        jaPlates.put(subPlate)
                    }
                }
                // Throws when mixedLayouts[0] has no items array or that array is empty, and the
                // method then returns null.
                var joItem: JSONObject = jo.getJSONArray("items").getJSONObject(0)
                joItem.put("id", tabSectionItem.getId())
                if (jaPlates.length() > 0) {
                    joItem.put("subPlates", jaPlates)
                }
                // The namefromserver true written here is overwritten below, so the final value
                // always comes from getNamefromserver(). fromServer is only ever set to true,
                // never to false.
                if (tabSectionItem.getFromServer()) {
                    joItem.put("fromServer", true)
                    joItem.put("namefromserver", true)
                } else {
                    //删除板块loadParam参数
                    joItem.remove("loadParam")
                }
                joItem.put("namefromserver", tabSectionItem.getNamefromserver())
                // Both sort strings must be non-empty. A new loadParam then replaces the whole
                // existing object, including one kept for a server section, and it re-adds
                // loadParam after the removal above.
                if (!tabSectionItem.getSortIndicator().isNullOrEmpty() && !tabSectionItem.getSortTag().isNullOrEmpty()
                ) {
                    var loadParam = JSONObject()
                    loadParam.put(
                        "sortIndicator",
                        NumberUtils.valueOfInt(tabSectionItem.getSortIndicator(), 81)
                    )
                    loadParam.put("sortTag", NumberUtils.valueOfInt(tabSectionItem.getSortTag(), 1))
                    joItem.put("loadParam", loadParam)
                }
                //可滚动的表格显示的行数
                if (tabSectionItem.getRows() > 0) {
                    joItem.put("rows", tabSectionItem.getRows())
                }
            }
        } catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.DefaultPlateConverter",t)
            return null
        }
        return jaMixedLayouts
    }
}
