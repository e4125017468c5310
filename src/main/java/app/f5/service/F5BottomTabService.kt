/*
 * Carries out per-code stock actions for StockActionHandler by opening screens, editing the
 * optional-stock list through one shared OptionalStockEdit, and sending a text command through
 * CastCommand. openSettingsPage launches from the Activity it is given. The other screen-opening
 * methods ask ActivityTracker for the top activity and do nothing when there is none. Every method
 * with a body catches Throwable and only logs it, so callers never see an exception; isFollowed
 * signals that case by returning null. @AutoService registers the class as a StockActionHandler
 * provider for ServiceLoader.
 */
package app.f5.service

import android.app.Activity
import android.content.Intent

import com.google.auto.service.AutoService
import com.selmetix.init.component.ActivityTracker
import com.selmetix.log.log1.Logger

import command.CastCommand

import wind.android.f9.activity.BasicTermsViewPagerActivity
import wind.android.f9.activity.StockTradeInfoExtendActivity

import windinfo.android.bussiness.f5.replay.ReplayF5Activity
import windinfo.android.bussiness.note.edit.NoteEditActivity
import windinfo.android.bussiness.note.list.NoteListActivity
import windinfo.android.bussiness.optionalstock.service.OptionalStockEdit
import windinfo.android.bussiness.pricealert.PriceAlertSettingActivity

import f5api.StockActionHandler

/**
 * F5 底部 Tab 功能实现类
 */
@AutoService(StockActionHandler::class)
class F5BottomTabService : StockActionHandler {

    @JvmField
    val dormeTraEdit : OptionalStockEdit = OptionalStockEdit(null)

    override fun openDetailPage(windCode: String,activity: Activity) {

    }

    /**
     * Unlike the other launchers, this one starts ReplayF5Activity from the activity passed in
     * rather than from ActivityTracker's top activity.
     */
    override fun openSettingsPage(windCode: String,activity: Activity) {
        //打开 F5 回放页面
        try {
            val intent = Intent(activity, ReplayF5Activity::class.java)
            // The key here is upper-case "WINDCODE", while the intents in openChart, refreshData
            // and openCompanyInfo use lower-case "windcode"; extra keys are case-sensitive, so the
            // receiving screen must read this exact key.
            intent.putExtra("WINDCODE", windCode)
            activity.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    /**
     * Returns three states: true or false from isOptional, or null when the lookup throws, so
     * callers can tell a failed check apart from a code that is not in the list.
     */
    override fun isFollowed(windCode: String): Boolean? {
        return try {
            dormeTraEdit.isOptional(windCode)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
            null
        }
    }

    override fun addToWatchlist(windCode: String) {
        try {
            dormeTraEdit.addOptional(windCode)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    /**
     * Removes the code from the list held by dormeTraEdit; a failure is only logged, so the caller
     * gets no sign that nothing was removed.
     */
    override fun openFinancials(windCode: String) {
        try {
            dormeTraEdit.removeOptional(windCode, "")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    override fun openChart(windCode: String) {
        try {
            // getTopActivity may return null, in which case the let block is skipped and the
            // method returns without starting anything.
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                val intent = Intent(it, StockTradeInfoExtendActivity::class.java)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", 5)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    override fun refreshData(windCode: String) {
        // 跳转到基本条款页面
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                val intent = Intent(it, BasicTermsViewPagerActivity::class.java)
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", 0)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    override fun shareStock(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                // The note type is passed as a string literal; removeFromWatchlist passes the same
                // literal to NoteListActivity.
                NoteEditActivity.start(it, windCode, "WindCloudNoteType.F5")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    override fun removeFromWatchlist(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                NoteListActivity.start(it, windCode, "WindCloudNoteType.F5")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    override fun openCompanyInfo(windCode: String) {
        try {
            val activity = ActivityTracker.getInstance().getTopActivity()
            activity?.let {
                val intent = Intent()
                intent.setClass(it, PriceAlertSettingActivity::class.java)
                intent.putExtra("windcode", windCode)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }

    /**
     * 发送技术分析命令（K线或分时）
     */
    override fun setAlertEnabled(windCode: String,kLine: Boolean?) {
        try {
            // kLine is nullable, so only true selects "KLine", and both false and null give
            // "Minute"; for example, code "A" with kLine null yields Param='A,Minute'.
            val dataType = if (kLine == true) "KLine" else "Minute"
            val cmd = "cmdid=24115,CmdName=HQCMD_TECHANALYZE,Param='${windCode},${dataType}'"
            // Only the command string is handed over and no result is read back; anything thrown
            // is logged like in the other methods.
            CastCommand.execute(cmd)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5BottomTabService", e)
        }
    }
}
