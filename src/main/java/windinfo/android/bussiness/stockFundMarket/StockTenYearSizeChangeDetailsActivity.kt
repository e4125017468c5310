package windinfo.android.bussiness.stockFundMarket

import android.os.Bundle
import app.ids.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.selmetix.base.config.appelt.AppeltActivity
import com.selmetix.log.log1.Logger
import databinding.ActivityFundSizeChangeDetailsBinding

/**
 * The stock market page's "more" on its ten-year market value card opens this path
 * (StockMarketFragment); the first commit names the path but holds no screen for it. It shows
 * StockTenYearSizeChangeDetailsFragment under a back button, as FundSizeChangeDetailsActivity
 * shows the fund market's.
 */
@Route(path = "/windinfo/stockMarketTenYearChange")
class StockTenYearSizeChangeDetailsActivity : AppeltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            val views = ActivityFundSizeChangeDetailsBinding.inflate(layoutInflater)
            setContentView(views.root)
            views.backButton.setOnClickListener { finish() }
            hideNavigationBar(true)
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.frag_container, StockTenYearSizeChangeDetailsFragment())
                .commitAllowingStateLoss()
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockFundMarket.StockTenYearSizeChangeDetailsActivity", t)
        }
    }
}
