package com.selmetix.f5.bottom.business

import chat.ChatSendSource
import com.alibaba.fastjson.JSONObject
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.f5.bottom.model.F5BondEventsInModel
import com.selmetix.f5.bottom.model.F5BondEventsOutModel
import com.selmetix.f5.bottom.model.F5BulletInModel
import com.selmetix.f5.bottom.model.F5BulletOutModel
import com.selmetix.f5.bottom.model.F5EventsInModel
import com.selmetix.f5.bottom.model.F5EventsOutModel
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import f5business.BaseBusiness
import skydata.SkyResult

/**
 * The announcements of the quote detail page's announcements tab, from the sky server's data
 * queries:
 * - for each F5BulletInModel, that page of the security's announcements (its periodic reports only
 *   when the request is regular), answered as F5BulletOutModel with every row loaded so far (page 1
 *   starts the list again): the filter row first (newsId ChatSendSource.currentId()), then each
 *   announcement as a dated row (type 2); none at all gives the lone no-data row. The filter and
 *   no-data rows are of type -3 under the filter and -2 without it. A full page means the server
 *   may hold more; an error answers with what is loaded and no more pages;
 * - for each F5EventsInModel, the security's events (F5EventsOutModel, rows of type 3; none on an
 *   error); for each F5BondEventsInModel, a bond's, the same way (F5BondEventsOutModel).
 *
 * The first commit names no query for these: this build asks its queries of a security's
 * announcements and events (as MoreAnnouncementActivity and MoreEventActivity do),
 * "GetAnnouncements windcode=[...] regular=[...] pagesize=[...] pageno=[...]" and
 * "GetSecurityEvents windcode=[...]", whose rows carry NewsTitleModel's fields under their names.
 */
class F5BulletBusiness : BaseBusiness() {

    private val loaded = ArrayList<NewsTitleModel>()

    override fun initBusiness() {
        observe(F5BulletInModel::class.java) { requestBullets(it) }
        observe(F5EventsInModel::class.java) { requestEvents(it.windCode) { rows -> post(F5EventsOutModel::class.java, F5EventsOutModel(rows)) } }
        observe(F5BondEventsInModel::class.java) { requestEvents(it.windCode) { rows -> post(F5BondEventsOutModel::class.java, F5BondEventsOutModel(rows)) } }
    }

    private fun requestBullets(model: F5BulletInModel) {
        val info = SkyLogInfo()
        info.description = "GetAnnouncements " + model.windCode
        info.pageNo = model.page
        info.top = PAGE_SIZE
        val command = "GetAnnouncements windcode=[" + model.windCode + "] regular=[" + model.regular +
                "] pagesize=[" + PAGE_SIZE + "] pageno=[" + model.page + "]"
        SkyFund.request(command, info, object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult) {
                try {
                    val rows = toModels(result, 2)
                    post(F5BulletOutModel::class.java, F5BulletOutModel(collect(model, rows), rows.size >= PAGE_SIZE))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.F5BulletBusiness", e)
                }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                post(F5BulletOutModel::class.java, F5BulletOutModel(collect(model, emptyList()), false))
            }
        })
    }

    /** Adds a page's rows to the loaded ones (page 1 starts again) and gives the rows to show. */
    private fun collect(model: F5BulletInModel, rows: List<NewsTitleModel>): List<NewsTitleModel> = synchronized(loaded) {
        if (model.page <= 1) {
            loaded.clear()
        }
        loaded.addAll(rows)
        val filterType = if (model.regular) -3 else -2
        if (loaded.isEmpty()) {
            return listOf(NewsTitleModel().also { it.type = filterType })
        }
        val shown = ArrayList<NewsTitleModel>()
        shown.add(NewsTitleModel().also { it.newsId = ChatSendSource.currentId(); it.type = filterType })
        shown.addAll(loaded)
        shown
    }

    private fun requestEvents(windCode: String, answer: (List<NewsTitleModel>) -> Unit) {
        val info = SkyLogInfo()
        info.description = "GetSecurityEvents " + windCode
        SkyFund.request("GetSecurityEvents windcode=[" + windCode + "]", info, object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult) {
                answer(toModels(result, 3))
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                answer(emptyList())
            }
        })
    }

    /** The answer's rows as items of the given type, each cell under its column's name. */
    @Suppress("UNCHECKED_CAST")
    private fun toModels(result: SkyResult, type: Int): List<NewsTitleModel> {
        val models = ArrayList<NewsTitleModel>()
        for (row in result.data) {
            val item = JSONObject()
            for ((name, index) in result.nameMap) {
                item[name] = (row as List<String>)[index]
            }
            models.add(item.toJavaObject(NewsTitleModel::class.java).also { it.type = type })
        }
        return models
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
