/*
 * Parses a reply body into one BondSkyDataModel per result row, keyed by the returnFields the
 * message was built with and exposed through getDataList.
 */
package com.selmetix.bondbase.sky

import com.selmetix.bondbase.util.BondLogger
import com.selmetix.log.log1.Logger
import windinfo.android.f5.view.bond.BondCloudResponse

class BondSkyMessage(private val returnFields: List<BondFields>) : BondCloudResponse(), BondDataListProvider {

    private val dataList = mutableListOf<BondSkyDataModel>()

    override fun getDataList(): List<BondSkyDataModel> = dataList

    override fun unSerializeBody(buf: ByteArray, offset: Int, size: Int): Boolean {
        return try {
            // Rows are built only after the base parse succeeds, and its result is returned. Each
            // field takes the column that nameList gives for its skyName, falling back to its
            // position in returnFields; a column that is out of range becomes null. Rows are
            // appended, so a second parse adds to the earlier ones.
            super.unSerializeBody(buf, offset, size).apply {
                if (this) {
                    result.forEach { list ->
                        returnFields
                            .mapIndexed { index, field ->
                                field to (nameList[field.skyName] ?: index).let { list.getOrNull(it) }
                            }
                            .toMap(mutableMapOf())
                            .let { BondSkyDataModel(it) }
                            .let {
                                dataList.add(it)
                            }
                    }
                    BondLogger.getLogger().e("解析成功,size:${dataList.size}")
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondbase.sky.BondSkyMessage", e)
            false
        }
    }

}
