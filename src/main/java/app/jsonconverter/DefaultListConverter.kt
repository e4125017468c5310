/*
 * Fills a list card from one list item of a tab section: the first entry of items becomes the
 * table header and the first entry of mixedLayouts becomes the list body. Header fields come
 * mostly from listItem, while sharing and function ids come from tabSectionItem; the shortcut,
 * column-name row and column headers come from CommonConverter. When the list item has sub plates,
 * the body's first row is replaced by one row per plate. Changes are made in place on joCard,
 * which is returned even after a logged Exception; only other Throwables give null.
 */
package app.jsonconverter

import com.selmetix.log.log1.LogHelper
import com.selmetix.log.log1.Logger
import com.selmetix.marketimpl.parse.ListItem
import com.selmetix.marketimpl.parse.TabItem
import com.selmetix.marketimpl.parse.TabSectionItem
import com.selmetix.sky.utils.NumberUtils
import log.AppLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.DateUtils2

internal class DefaultListConverter {
    private val tag = "DefaultListConverter"  // 记录日志的类名


    @Throws(JSONException::class)
    fun convert(
        joCard: JSONObject,
        tabSectionItem: TabSectionItem,
        tabItem: TabItem,
        listItem: ListItem,
        index: Int
    ): JSONObject? {
        try {
        try {
            joCard.put("shareFuncId", tabItem.shareFuncId) // 分享id
            LogHelper.i(tag, "shareFuncId" + tabItem.shareFuncId)

            val items = joCard.optJSONArray("items")
            var columnNameView: JSONObject? = null
            var itemObj: JSONObject
            // 表头处理
            if (items != null && items.length() > 0) {
                // Only the first entry is treated as the header; a non-object entry throws here
                // and the inner catch skips all remaining steps.
                itemObj = items.optJSONObject(0)

                // 表格id
                if (listItem.id != null) {
                    itemObj.put("id", listItem.id)
                }

                // 表格标题
                if (listItem.name != null) {
                    itemObj.put("title", listItem.name)
                }

                if (listItem.nameEn != null) itemObj.put("titleEn", listItem.nameEn)

                // expanded, expandable and morePlate are written on every call, not only when set.
                itemObj.put("expanded", listItem.expanded)
                itemObj.put("expandable", listItem.expandable)

                itemObj.put("morePlate", listItem.morePlate)
                itemObj.put("more", tabSectionItem.showMore)
                if (!tabSectionItem.recordFuncId.isNullOrEmpty()) {
                    itemObj.put("recordFuncId", tabSectionItem.recordFuncId)
                }

                // 添加分享
                itemObj.put("showShare", tabSectionItem.showShare)
                // functionId and subFunctionId are written even when empty.
                itemObj.put("functionId", tabSectionItem.functionid)
                itemObj.put("subFunctionId", tabSectionItem.subfunctionid)

                val cResult: JSONObject? =
                    CommonConverter.convertShortCut(tabSectionItem)
                if (cResult != null) {
                    itemObj.put("shortcut", cResult)
                }

                columnNameView = CommonConverter.convertColumnNames(tabSectionItem)
                // The title row goes at the end of items, after the header, and only when the list
                // item asks for column names.
                if (listItem.showColumnName && columnNameView != null) {
                    columnNameView.put("displayBackground", true)
                    items.put(columnNameView)
                }
            }

            // listItem处理
            val mixedLayouts = joCard.optJSONArray("mixedLayouts")
            if (mixedLayouts != null && mixedLayouts.length() > 0) {
                // Only the first mixedLayouts entry is filled; the steps below all write into it.
                itemObj = mixedLayouts.optJSONObject(0)


                // 表格id
                if (listItem.id != null) {
                    itemObj.put("id", listItem.id)
                }
                // listItem—size
                val size = listItem.size
                if (size != null) {
                    // Only a positive parsed size is written, so zero or negative values leave any
                    // existing size unchanged.
                    val sizeNum = NumberUtils.valueOfInt(size)
                    if (sizeNum > 0) itemObj.put("size", sizeNum)
                }

                // sortTag转换为loadParam
                if (!listItem.sortTag.isNullOrEmpty()) {
                    // A sortTag of the form a:b becomes loadParam. For example, "3:1" gives
                    // sortIndicator 3 and sortTag 1, while "3" or "1:2:3" add nothing.
                    val strArr = listItem.sortTag!!.split(":")
                    if (strArr.size == 2) {
                        val loadParams = JSONObject()
                        loadParams.put("sortIndicator", NumberUtils.valueOfInt(strArr[0]))
                        loadParams.put("sortTag", NumberUtils.valueOfInt(strArr[1]))
                        itemObj.put("loadParam", loadParams)
                    }
                }

                // 插卡字段
                if (listItem.insertItem != null && listItem.insertItem!!.insertContentItems.size > 0) {
                    val insertArray = JSONArray()
                    // 循环获取插卡的类型，名称，code
                    for (e in listItem.insertItem!!.insertContentItems) {
                        // Each content item becomes one entry; type comes from the shared
                        // insertItem, so every entry carries the same type.
                        val insert = JSONObject()
                        // 类型
                        if (listItem.insertItem!!.type != null) {
                            insert.put("type", listItem.insertItem!!.type)
                        }

                        // 插卡名称
                        if (e.name != null) {
                            insert.put("name", e.name)
                        }
                        if (e.nameEn != null) {
                            insert.put("nameEn", e.nameEn)
                        }

                        // code
                        if (e.windCode != null) {
                            // windCode is published under the key code.
                            insert.put("code", e.windCode)
                        }

                        insertArray.put(insert)
                    }
                    itemObj.put("insert", insertArray)
                }

                // 列头字段
                val listHead: JSONArray =
                    CommonConverter.convertListHead(tabSectionItem.listHeads)!!
                if (listHead.length() > 0) {
                    itemObj.put("listHead", listHead)
                }

                val templateObj = itemObj.optJSONObject("template")
                //template 字段
                if (templateObj != null && !tabSectionItem.fixedColumns.isNullOrEmpty()) {
                    // With fixed columns, displayMode 1 is set both on the template and at the
                    // card's top level.
                    templateObj.put("displayMode", 1)
                    joCard.put("displayMode", 1)
                }

                //extra非空且不含冒号时隐藏code
                if (templateObj != null && !tabSectionItem.extra.isNullOrEmpty()) {
                    val extra = tabSectionItem.extra.toString()
                    // An extra without a colon, such as "abc", hides the code; "a:b" leaves the
                    // template untouched, because hideCode is never set false here.
                    if (!extra.contains(":")) {
                        templateObj.put("hideCode", true)
                    }
                }

                // columnNameView is the same object appended to items above, so this change still
                // shows in the card after the append; when it was not appended, the change does
                // not reach the card.
                if (columnNameView != null && !tabSectionItem.fixedColumns.isNullOrEmpty()) {
                    columnNameView.put("displayMode", 1)
                }

                // 盘口类型处理
                if (listItem.subPlates.size > 0) {
                    val mixedLayoutItems = itemObj.optJSONArray("items")
                    if (mixedLayoutItems != null) {
                        if (mixedLayoutItems.length() > 0) {
                            // The first existing row is dropped as a placeholder; any later rows
                            // stay ahead of the plate rows appended below.
                            mixedLayoutItems.remove(0)
                        }
                        // 盘口类型key+name
                        for (plateItem in listItem.subPlates) {
                            val subPlateObj = JSONObject()
                            subPlateObj.put("type", "MarketListItemView")
                            subPlateObj.put("code", plateItem.id)
                            subPlateObj.put("name", plateItem.name)
                            // Unlike the template, each plate row gets explicit displayMode and
                            // hideCode values, using 0 and false when their conditions do not
                            // hold.
                            if (!tabSectionItem.fixedColumns.isNullOrEmpty()) {
                                subPlateObj.put("displayMode", 1)
                            } else {
                                subPlateObj.put("displayMode", 0)
                            }
                            //extra非空且不含冒号时隐藏code
                            if (!tabSectionItem.extra.isNullOrEmpty()) {
                                val extra = tabSectionItem.extra.toString()
                                if (!extra.contains(":")) {
                                    subPlateObj.put("hideCode", true)
                                } else {
                                    subPlateObj.put("hideCode", false)
                                }
                            } else {
                                subPlateObj.put("hideCode", false)
                            }
                            // The section id is attached only when DateUtils2.isValidId accepts
                            // it.
                            if (DateUtils2.isValidId(tabSectionItem.id)) {
                                subPlateObj.put("tabSectionItemId", tabSectionItem.id)
                            }
                            mixedLayoutItems.put(subPlateObj)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The exception is swallowed, so the partly filled card is still returned.
            AppLog.d(tag, "convertDefaultList " + e)
        }
        return joCard
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.DefaultListConverter", t)
        }
        return null
    }
}
