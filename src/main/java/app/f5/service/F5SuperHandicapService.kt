/*
 * Implements F5ExportHandler by opening screens from the activity that ActivityTracker reports as
 * current. One method opens the indicator introduction screen with a name extra. The other opens
 * the F9 series screen on a tab chosen by the caller, with a localized label. Both do nothing when
 * no activity is tracked, and both log any Throwable instead of throwing.
 */
package app.f5.service

import android.content.Context
import android.content.Intent
import com.google.auto.service.AutoService
import com.selmetix.init.component.ActivityTracker
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import f5api.F5ExportHandler
import wind.android.f5.view.element.handicap.F5IndicatorIntroduceActivity
import wind.android.f9.activity.base.F9SeriesActivityV2

/**
 * AutoService registers this class as an F5ExportHandler implementation, found through service
 * loading.
 */
@AutoService(F5ExportHandler::class)
class F5SuperHandicapService : F5ExportHandler {

    /**
     * 跳转到 指标描述
     */
    override fun saveFile(name: String, filename: String, context: Context?) {
        // filename and context are not used. The screen starts from the tracked current activity,
        // with name passed as SC_TO_INDICATOR.
        try {
            ActivityTracker.getInstance().currentActivity?.let {
                val intent = Intent(it, F5IndicatorIntroduceActivity::class.java)
                intent.putExtra("SC_TO_INDICATOR", name)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5SuperHandicapService", e)
        }
    }

    /**
     * 跳转到 F9证券资料
     * name=证券资料
     */
    override fun loadTabData(windCode: String, tabIndex: Int) {
        try {
            ActivityTracker.getInstance().currentActivity?.let {
                // tabIndex comes straight from the caller, while tabName is always the
                // securities-information label in the app's language. No package restriction is
                // set on this intent.
                val intent = Intent(it, F9SeriesActivityV2::class.java)
                if (AppLanguageUtils.isChinese()) {
                    intent.putExtra("tabName", "证券资料")
                } else {
                    intent.putExtra("tabName", "Securities Information")
                }
                intent.putExtra("windcode", windCode)
                intent.putExtra("tabIndex", tabIndex)
                it.startActivity(intent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.impl.F5SuperHandicapService", e)
        }
    }

}
