/*
 * Fills a rate card JSON in place from a TabSectionItem. mixedLayouts[0] and its first items entry
 * get the section id, sub plates, server flags, rows and sort parameters, then items[0] gets the
 * header fields and an optional shortcut. Both arrays are required. An Exception is logged and the
 * partly edited card is still returned, while a Throwable that escapes returns null.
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
 * 相关内容页签：利率
 *
 */
class PlateViewRateConverter {
    val logTag = "PlateViewRateConverter"

    fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
            try {
                joCard.put("shareFuncId", tabItem.shareFuncId)
                LogHelper.i(logTag, "shareFuncId" + tabItem.shareFuncId)
                // getJSONArray throws when mixedLayouts is missing, so the items header is not
                // updated either.
                val jaMixedLayouts = joCard.getJSONArray("mixedLayouts")
                if (jaMixedLayouts.length() > 0) {
                    val joMixedLayout = jaMixedLayouts.getJSONObject(0)
                    //不是从服务器去数据的，去掉load参数
                    if (!tabSectionItem.getFromServer()) {
                        joMixedLayout.remove("load")
                    }
                    val jaPlates = JSONArray()
                    if (!tabSectionItem.getSubPlates().isEmpty()) {
                        for (subPlateItem: SubPlateItem in tabSectionItem.getSubPlates()) {
                            val subPlate = JSONObject()
                            // Fields are written even when null. org.json's put removes the key
                            // for a null value, so such a sub plate lacks that field.
                            subPlate.put("id", subPlateItem.id)
                            subPlate.put("name", subPlateItem.name)
                            subPlate.put("nameEn", subPlateItem.nameEn)
                            jaPlates.put(subPlate)
                        }
                    }
                    val joTemp = joMixedLayout.getJSONArray("items").getJSONObject(0)
                    joTemp.put("id", tabSectionItem.id)
                    // The built plates are used only when the template's subPlates array is empty.
                    // If that key is absent, getJSONArray throws.
                    if (jaPlates.length() > 0 && joTemp.getJSONArray("subPlates").length() == 0) {
                        joTemp.put("subPlates", jaPlates)
                    }
                    if (tabSectionItem.getFromServer()) {
                        joTemp.put("fromServer", true)
                        joTemp.put("namefromserver", true)
                    } else {
                        //删除板块loadParam参数
                        joTemp.remove("loadParam")
                    }
                    // Overwrites the true written in the fromServer branch, so the final value is
                    // getNamefromserver().
                    joTemp.put("namefromserver", tabSectionItem.getNamefromserver())
                    //可滚动的表格显示的行数
                    if (tabSectionItem.getRows() > 0) {
                        joTemp.put("rows", tabSectionItem.getRows())
                    }
                    // ?.isEmpty() == false is true only for a non-null, non-empty string, the same
                    // test as !isNullOrEmpty() in the other converters.
                    if (tabSectionItem.getSortIndicator()?.isEmpty() == false && tabSectionItem.getSortTag()?.isEmpty() == false) {
                        val loadParam = JSONObject()
                        loadParam.put(
                            "sortIndicator",
                            NumberUtils.valueOfInt(tabSectionItem.getSortIndicator(),
                                81
                            )
                        )
                        loadParam.put(
                            "sortTag",
                            NumberUtils.valueOfInt(tabSectionItem.getSortTag(), 1))
                        // Replaces any loadParam in the template, including one kept for a server
                        // section.
                        joTemp.put("loadParam", loadParam)
                    }
                }
                val jaItems = joCard.getJSONArray("items")
                if (jaItems.length() > 0) {
                    val jaItem = jaItems.getJSONObject(0)
                    jaItem.put("id", tabSectionItem.id)
                    jaItem.put("title", tabSectionItem.name)
                    jaItem.put("titleEn", tabSectionItem.nameEn)
                    jaItem.put("expanded", tabSectionItem.expanded)
                    jaItem.put("expandable", tabSectionItem.expandable)
                    jaItem.put("more", tabSectionItem.getShowMore())
                    // morePlate and recordFuncId keep their template values when the section's
                    // values are null or empty.
                    if (tabSectionItem.getMorePlate()?.isEmpty() == false) {
                        jaItem.put("morePlate", tabSectionItem.getMorePlate())
                    }
                    if (tabSectionItem.getRecordFuncId()?.isEmpty() == false) {
                        jaItem.put("recordFuncId", tabSectionItem.getRecordFuncId())
                    }
                    jaItem.put("showShare", tabSectionItem.getShowShare())
                    // The !! throws if CommonConverter.instance is null. The catch then handles
                    // it, with the header fields above already written.
                    val jo: JSONObject? = CommonConverter.instance!!.convertShortCut(tabSectionItem)
                    jo?.let {
                        jaItem.put("shortcut", it)
                    }

                    // Writes the same first item back in place, for example [A, B, C] to
                    // [A', B, C].
                    jaItems.put(0, jaItem)
                }
                // Puts the same arrays back, so these two calls leave the card's content
                // unchanged.
                joCard.put("mixedLayouts", jaMixedLayouts)
                joCard.put("items", jaItems)
            } catch (e: Exception) {
                AppLog.instance.d(logTag, "convertPlateViewRate $e")
            }
        }catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.PlateViewRateConverter",t)
            return null
        }
        return joCard
    }
}
