/*
 * Implements the F5 news-handler contract by turning each request into a screen launch, keeping no
 * state between calls. List-style requests go through the ChatNavigator from ServiceLocator with a
 * code, a localized column title, a number and a start position. Security-level requests build an
 * explicit Intent from the activity that ActivityTracker reports as current, carrying windcode, a
 * tab index and a tabName in the app's language. Document lists are first converted one by one
 * into WindResearchModel entries by toInfoModel and toResearchModel. Each method catches any
 * Throwable and logs it under one tag, so a failure never reaches the caller and simply produces
 * no navigation.
 */
package app.f5.service

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.google.auto.service.AutoService
import com.selmetix.base.config.news.ICommTitleModel
import com.selmetix.base.config.news.NewsTitleModel
import com.selmetix.base.config.report.SimpleDocumentInfo
import com.selmetix.f5.common.F5WindTypeCache
import com.selmetix.info.model.WindInfoDetailJumpModel
import com.selmetix.info.model.WindInfoModel
import com.selmetix.info.model.WindResearchModel
import com.selmetix.init.component.ActivityTracker
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import navigator.ChatNavigator
import locator.ServiceLocator
import res.StringRes
import app.config.ListUtils
import utils.ResourceUtils
import f5api.F5NewsHandler
import wind.android.f9.activity.CompanyAnnouncementActivity
import wind.android.f9.activity.MoreAnnouncementActivity
import wind.android.f9.activity.base.F9SeriesActivityV2
import sectype.SecTypeChecks

/**
 * AutoService registers this class as an F5NewsHandler implementation, so callers reach it through
 * service loading rather than by constructing it; this relies on the implicit public no-argument
 * constructor.
 */
@AutoService(F5NewsHandler::class)
class F5NewsJumpService : F5NewsHandler {

