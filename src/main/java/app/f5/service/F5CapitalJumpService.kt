/*
 * Opens detail screens for a stock code on top of whatever activity ActivityTracker reports in
 * front. Each method follows the same path: it gets the top activity, returns quietly if that is
 * null, builds an explicit Intent carrying "windcode" and a tab index, and starts it. Seven of the
 * eight methods target F9SeriesActivityV2, pin the intent to the current package and add a
 * "tabName" label read from a string resource. openNotice instead targets
 * StockHolderViewPagerActivity with no package or label. @AutoService registers the class as a
 * StockNavigationHandler provider for ServiceLoader.
 */
package app.f5.service

import android.content.Intent

import com.google.auto.service.AutoService
import com.selmetix.init.component.ActivityTracker
import com.selmetix.log.log1.Logger

import app.config.ResourceUtils2

import app.ids.StringRes2

import f5api.StockNavigationHandler

import wind.android.f9.activity.StockHolderViewPagerActivity
import wind.android.f9.activity.base.F9SeriesActivityV2

/**
 * [程序说明]: 资金流向任务栏跳转实现类
 *
 */
@AutoService(StockNavigationHandler::class)
class F5CapitalJumpService : StockNavigationHandler {

    override fun openForum(windCode: String) {
        try {
            // The tracker is asked at call time, so the screen opens over whichever activity is in
            // front at that moment; the service itself holds no activity or other state.
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                // setPackage pins the intent to the launching activity's own package, in addition
                // to the explicit class.
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                // The label is looked up through ResourceUtils2 on every call rather than cached,
                // and it travels alongside tabIndex so the target screen receives both.
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.top_movers))
                // openResearch sends the same index 5 with a different label, so these two intents
                // differ only in tabName.
                intent.putExtra("tabIndex", 5)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            // The catch covers Throwable, so Errors as well as Exceptions raised while building or
            // starting the intent end here and are only logged. An example is
            // ActivityNotFoundException when the target is not declared.
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openMarketInfo(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.margin_trading))
                // openF10 sends the same index 2, so these two intents differ only in the tabName
                // string.
                intent.putExtra("tabIndex", 2)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openF10(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.f5_short_data))
                intent.putExtra("tabIndex", 2)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openTrade(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.f5_big_share_holders))
                // Index 3 is shared with openShareDialog, and the two intents differ only in
                // tabName.
                intent.putExtra("tabIndex", 3)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openShareDialog(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.block_trade))
                intent.putExtra("tabIndex", 3)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openNotice(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                // Unlike the F9 launchers, this intent gets neither setPackage nor a tabName. It
                // carries only the code and index 3 for StockHolderViewPagerActivity.
                val intent = Intent(it, StockHolderViewPagerActivity::class.java)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", 3)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openStockChart(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.f5_hk_ranking))
                // Index 7 appears in no other method of this class.
                intent.putExtra("tabIndex", 7)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }

    override fun openResearch(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                //F9界面下
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                intent.setPackage(it.packageName)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabName", ResourceUtils2.getString(StringRes2.f5_shares_common_stock))
                intent.putExtra("tabIndex", 5)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5CapitalJumpService", e)
        }
    }
}
