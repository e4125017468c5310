package limitup.presenter

import limitup.view.LimitUpSeizeView
import presenters.BasePresenter
import stock.limitup.LittleTrendManager

/**
 * The limit-up pages' presenter base: a picked row's day trend (LittleTrendManager) goes to the
 * page's showDetail; detaching cancels the trends still asked for.
 */
abstract class BaseLimitUpPresenter(view: LimitUpSeizeView?) : BasePresenter<LimitUpSeizeView>(view) {
    protected val trendManager = LittleTrendManager().apply {
        setListener { stats -> this@BaseLimitUpPresenter.view?.showDetail(stats) }
    }

    override fun onStockSelected(windCode: String, date: String?) {
        trendManager.subscribe(windCode, date)
    }

    override fun detach() {
        trendManager.cancelAll()
        super.detach()
    }
}
