package com.selmetix.infolist.repository

import com.alibaba.fastjson.JSONObject
import com.selmetix.info.model.WindNewsListModel
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult

/**
 * Asks the news service on the main (sky) connection for the top important news (the news list's
 * banner item): the command COMMAND, this build's form, as the first commit gives none. The
 * listener hears the reply's first row as a news item (its cells under the column names: newsId,
 * newsTitle, newsTime, newsUrl, bannerUrl ...), or null when none came.
 */
class TopImportPlatformRepository {

    interface NewsListener {
        fun onNewsLoaded(data: WindNewsListModel?)
    }

    fun requestTopImport(listener: NewsListener): Int {
        val info = SkyLogInfo("top import news").apply { command = COMMAND }
        return SkyFund.request(COMMAND, info, object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult?) {
                listener.onNewsLoaded(firstItem(result))
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                Logger.getInstance().writeLog("TopImport", "top import news error $errorNo")
                listener.onNewsLoaded(null)
            }
        })
    }

    companion object {
        const val COMMAND = "GetTopImportNews pagesize=[1] pageno=[1]"

        /** The reply's first row as a news item; null without rows. */
        @JvmStatic
        fun firstItem(result: SkyResult?): WindNewsListModel? {
            val row = result?.data?.firstOrNull() as? List<*> ?: return null
            val item = JSONObject()
            for ((name, index) in result.nameMap) {
                item[name] = row.getOrNull(index)
            }
            return item.toJavaObject(WindNewsListModel::class.java)
        }
    }
}
