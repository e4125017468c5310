/*
 * Fills a card JSON in place for a plate view. Sub plates from the TabSectionItem are copied into
 * the first items entry of every mixedLayouts element, and header fields are written onto
 * items[0]. No section id is written, and a sub plate is added only when its id is non-empty. An
 * Exception is logged and the partly edited joCard is returned, while a Throwable that escapes
 * returns null.
 */
package app.jsonconverter

import app.config.ListUtils
import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.parse.SubPlateItem
import com.selmetix.marketimpl.parse.TabItem
import com.selmetix.marketimpl.parse.TabSectionItem
import app.log.AppLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 沪深->大盘->指数c
 *
 */
class PlateViewHSDPConverter {
    val logTag = "PlateViewHSDPConverter"
    fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem
    ): JSONObject? {
        try {
            try {
                joCard.put("shareFuncId", tabItem.shareFuncId)
                LogHelper.i(logTag, "shareFuncId" + tabItem.shareFuncId)
                // With no sub plates, the whole mixedLayouts pass is skipped and only the items
                // header is updated.
                if (ListUtils.isNotEmpty(tabSectionItem.getSubPlates())) {
                    val jaMixedLayouts = joCard.optJSONArray("mixedLayouts")
                    //添加子板块
                    if (jaMixedLayouts != null) {
                        val nCount = jaMixedLayouts.length()
                        // Every layout is processed, not only the first. For example, 3 layouts
                        // and 2 sub plates give each layout its own new array holding the same 2
                        // entries.
                        for (j in 0 until nCount) {
                            // optJSONObject gives null for an entry that is not an object. The
                            // call on jo then throws a NullPointerException, which ends the
                            // conversion through the catch below.
                            val jo = jaMixedLayouts.optJSONObject(j)
                            val mixedLayoutsItems = jo.optJSONArray("items")
                            if (mixedLayoutsItems != null && mixedLayoutsItems.length() > 0) {
                                val joMixedLayoutsItem = mixedLayoutsItems.optJSONObject(0)
                                joMixedLayoutsItem.optJSONArray("subPlates")
                                val jaPlates = JSONArray()
                                //subPlates设置
                                if (ListUtils.isNotEmpty(tabSectionItem.getSubPlates())) {
                                    val nCountPlates =
                                        ListUtils.size(tabSectionItem.getSubPlates())
                                    for (i in 0 until nCountPlates) {
                                        val subPlate = JSONObject()
                                        val tabPlateName =
                                            (tabSectionItem.getSubPlates()[i] as SubPlateItem).name
                                        // name and nameEn are added only when non-empty.
                                        if (!tabPlateName.isNullOrEmpty()) {
                                            subPlate.put(
                                                "name",
                                                (tabSectionItem.getSubPlates()[i] as SubPlateItem).name
                                            )
                                        }
                                        val tabPlateNameEn =
                                            (tabSectionItem.getSubPlates()[i] as SubPlateItem).nameEn
                                        if (!tabPlateNameEn.isNullOrEmpty()) {
                                            subPlate.put(
                                                "nameEn",
                                                (tabSectionItem.getSubPlates()[i] as SubPlateItem).nameEn
                                            )
                                        }
                                        val tabPlateId =
                                            (tabSectionItem.getSubPlates()[i] as SubPlateItem).id
                                        // A sub plate without an id is dropped even if it has
                                        // names. For example, plates [id a, no id, id c] give a
                                        // 2-entry array.
                                        if (!tabPlateId.isNullOrEmpty()) {
                                            subPlate.put(
                                                "id",
                                                (tabSectionItem.getSubPlates()[i] as SubPlateItem).id
                                            )
                                            jaPlates.put(subPlate)
                                        }
                                    }
                                    // subPlates is replaced outright, with an empty array when no
                                    // plate has an id, and namefromserver is forced to true.
                                    joMixedLayoutsItem.put("subPlates", jaPlates)
                                    joMixedLayoutsItem.put("namefromserver", true)
                                    //可滚动的表格显示的行数
                                    if (tabSectionItem.getRows() > 0) {
                                        joMixedLayoutsItem.put("rows", tabSectionItem.getRows())
                                    }
                                }
                            }
                        }
                    }
                }
                // getJSONArray throws if items is missing, and the mixedLayouts edits made before
                // that remain in the returned card.
                val jaItems = joCard.getJSONArray("items")
                if (jaItems.length() > 0) {
                    // Only items[0] is edited. It is the object held in the array, so no
                    // write-back is needed.
                    val jaItem = jaItems.getJSONObject(0)
                    jaItem.put("title", tabSectionItem.getName())
                    jaItem.put("titleEn", tabSectionItem.getNameEn())
                    jaItem.put("expanded", tabSectionItem.getExpanded())
                    jaItem.put("expandable", tabSectionItem.getExpandable())
                    if (!tabSectionItem.getMorePlate().isNullOrEmpty()) {
                        jaItem.put("morePlate", tabSectionItem.getMorePlate())
                    }
                    if (!tabSectionItem.getRecordFuncId().isNullOrEmpty()) {
                        jaItem.put("recordFuncId", tabSectionItem.getRecordFuncId())
                    }
                    jaItem.put("showShare", tabSectionItem.getShowShare())
                }
            } catch (e: Exception) {
                AppLog.instance.d(logTag, "convertPlateViewHSDP $e")
            }
        }catch (t:Throwable){
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.PlateViewHSDPConverter",t)
            return null
        }
        return joCard
    }
}
