/*
 * Fills a card JSON in place from a TabSectionItem. mixedLayouts[0] and its first items entry get
 * the section id, sub plates, server flags, row count and sort parameters, and items[0] gets the
 * header fields. Both arrays are required and are put back under their keys at the end. An
 * Exception is logged and the partly edited card is returned, while a Throwable that escapes
 * returns null.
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
 * 相关内容页签
 *
 */
class PlateViewIRSConverter {

    val logTag = "PlateViewIRSConverter"

    fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
            try {
                joCard.put("shareFuncId", tabItem.shareFuncId)
                LogHelper.i(logTag, "shareFuncId" + tabItem.shareFuncId)
                // A missing mixedLayouts makes getJSONArray throw, which skips every later step,
                // including the items header.
                var jaMixedLayouts = joCard.getJSONArray("mixedLayouts")
                if (jaMixedLayouts.length() > 0) {
                    var joMixedLayout = jaMixedLayouts.getJSONObject(0)
                    //从服务器取数据的，去掉load参数
                    if (tabSectionItem.getFromServer()) {
                        joMixedLayout.remove("load")
                    }
                    var jaPlates = JSONArray()
                    if (!tabSectionItem.getSubPlates().isEmpty()) {
                        for (subPlateItem: SubPlateItem in tabSectionItem.getSubPlates()) {
                            val subPlate = JSONObject()
                            // Each null field is skipped, so a sub plate can end up as an empty
                            // object.
                            val id = subPlateItem.getId()
                            if (id != null) {
                                subPlate.put("id", id)
                            }
                            val name = subPlateItem.getName()
                            if (name != null) {
                                subPlate.put("name", name)
                            }
                            val nameEn = subPlateItem.getNameEn()
                            if (nameEn != null) {
                                subPlate.put("nameEn", nameEn)
                            }
                            jaPlates.put(subPlate)
                        }
                    }
                    // Throws if mixedLayouts[0] lacks an items array with an object at index 0.
                    var joTemp = joMixedLayout.getJSONArray("items").getJSONObject(0)
                    joTemp.put("id", tabSectionItem.getId());
                    // Sub plates are set only if the template's subPlates is empty. If that key is
                    // absent and there are plates to add, getJSONArray throws.
                    if (jaPlates.length() > 0 && joTemp.getJSONArray("subPlates").length() == 0) {
                        joTemp.put("subPlates", jaPlates)
                    }
                    if (tabSectionItem.getFromServer()) {
                        // fromServer is only ever set to true. For a section not from the server,
                        // that key keeps its template value while loadParam is removed.
                        joTemp.put("fromServer", true)
                        joTemp.put("namefromserver", true)
                    } else {
                        //删除板块loadParam参数
                        joTemp.remove("loadParam")
                    }
                    // Overwrites the namefromserver true written just above, so the final value is
                    // getNamefromserver().
                    joTemp.put("namefromserver", tabSectionItem.getNamefromserver())
                    //可滚动的表格显示的行数
                    if (tabSectionItem.getRows() > 0) {
                        joTemp.put("rows", tabSectionItem.getRows())
                    }
                    // Both sort strings must be non-empty, and the new loadParam then replaces any
                    // existing one.
                    if (!tabSectionItem.getSortIndicator().isNullOrEmpty() && !tabSectionItem.getSortTag().isNullOrEmpty()) {
                        var loadParam = JSONObject()
                        loadParam.put(
                            "sortIndicator",
                            NumberUtils.valueOfInt(tabSectionItem.getSortIndicator(), 81)
                        )
                        loadParam.put(
                            "sortTag",
                            NumberUtils.valueOfInt(tabSectionItem.getSortTag(), 1)
                        )
                        joTemp.put("loadParam", loadParam)
                    }
                }
                var jaItems = joCard.getJSONArray("items")
                if (jaItems.length() > 0) {
                    var jaItem = jaItems.getJSONObject(0)
                    jaItem.put("id", tabSectionItem.getId())
                    jaItem.put("title", tabSectionItem.getName())
                    jaItem.put("titleEn", tabSectionItem.getNameEn())
                    jaItem.put("expanded", tabSectionItem.getExpanded())
                    jaItem.put("expandable", tabSectionItem.getExpandable())
                    jaItem.put("more", tabSectionItem.getShowMore())
                    // morePlate keeps its template value when the section's value is null or
                    // empty.
                    if (!tabSectionItem.getMorePlate().isNullOrEmpty()) {
                        jaItem.put("morePlate", tabSectionItem.getMorePlate())
                    }
                    jaItem.put("showShare", tabSectionItem.getShowShare())
                    // Writes the updated first item back in place, for example [A, B] to [A', B].
                    jaItems.put(0, jaItem)
                }
                // Putting the same arrays back does not change the content. This line runs only
                // when no step above has thrown.
                joCard.put("mixedLayouts", jaMixedLayouts)
                joCard.put("items", jaItems)
            } catch (e: Exception) {
                AppLog.instance.d(logTag, "convertPlateViewIRS $e")
            }
        }catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.PlateViewIRSConverter",t)
            return null
        }
        return joCard
    }
}
