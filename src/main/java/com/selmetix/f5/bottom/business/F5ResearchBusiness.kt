package com.selmetix.f5.bottom.business

import com.alibaba.fastjson.JSONObject
import com.selmetix.base.config.report.SimpleDocumentInfo
import com.selmetix.f5.bottom.model.F5ResearchInModel
import com.selmetix.f5.bottom.model.F5ResearchOutModel
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.business.SkyFund
import com.selmetix.sky.listener.ISkyDataListenerEx
import f5business.BaseBusiness
import skydata.SkyResult

/**
 * The research reports of the quote detail page's research tab, from the sky server's data query:
 * for each F5ResearchInModel, that page of the reports on the security, answered as
 * F5ResearchOutModel with every report loaded so far (page 1 starts the list again). A full page
 * means the server may hold more; an error answers with what is loaded and no more pages.
 *
 * The first commit names no query for these: this build asks
 * "GetResearchReports windcode=[...] pagesize=[...] pageno=[...]", whose rows carry
 * SimpleDocumentInfo's fields (docId, docTitle, docStoreTime, docAuthorName, doc_DealerName, ...)
 * under their names.
 */
class F5ResearchBusiness : BaseBusiness() {

    private val loaded = ArrayList<SimpleDocumentInfo>()

    override fun initBusiness() {
        observe(F5ResearchInModel::class.java) { requestReports(it) }
    }

    private fun requestReports(model: F5ResearchInModel) {
        val info = SkyLogInfo()
        info.description = "GetResearchReports " + model.windCode
        info.pageNo = model.page
        info.top = PAGE_SIZE
        val command = "GetResearchReports windcode=[" + model.windCode + "] pagesize=[" + PAGE_SIZE +
                "] pageno=[" + model.page + "]"
        SkyFund.request(command, info, object : ISkyDataListenerEx {
            override fun OnSkyCallback(result: SkyResult) {
                try {
                    val rows = toDocuments(result)
                    post(F5ResearchOutModel::class.java, F5ResearchOutModel(collect(model.page, rows), rows.size >= PAGE_SIZE))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.business.F5ResearchBusiness", e)
                }
            }

            override fun OnSkyError(cmdId: Int, errorNo: Int) {
                post(F5ResearchOutModel::class.java, F5ResearchOutModel(collect(model.page, emptyList()), false))
            }
        })
    }

    /** Adds a page's reports to the loaded ones (page 1 starts again) and gives all of them. */
    private fun collect(page: Int, rows: List<SimpleDocumentInfo>): List<SimpleDocumentInfo> = synchronized(loaded) {
        if (page <= 1) {
            loaded.clear()
        }
        loaded.addAll(rows)
        ArrayList(loaded)
    }

    /** The answer's rows as documents, each cell under its column's name. */
    @Suppress("UNCHECKED_CAST")
    private fun toDocuments(result: SkyResult): List<SimpleDocumentInfo> {
        val documents = ArrayList<SimpleDocumentInfo>()
        for (row in result.data) {
            val item = JSONObject()
            for ((name, index) in result.nameMap) {
                item[name] = (row as List<String>)[index]
            }
            documents.add(item.toJavaObject(SimpleDocumentInfo::class.java))
        }
        return documents
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
