package com.selmetix.f5.bottom.business

import com.milerix.android.BalanceSheetStringIds
import com.milerix.android.SkyNews
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.f5.bottom.model.F5NewsInModel
import com.selmetix.f5.bottom.model.F5NewsOutModel
import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel
import com.selmetix.sky.listener.ISkyDataListenerEx
import f5business.BaseBusiness
import skydata.SkyResult

/**
 * The news of the quote detail page's news tab: for each request (F5NewsInModel) it asks the sky
 * server for that page of the security's news and answers with every item loaded so far
 * (F5NewsOutModel; page 1 starts the list again). A full page means the server may hold more; an
 * error answers with what is loaded and no more pages.
 *
 * The first commit names no request for a security's news: this build asks the news list of the
 * main connection (SkyNews, GetImportNewsList) with the condition "windcode:<code>;", in the
 * form of its topics' conditions ("v2003:A0059;").
 */
class F5NewsBusiness : BaseBusiness() {

    private val loaded = ArrayList<NewsTitleModel>()

    override fun initBusiness() {
        observe(F5NewsInModel::class.java) { request(it) }
    }

    private fun request(model: F5NewsInModel) {
        val query = SkyNewsListRequestModel()
        query.condition = "windcode:" + model.windCode + ";"
        query.pagesize = PAGE_SIZE.toString()
        query.pageno = model.page.toString()
        query.haspic = false
        query.hasabstract = false
        query.referType = BalanceSheetStringIds.newsReferType
        SkyNews.requestImportNewsList(query, object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult) {
                try {
                    val rows = result.data.filterIsInstance<NewsTitleModel>()
                    val items = synchronized(loaded) {
                        if (model.page <= 1) {
                            loaded.clear()
                        }
                        loaded.addAll(rows)
                        ArrayList(loaded)
                    }
                    post(F5NewsOutModel::class.java, F5NewsOutModel(items, rows.size >= PAGE_SIZE))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.F5NewsBusiness", e)
                }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                val items = synchronized(loaded) { ArrayList(loaded) }
                post(F5NewsOutModel::class.java, F5NewsOutModel(items, false))
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
