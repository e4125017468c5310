/*
 * Checks whether a security's extra data is available and reports the result through
 * ResultCallback, with every callback posted through ThreadUtil.post. checkAccess routes by
 * security type. Company types that lack company data load through MessageParser and are checked
 * again in checkWithCallback. Issuer types that lack issuer data load and are checked again in
 * checkRestricted. Every other case reports false. cacheGroupModel separately prefetches a report
 * date for three finance-related group activities. Exceptions are logged, not thrown, so a failure
 * before posting leaves the callback uncalled.
 */
package app.f9.manager

import android.text.TextUtils
import app.config.ThreadUtil
import menu.GroupModel2
import com.selmetix.log.log1.Logger
import stock.MessageParser
import stock.SecTypeChecks
import wind.android.f9.activity.FundPortfolioViewPagerActivity
import wind.android.f9.activity.KeyIndexActivity
import wind.android.f9.activity.StockHolderViewPagerActivity
import wind.android.f9.util.StockFinanceData

object F9NetManager {
    /**
     * Runs after company data loads; reports true only if MessageParser now has company data for
     * the code.
     */
    @JvmStatic
    fun checkWithCallback(windCode: String, listener: ResultCallback) {
        try {
            if (MessageParser.hasCompany(windCode)) {
                ThreadUtil.post { notifyGranted(listener) }
            } else {
                ThreadUtil.post { notifyDenied(listener) }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    @JvmStatic
    fun notifyGranted(listener: ResultCallback) {
        try {
            listener.onResult(true)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    @JvmStatic
    fun notifyDenied(listener: ResultCallback) {
        try {
            listener.onResult(false)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    /**
     * Issuer counterpart of checkWithCallback: reports true when issuer or issuer-group data is
     * present after loading.
     */
    @JvmStatic
    fun checkRestricted(windCode: String, listener: ResultCallback) {
        try {
            if (MessageParser.hasIssuer(windCode) || MessageParser.hasIssuerGroup(windCode)) {
                ThreadUtil.post { notifyGrantedFallback(listener) }
            } else {
                ThreadUtil.post { notifyDeniedFallback(listener) }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    @JvmStatic
    fun notifyGrantedFallback(listener: ResultCallback) {
        try {
            listener.onResult(true)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    @JvmStatic
    fun notifyDeniedFallback(listener: ResultCallback) {
        try {
            listener.onResult(false)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    /**
     * Used by checkAccess for the branch that loads nothing, and always reports false.
     */
    @JvmStatic
    fun notifyDeniedDefault(listener: ResultCallback) {
        try {
            listener.onResult(false)
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    /**
     * Middle branch: a non-issuer type, or an issuer type that already has issuer or group data,
     * reports false without loading. E.g. an issuer type with cached issuer data gets false, and
     * so does a company type that already has company data, unless it is also an issuer type
     * lacking data.
     */
    fun checkAccess(secType: Int, windCode: String, listener: ResultCallback) {
        try {
            if (SecTypeChecks.isCompanyType(secType) && !MessageParser.hasCompany(windCode)) {
                MessageParser.load(windCode) { checkWithCallback(windCode, listener) }
            } else if (!SecTypeChecks.isIssuerType(secType) || MessageParser.hasIssuer(windCode) || MessageParser.hasIssuerGroup(windCode)) {
                ThreadUtil.post { notifyDeniedDefault(listener) }
            } else {
                MessageParser.load(windCode) { checkRestricted(windCode, listener) }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }

    /**
     * Only for the key-index, stock-holder and fund-portfolio activities, and only when no report
     * date is stored for the code, starts StockFinanceData.fetchReportDate with a null callback; a
     * null group does nothing.
     */
    fun cacheGroupModel(windCode: String, groupModel: GroupModel2?) {
        try {
            if (groupModel?.activityName == KeyIndexActivity::class.java.name || groupModel?.activityName == wind.android.f9.activity.StockHolderViewPagerActivity::class.java.name || groupModel?.activityName == wind.android.f9.activity.FundPortfolioViewPagerActivity::class.java.name) {
                if (TextUtils.isEmpty(StockFinanceData.reportDateByCode[windCode])) {
                    StockFinanceData.fetchReportDate(windCode, null)
                }
            }
        } catch (th: Throwable) {
            Logger.getInstance().tryCatchLog("wind.android.f9.activity.base.F9NetManager", th)
        }
    }
}
