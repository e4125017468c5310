/*
 * Turns parsed market tab data into JSON fragments that the list converters add to card layouts: a
 * column header array, a shortcut object and a title row of column names. convertColumnNames
 * builds on convertListHead, so the rules for which column fields appear carry over into the title
 * row. Each method has two catch layers. The inner one logs an Exception and falls through to a
 * partial or null result. The outer one reports any other Throwable to Logger and returns null, so
 * callers must handle null returns.
 */
package app.jsonconverter

import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.marketimpl.parse.ColumnItem
import com.selmetix.marketimpl.parse.TabSectionItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import context.AppContextHolder
import log.AppLog
import kotlin.text.isBlank

object CommonConverter {
    private val TAG = "CommonConverter"

    /** The object itself, for the callers that reach it through instance. */
    val instance: CommonConverter
        get() = this

    /**
     * 将ListHead转换为JSON数组
     */
    @Throws(JSONException::class)
    fun convertListHead(listHead: List<ColumnItem>): JSONArray? {
        try {
            // Created before the loop so that, if a column throws part way, the columns already
            // converted are still returned by the inner catch path.
            val listHeadArray = JSONArray()
            try {
                // An empty list yields an empty array, not null.
                if (!listHead.isEmpty()) {
                    for (column in listHead) {
                        val columnObj = JSONObject()
                        // Text fields are written only when non-null, so a missing value leaves
                        // the key absent; the flags, precision and fromServer below are written
                        // for every column.
                        if (column.id != null) {
                            columnObj.put("id", column.id)
                        }
                        if (column.name != null) {
                            columnObj.put("name", column.name)
                        }
                        if (column.nameEn != null) {
                            columnObj.put("nameEn", column.nameEn)
                        }
                        if (column.compareIndicator != null) {
                            columnObj.put("compareIndicator", column.compareIndicator)
                        }
                        columnObj.put("sortable", column.sortable)
                        columnObj.put("showColName", column.showColName)
                        columnObj.put("colorChangeable", column.colorChangeable)
                        columnObj.put("plus", column.plus)
                        if (column.extra != null) {
                            columnObj.put("extra", column.extra)
                        }
                        columnObj.put("namefromserver", column.namefromserver)
                        columnObj.put("precision", column.precision)
                        columnObj.put("fromServer", column.fromServer)
                        listHeadArray.put(columnObj)
                    }
                }
            } catch (e: Exception) {
                WLog2.log(
                    AppContextHolder.getContext(),
                    WLog2.LogLevel.WARN,
                    "MarketException",
                    "convertListHeadTag " + e
                )
            }
            return listHeadArray
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.CommonConverter", t)
            return null
        }
    }

    /**
     * 将ShortCut转换为JSON对象
     */
    @Throws(JSONException::class)
    fun convertShortCut(tabSectionItem: TabSectionItem): JSONObject? {
        try {
            try {
                // Without a shortcut the method returns null rather than an empty object, so
                // callers can simply skip the key.
                if (tabSectionItem.shortCut != null) {
                    val shortCutObj = JSONObject()
                    if (tabSectionItem.shortCut!!.name != null) {
                        shortCutObj.put("name", tabSectionItem.shortCut!!.name)
                    }
                    if (tabSectionItem.shortCut!!.nameEn != null) {
                        shortCutObj.put("nameEn", tabSectionItem.shortCut!!.nameEn)
                    }
                    if (tabSectionItem.shortCut!!.functionid != null) {
                        // The model's functionid and subfunctionid are published under the
                        // camel-case keys functionId and subFunctionId.
                        shortCutObj.put("functionId", tabSectionItem.shortCut!!.functionid)
                    }
                    if (tabSectionItem.shortCut!!.subfunctionid != null) {
                        shortCutObj.put("subFunctionId", tabSectionItem.shortCut!!.subfunctionid)
                    }

                    return shortCutObj
                }
            } catch (e: Exception) {
                AppLog.d(TAG, "convertShortCutTag " + e)
            }
            return null
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.CommonConverter", t)
            return null
        }
    }

    @Throws(JSONException::class)
    fun convertColumnNames(tabSectionItem: TabSectionItem): JSONObject? {
        try {
            try {
                // Only the exact string "true" enables the title row; any other value, null or
                // empty returns null.
                if (!tabSectionItem.showColName.isNullOrEmpty() && tabSectionItem.showColName == "true") {
                    val categoryItem = JSONObject()
                    categoryItem.put("type", "MarketListItemTitleView")

                    // 转换ListHead中的ColumnItem
                    val listHead = tabSectionItem.listHeads
                    // If convertListHead returns null the !! throws, and the inner catch logs it
                    // before the method returns null.
                    val listHeadJson: JSONArray = convertListHead(listHead)!!
                    // An empty header also yields null, so no title row is built for a section
                    // without columns.
                    if (listHeadJson.length() > 0) {
                        val columnNames = JSONArray()
                        val columnNamesEn = JSONArray()
                        for (i in 0 until listHeadJson.length()) {
                            val itemObj = listHeadJson.optJSONObject(i)
                            // showColName was stored as a column flag, so it comes back in its
                            // text form; a column without the flag counts as shown.
                            val showColName = itemObj.optString("showColName", "true")
                            val name = itemObj.optString("name")
                            val nameEn = itemObj.optString("nameEn")
                            // && binds tighter than ||, so a column gets an empty placeholder when
                            // its flag is anything but "true" or its name is empty. The
                            // placeholder keeps positions aligned with listHead: columns A (shown)
                            // and B (flag false) give ["A", ""].
                            if (showColName != null && !showColName.isBlank() && !showColName.equals("true") || name == null || name.length == 0) {
                                columnNames.put("")
                            } else {
                                columnNames.put(name) // 直接添加列名
                            }

                            // The same rule is applied separately to English names, so
                            // columnNamesEn can hold a placeholder where columnNames has text.
                            if (showColName != null && !showColName.isBlank() && !showColName.equals("true") || nameEn == null || nameEn.length == 0) {
                                columnNamesEn.put("")
                            } else {
                                columnNamesEn.put(nameEn) // 直接添加列名
                            }
                        }
                        categoryItem.put("columnNames", columnNames)
                        categoryItem.put("columnNamesEn", columnNamesEn)
                        return categoryItem
                    }
                }
            } catch (e: Exception) {
                WLog2.log(
                    AppContextHolder.getContext(),
                    WLog2.LogLevel.WARN,
                    "MarketException",
                    "convertTabSectionItemColumn " + e
                )
            }
            return null
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.marketimpl.parse.jsonconverter.CommonConverter", t)
            return null
        }
    }
}
