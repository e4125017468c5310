package windinfo.android.bussiness.home.fund.view

import windinfo.android.bussiness.home.base.HomeComponentView

/**
 * The fund cards' name for HomeComponentView.showEmpty (the "no data" line in place of the
 * content). An extension rather than a member, so the cards that keep their own showEmptyState
 * (SectorTopView, HSTradeMoneyExView) are not touched.
 */
fun HomeComponentView.showEmptyState() {
    showEmpty()
}
