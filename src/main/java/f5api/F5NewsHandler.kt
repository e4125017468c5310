/*
 * Contract for showing news, notices, announcements and research for a wind code. Content arrives
 * either as supplied title or document models plus a position, or as an index into news tabs and
 * sub-tabs.
 */
package f5api

import com.selmetix.base.config.news.ICommTitleModel
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.base.config.report.SimpleDocumentInfo

interface F5NewsHandler : ConfigIds {
    /**
     * Both the list and its elements may be null here. In showNewsSection only the list may be
     * null, and in showDocumentList neither may be.
     */
    fun showNewsList(newsModels: List<NewsTitleModel?>?, position: Int)
    fun showTitleModel(model: ICommTitleModel)
    fun openNews(windCode: String)
    fun openNotice(windCode: String)
    fun selectNewsIndex(windCode: String, selectedIndex: Int)
    fun openAnnouncement(windCode: String)
    fun selectNewsSubTab(windCode: String, selectedIndex: Int, secondTitleIndex: Int)
    fun showDocumentList(docModels: List<SimpleDocumentInfo>, position: Int)
    fun openResearch(windCode: String)
    fun showNewsSection(newsModels: List<NewsTitleModel>?, position: Int)
}