    override fun showNewsList(newsModels: List<NewsTitleModel?>?, position: Int) {
        try {
            // The nullable list is cast straight to a MutableList of ICommTitleModel. A null list
            // makes the cast throw, which lands in the catch and is only logged, so no screen
            // opens. The position is forwarded unchanged as the starting item.
            ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("02", newsModels as MutableList<ICommTitleModel>,
                    ResourceUtils.getString(StringRes.reporting), 1007, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    override fun showTitleModel(model: ICommTitleModel) {
        try {
            // The single model is wrapped in a one-element list with start index 0, so the
            // navigator receives just this item and starts at it.
            ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("01", arrayListOf(model),
                    ResourceUtils.getString(StringRes.optional_subject), 4, 0)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    /**
     * 跳转到 F9资讯/调研 模块
     */
    override fun openNews(windCode: String) {
        try {
            // When no activity is tracked as current, the let block is skipped: nothing opens and
            // nothing is logged.
            ActivityTracker.getInstance().currentActivity?.let {
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "资讯调研")
                } else {
                    intent.putExtra("tabName", "Filings and News")
                }
                // setPackage limits the explicit intent to the package of the current activity,
                // which is this app.
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", 3)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    /**
     *  跳转到 大事提醒 模块
     */
    override fun openNotice(windCode: String) {
        try {
            val intent = Intent()
            // The intent is created before the null check, so it is simply discarded when there is
            // no current activity. Unlike openNews, no package is set here.
            ActivityTracker.getInstance().currentActivity?.let {
                intent.setClass(it, F9SeriesActivityV2::class.java)
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "大事提醒")
                } else {
                    intent.putExtra("tabName", "Events")
                }
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", 1)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    /**
     * 跳转到 F9调研纪要 模块
     */
    override fun selectNewsIndex(windCode: String, selectedIndex: Int) {
        try {
            val intent = Intent()
            // The tab index comes from the caller, but the label never changes. For example,
            // selectedIndex 4 still sends the research-summary label in the current language.
            ActivityTracker.getInstance().currentActivity?.let {
                intent.setClass(it,
                    F9SeriesActivityV2::class.java
                )
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", selectedIndex)
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "投资者调研纪要")
                } else {
                    intent.putExtra("tabName", "Investor Research Summary")
                }
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    /**
     * 跳转到 交易数据 模块
     */
    override fun openAnnouncement(windCode: String) {
        try {
            ActivityTracker.getInstance().currentActivity?.let {
                // The fixed tabIndex 5 is sent together with the trading-data label, and the
                // package is restricted the same way as in openNews.
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "交易数据")
                } else {
                    intent.putExtra("tabName", "Trading Data")
                }
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", 5)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    /**
     * 跳转到 评级
     * name=投资评级
     */
    override fun selectNewsSubTab(windCode: String, selectedIndex: Int, secondTitleIndex: Int) {
        try {
            val intent = Intent()
            ActivityTracker.getInstance().currentActivity?.let {
                intent.setClass(it,
                    F9SeriesActivityV2::class.java
                )
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", selectedIndex)
                // This is the only method here that also sends secondTitleIndex, used to pick a
                // second-level tab under the chosen top tab.
                intent.putExtra("secondTitleIndex", secondTitleIndex)
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "投资评级")
                } else {
                    intent.putExtra("tabName", "Rating")
                }
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    override fun showDocumentList(docModels: List<SimpleDocumentInfo>, position: Int) {
        try {
            // The jump model is filled before any conversion: the caller's position, the research
            // column title, an empty list and gateWay 2003. An empty docModels therefore still
            // launches with an empty list.
            val model = WindInfoDetailJumpModel().apply {
                this.position = position
                this.columnName = ResourceUtils.getString(StringRes.research)
                infoModels = ArrayList()
                this.gateWay = 2003
            }
            // Each document is converted with its own pageSource and appended in input order. A
            // null result from a failed conversion is passed to ListUtils.addItem as it is.
            docModels.forEach {
                val item = toInfoModel(it, "05", it.pageSource)
                ListUtils.addItem(model.infoModels, item)
            }
            // The whole filled model goes to jumpInfoActivityForResult with a null second
            // argument.
            ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivityForResult(model, null)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    /**
     * Casts the title model to SimpleDocumentInfo and delegates to toResearchModel. A null or
     * differently typed model makes the cast throw, which is logged, and null is returned.
     */
    fun toInfoModel(titleModel: ICommTitleModel?, infoType: String?, pageSource: String): WindInfoModel? {
        try {
            return toResearchModel(titleModel as SimpleDocumentInfo, pageSource)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
        return null
    }

    fun toResearchModel(titleModel: SimpleDocumentInfo, pageSource: String): WindResearchModel? {
        try {
            val item = WindResearchModel()
            item.docId = titleModel.docId
            item.docTitle = titleModel.docTitle
            // A missing or empty webSiteUrls (TextUtils.isEmpty) selects the broker branch. For
            // example, webSiteUrls null gives infoType 05 with the site id and name from the
            // broker fields, and docUrl stays unset. A non-empty URL instead gives infoType 04
            // with docUrl and permissionType 11.
            if (TextUtils.isEmpty(titleModel.webSiteUrls)) {
                item.infoType = "05"
                item.siteId = titleModel.brokerid
                item.siteName = titleModel.doc_DealerName
            } else {
                item.infoType = "04"
                item.docUrl = titleModel.webSiteUrls
                item.permissionType = 11
            }
            // pageSource is set in both branches, after the type-specific fields.
            item.setPageSource(pageSource)
            return item
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
        return null
    }

    /**
     * 跳转到 公告
     */
    override fun openResearch(windCode: String) {
        try {
            val intent = Intent()
            ActivityTracker.getInstance().currentActivity?.let {
                // The default screen is MoreAnnouncementActivity with no tabIndex. It is replaced
                // only when the cached security type counts as a company.
                var clazz: Class<out Activity> = MoreAnnouncementActivity::class.java
                // The result depends on what F5WindTypeCache holds for windCode. For a company
                // type, tabIndex 0 is added and CompanyAnnouncementActivity is opened.
                if (SecTypeChecks.isCompany(F5WindTypeCache.instance.getType(windCode))) {
                    intent.putExtra("tabIndex", 0)
                    clazz = CompanyAnnouncementActivity::class.java
                }
                intent.setClass(it, clazz)
                intent.putExtra("windcode", windCode)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

    override fun showNewsSection(newsModels: List<NewsTitleModel>?, position: Int) {
        try {
            // This uses the same unchecked list cast as showNewsList, with code 01 and number 4 as
            // in showTitleModel, and the f5_news title.
            ServiceLocator.get(ChatNavigator::class.java).jumpInfoActivity("01", newsModels as MutableList<ICommTitleModel>,
                    ResourceUtils.getString(StringRes.f5_news), 4, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5NewsJumpService", e)
        }
    }

}
