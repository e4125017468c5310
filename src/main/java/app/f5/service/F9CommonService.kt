/*
 * Supplies bond intelligent-analysis UI pieces to F5 callers, plus a way to open the F9 series
 * screen on its base-info tab. createTopView and getContentFragment go through the two create
 * helpers, which catch construction errors, log them and return null. createTopView then
 * substitutes a plain View, while getContentFragment passes the null on to its caller. loadContent
 * starts the activity from the context it is given rather than from a tracked activity.
 */
package app.f5.service

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.auto.service.AutoService
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import f5api.F5FragmentProvider
import wind.android.f9.activity.base.F9SeriesActivityV2
import wind.android.f9.fragment.bond.BondIntelligentAnalysisFragment
import wind.android.f9.view.bond.BondIntelligentAnalysisView

/**
 * AutoService registers this class as an F5FragmentProvider implementation, found through service
 * loading.
 */
@AutoService(F5FragmentProvider::class)
class F9CommonService : F5FragmentProvider {
    /**
     * 获取顶部的View
     */
    override fun createTopView(context: Context): View {
        // Gives an empty view if building the analysis view fails.
        try {
            // The early return happens only for a non-null view; a null from createAnalysisView
            // falls through to the fallback below.
            createAnalysisView(context)?.let { return it }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F9CommonService", e)
        }
        return View(context)
    }

    /**
     * 获取内容的Fragment : 智能分析
     */
    override fun getContentFragment(): Fragment? {
        try {
            // A null from createAnalysisFragment is returned to the caller unchanged. The outer
            // catch only matters for throwables that escape the helper.
            return createAnalysisFragment()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F9CommonService", e)
        }
        return null
    }

    fun createAnalysisFragment(): BondIntelligentAnalysisFragment? {
        try {
            // A new fragment is built on every call; nothing is cached or reused.
            return BondIntelligentAnalysisFragment()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F9CommonService", e)
        }
        return null
    }

    fun createAnalysisView(context: Context): BondIntelligentAnalysisView? {
        try {
            return BondIntelligentAnalysisView(context)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F9CommonService", e)
        }
        return null
    }

    override fun loadContent(context: Context, windCode: String) {
        try {
            // The passed context is used directly, so this does not depend on ActivityTracker
            // having a current activity.
            val bondIntent = Intent(context, F9SeriesActivityV2::class.java)
            if (AppLanguageUtils.isChinese()) {
                bondIntent.putExtra("tabName", "基本信息")
            } else {
                bondIntent.putExtra("tabName", "Base Info")
            }
            // No tabIndex is sent, only the tab label.
            bondIntent.putExtra("windcode", windCode)
            context.startActivity(bondIntent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F9CommonService", e)
        }
    }
}
