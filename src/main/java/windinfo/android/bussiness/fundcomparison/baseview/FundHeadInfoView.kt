package windinfo.android.bussiness.fundcomparison.baseview

import android.content.Context
import android.content.Intent

import app.config.ConfigStore

import appcontext.AppContextHolder

import link.UrlBuilder

import wind.android.f9.util.UrlConstants

/**
 * The fund head's entries. openBuyIndex opens the fund platform's page ("wfgfund", the page an
 * index fund's bundled purchase opens) for the index windCode, in the app's web page.
 */
class FundHeadInfoView {
    companion object {
        fun openBuyIndex(context: Context, windCode: String) {
            val localUrl = ConfigStore.getInstance().getString(AppContextHolder.getConfigKey(), "")
            val intent = Intent("wind.android.ConfigSettingActivity")
            intent.putExtra("stock_commom_url", UrlConstants.BASE_URL + UrlBuilder.buildJumpUrl(localUrl, "wfgfund") + "&indexcode=" + windCode)
            intent.putExtra("hassearchbtn", false)
            intent.putExtra("isOverridePage", true)
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }

    /** The fund toolbar's fund entry: the fund platform's page (as openBuyIndex) for the fund windCode. */
    object BuyNavigator {
        fun open(context: Context, windCode: String) {
            openBuyIndex(context, windCode)
        }
    }
}
