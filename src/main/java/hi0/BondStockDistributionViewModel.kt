package hi0

import windinfo.android.bussiness.home.fund.view.manager.IndexFundCompomentInfo

/**
 * Hears the home fund card's loader (hi0.MessageParser): onLoaded gets the card's lists by key
 * ("0" performance, "1" track, "2" managers, "3" the selection banner), onError that the load failed.
 */
interface BondStockDistributionViewModel {
    fun onLoaded(model: Map<String, List<IndexFundCompomentInfo>>)

    fun onError()
}
