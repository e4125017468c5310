/*
 * Registers the bond market's data loaders, list layouts, cards and cell views with Tangram, and
 * is exposed through AutoService as a FinanceDataHolder so a host can find it without a direct
 * reference. registerLoaders binds loader instances to their classes on the engine, hands the debt
 * list jump handler to MarketListJumpImpl, and maps string layout keys to layout ids through
 * ChatSendSource. registerCells maps type names to cell model and view classes on the builder.
 * Each method wraps all its steps in one try, so a throw at any step skips every registration
 * after it and is only logged.
 */
package welmevan.bridge

import com.google.auto.service.AutoService
import com.tmall.wireless.tangram.TangramBuilder
import com.tmall.wireless.tangram.TangramEngine
import com.selmetix.bondmarketimpl.MarketDebtListJumpImpl
import com.selmetix.bondmarketimpl.card.MarketBBQCell
import com.selmetix.bondmarketimpl.card.MarketDebtListCard
import com.selmetix.bondmarketimpl.credit.CreditActiveGVNView
import com.selmetix.bondmarketimpl.credit.CreditActiveTKNView
import com.selmetix.bondmarketimpl.credit.CreditAskDevView
import com.selmetix.bondmarketimpl.credit.CreditBidDevView
import com.selmetix.bondmarketimpl.credit.CreditHighYTMConvertibleBondView
import com.selmetix.bondmarketimpl.credit.CreditTrdDevView
import com.selmetix.bondmarketimpl.debt.BondJPBlocksView
import com.selmetix.bondmarketimpl.gcb.view.BondGCBInterestRateCMEView
import com.selmetix.bondmarketimpl.request.BondCreditIssuerSpreadLoaderImpl
import com.selmetix.bondmarketimpl.request.BondCreditRegionSpreadLoaderImpl
import com.selmetix.bondmarketimpl.request.MarketBBQListLoaderImpl
import com.selmetix.bondmarketimpl.request.MarketDebtLoaderImpl
import com.selmetix.bondmarketimpl.request.MarketGlobalDebtLoaderImpl
import com.selmetix.bondmarketimpl.view.BBQItemWithLockView
import com.selmetix.bondmarketimpl.view.DebtItemView
import com.selmetix.bondmarketimpl.view.MarketDebtItemView
import com.selmetix.bondmarketimpl.view.MarketXBondItemLockView
import com.selmetix.log.log1.Logger
import com.selmetix.market.api.MarketListJumpImpl
import com.selmetix.market.base.WindCell
import jn.ActionIds
import jn.FinanceDataHolder
import nn.ChatSendSource
import ui.view.ViewClassProvider

@AutoService(value = [FinanceDataHolder::class])
class BondTangramRegistrar : FinanceDataHolder {

    /**
     * A null engine skips the engine registrations through the safe calls, but the jump handler
     * and layout keys are still registered, with null passed on as the engine.
     */
    override fun registerLoaders(tangramEngine: TangramEngine?) {
       try {
           tangramEngine?.register(
               MarketBBQListLoaderImpl::class.java,
               MarketBBQListLoaderImpl()
           )
           tangramEngine?.register(
               MarketGlobalDebtLoaderImpl::class.java,
               MarketGlobalDebtLoaderImpl()
           )
           tangramEngine?.register(
               MarketDebtLoaderImpl::class.java,
               MarketDebtLoaderImpl()
           )
           // The handler is keyed by its simple class name, so renaming MarketDebtListJumpImpl
           // changes the key it is registered under.
           MarketListJumpImpl.getInstance().register(
               MarketDebtListJumpImpl::class.java.simpleName,
               MarketDebtListJumpImpl::class.java,
               MarketDebtListJumpImpl(),
               tangramEngine
           )
           tangramEngine?.register(
               BondCreditIssuerSpreadLoaderImpl::class.java,
               BondCreditIssuerSpreadLoaderImpl()
           )
           tangramEngine?.register(
               BondCreditRegionSpreadLoaderImpl::class.java,
               BondCreditRegionSpreadLoaderImpl()
           )

           // Ties each string key to one layout id on ChatSendSource; the keys are plain literals,
           // so any lookup must match them character for character.
           ChatSendSource.run {
               registerLayout("DEBT", LayoutIds.market_plate_item_debt)
               registerLayout("DEBT_OPTION", LayoutIds.market_plate_item_debt_option)
               registerLayout("DEBT_MULTI_LINES", LayoutIds.market_plate_item_debt_multi_lines)
               registerLayout("BOND_UST", LayoutIds.market_plate_item_bond_ust)
               registerLayout("BOND_UST_FUTURES", LayoutIds.market_plate_item_bond_ust_futures)
           }
       } catch (e: Throwable) {
           Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.BondTangramConfig", e)
       }
    }



    /**
     * Most types are keyed by the view's simple class name, so renaming a view class changes its
     * type string. WindCell is the cell model for most views, and MarketBBQCell for the three
     * market list views.
     */
    override fun registerCells(builder: TangramBuilder.InnerBuilder) {
        try {
            builder.registerCell(
                DebtItemView::class.java.simpleName,
                WindCell::class.java,
                DebtItemView::class.java
            )
            // This registers a card type, which holds cells, under MarketDebtListCard's simple
            // name; unlike the cell registrations, no view class is given.
            builder.registerCard(
                MarketDebtListCard::class.java.simpleName,
                MarketDebtListCard::class.java
            )

            builder.registerCell(
                MarketDebtItemView::class.java.simpleName,
                MarketBBQCell::class.java,
                MarketDebtItemView::class.java
            )
            builder.registerCell(
                BBQItemWithLockView::class.java.simpleName,
                MarketBBQCell::class.java,
                BBQItemWithLockView::class.java
            )
            builder.registerCell(
                MarketXBondItemLockView::class.java.simpleName,
                MarketBBQCell::class.java,
                MarketXBondItemLockView::class.java
            )

            // This view class is not referenced directly: it is fetched at runtime from the
            // ViewClassProvider service via ActionIds, and no cell model class is passed. If that
            // lookup throws, none of the credit and rate views below get registered.
            builder.registerCell("WelmeVanWatchView",
                ActionIds.getService(ViewClassProvider::class.java).getViewClass())

            //信用
            builder.registerCell(
                CreditActiveGVNView::class.java.simpleName,
                WindCell::class.java,
                CreditActiveGVNView::class.java
            )
            builder.registerCell(
                CreditActiveTKNView::class.java.simpleName,
                WindCell::class.java,
                CreditActiveTKNView::class.java
            )
            builder.registerCell(
                CreditAskDevView::class.java.simpleName,
                WindCell::class.java,
                CreditAskDevView::class.java
            )
            builder.registerCell(
                CreditBidDevView::class.java.simpleName,
                WindCell::class.java,
                CreditBidDevView::class.java
            )
            builder.registerCell(
                BondJPBlocksView::class.java.simpleName, //JP_Blocks
                WindCell::class.java,
                BondJPBlocksView::class.java
            )
            builder.registerCell(
                CreditHighYTMConvertibleBondView::class.java.simpleName,
                WindCell::class.java,
                CreditHighYTMConvertibleBondView::class.java
            )
            builder.registerCell(
                CreditTrdDevView::class.java.simpleName,
                WindCell::class.java,
                CreditTrdDevView::class.java
            )

            builder.registerCell(
                BondGCBInterestRateCMEView::class.java.simpleName,
                WindCell::class.java,
                BondGCBInterestRateCMEView::class.java
            )
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.BondTangramConfig", e)
        }
    }
}
