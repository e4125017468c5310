/*
 * Supplies the column sets for money-flow lists, each column being a Chinese label, an English
 * label and an indicator id. getColumnList resolves a key from two sources: the built-in lists in
 * columnsByKey and a JSON list stored in CommDao under the same key. The stored list wins only
 * when it is non-empty and as long as the built-in one; otherwise the built-in list is returned.
 * Each of the three lookups catches its own failures, logs them and yields null. Several keys
 * share one list, so the index key uses the A-share columns and the concept key the industry ones.
 */
package moneyflow.model

import com.selmetix.db.CommDao
import com.selmetix.log.log1.Logger
import app.config.JsonUtils2
import windinfo.android.bussiness.moneyflow.model.ColumnModel

/**
 * 自定义列表对象
 */
object ColumnEditConfig {


    /**
     * 获取使用列表
     */
    @JvmStatic
    fun getColumnList(columnKey: String?): MutableList<ColumnModel>? {
        // For example, COLUMN_KEY_HSGT has 10 built-in columns: a stored list of 10 is returned,
        // while one of 9 or an empty one gives the built-in list. With an unknown key the local
        // list is null; a non-empty stored list then fails on the !! and the catch returns null,
        // and an empty one returns the null local list directly.
        try {
            val localList = getLocalColumns(columnKey)
            val remoteList = getRemoteColumns(columnKey)
            // 远程配置非空且列数与本地一致时才使用远程配置
            if (!remoteList.isNullOrEmpty() && remoteList.size == localList!!.size) {
                return remoteList
            }
            return localList
        } catch (e: Throwable) {
            // Only exceptions raised in this method, such as the !! on a missing local list, reach
            // this catch, because both helpers catch their own.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.ColumnEditConfig", e)
        }
        return null
    }


    /**
     * 获取本地配置列表
     */
    @JvmStatic
    fun getLocalColumns(columnKey: String?): MutableList<ColumnModel>? {
        try {
            // An unknown or null key throws here so the failure is logged before null is returned.
            // The list returned is the shared field itself, so a caller that edits it changes the
            // columns for every key mapped to that list.
            return columnsByKey[columnKey] ?: throw Exception("Column key not exist!")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.ColumnEditConfig", e)
        }
        return null
    }
    /**
     * 获取远程配置
     */
    @JvmStatic
    fun getRemoteColumns(columnKey: String?): MutableList<ColumnModel>? {
        try {
            // The column key doubles as the storage key; a read or parse failure is logged and
            // gives null, which getColumnList treats like an empty stored list.
            val json = CommDao.getInstance().getValueByKey(columnKey)
            return JsonUtils2.parseList(json, ColumnModel::class.java)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.model.ColumnEditConfig", e)
        }
        return null
    }

    // ////////////////////////////////////////////////////////////////////////
    // // 本地配置列表集合
    // ////////////////////////////////////////////////////////////////////////

    //更多列表
    @JvmField
    val moreColumns: ArrayList<ColumnModel> = arrayListOf(
            ColumnModel("净流入额", "Net Inflow", 390),// 指标id:390
            ColumnModel("净流入率", "Net Inflow Rate", 391), // 指标id:391
            ColumnModel("涨幅", "Rise", 81), // 指标id:81
            ColumnModel("现价", "Price", 3),  // 指标id:3
            ColumnModel("成交量", "Vol", 8),  // 指标id:8
            ColumnModel("成交额", "Amount", 59),// 指标id:59
            ColumnModel("涨速", "Rising Speed", 82), // 指标id:82
            ColumnModel("换手率", "Turnover Rate", 187), // 指标id:187
            ColumnModel("市盈率", "PE", 205),// 指标id:205
            ColumnModel("市净率", "PB", 182),// 指标id:182
            ColumnModel("流通市值", "Nego Mkt Cap", 199),// 指标id:199
            ColumnModel("总市值", "Total Mkt Cap", 198)   // 指标id:198
    )

    // 标准A股
    @JvmField
    val windAColumns: ArrayList<ColumnModel> = arrayListOf(
            ColumnModel("净流入额", "Net Inflow", 390),
            ColumnModel("净流入率", "Net Inflow Rate", 391),
            ColumnModel("涨幅", "Rise", 81), // 指标id:81
            ColumnModel("现价", "Price", 3),  // 指标id:3
            ColumnModel("成交量", "Vol", 8),  // 指标id:8
            ColumnModel("成交额", "Amount", 59),// 指标id:59
            ColumnModel("涨速", "Rising Speed", 82), // 指标id:82
            ColumnModel("换手率", "Turnover Rate", 187), // 指标id:187
            ColumnModel("市盈率", "PE", 205),// 指标id:205
            ColumnModel("市净率", "PB", 182),// 指标id:182
            ColumnModel("流通市值", "Nego Mkt Cap", 199),// 指标id:199
            ColumnModel("流通股本", "Circulating capital stock",171)
    )

    // 行业
    @JvmField
    val industryColumns: ArrayList<ColumnModel> = arrayListOf(
            ColumnModel("净流入额", "Net Inflow", 390),
            ColumnModel("净流入率", "Net Inflow Rate", 391),
            ColumnModel("净流天数", "Net Inflow Days", 389),
            ColumnModel("涨幅", "Rise", 81), // 指标id:81
            ColumnModel("成交额", "Amount", 59)// 指标id:59
    )

    // 沪深港通
    @JvmField
    val hsgtColumns: ArrayList<ColumnModel> = arrayListOf(
            ColumnModel("涨幅", "Rise", 81), // 指标id:81
            ColumnModel("现价", "Price", 3),  // 指标id:3
            ColumnModel("成交量", "Vol", 8),  // 指标id:8
            ColumnModel("成交额", "Amount", 59),// 指标id:59
            ColumnModel("涨速", "Rising Speed", 82), // 指标id:82
            ColumnModel("换手率", "Turnover Rate", 187), // 指标id:187
            ColumnModel("市盈率", "PE", 205),// 指标id:205
            ColumnModel("市净率", "PB", 182),// 指标id:182
            ColumnModel("流通市值", "Nego Mkt Cap", 199),// 指标id:199
            ColumnModel("流通股本", "Circulating capital stock",171)
    )

    // 对应
    @JvmField
    val columnsByKey = mapOf(
            "COLUMN_KEY_WIND_A" to windAColumns,
            "COLUMN_KEY_INDEX" to windAColumns,
            "COLUMN_KEY_INDUSTRY" to industryColumns, // 行业
            "COLUMN_KEY_CONCEPT" to industryColumns, // 概念
            "COLUMN_KEY_HSGT" to hsgtColumns,
            "COLUMN_KEY_MORE" to moreColumns // 更多列表

    )
}
