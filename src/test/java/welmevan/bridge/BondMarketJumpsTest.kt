package welmevan.bridge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selmetix.base.cache.F5Session
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity
import appcontext.AppContextHolder
import com.selmetix.bondmarketimpl.bondtransaction.BondTransaction2Activity
import com.selmetix.bondselfstockimpl.impl.announce.BondAnnounceFragment
import com.selmetix.bondselfstockimpl.impl.event.BondEventFragment
import com.selmetix.bondselfstockimpl.impl.fragment.BondQuotationFragment
import com.selmetix.bondmarketimpl.credit.BondCreditRegionSpreadActivity
import com.selmetix.init.jump.interceptor.JumpInterceptors
import localservers.LocalServers
import localservers.Screens.idle
import localservers.Screens.layOut
import localservers.Screens.texts
import localservers.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ralrator.RalraTorManager
import ui.recycleview.table.TableView
import wind.android.baseselfstock.R
import windinfo.android.brimelin.ProductFragmentWfc
import windinfo.android.brimelin.WFCAppContext
import windinfo.android.brimelin.WFCMainLaunchActivity
import windinfo.android.brimelin.WfcBondSelfOrgFragment
import windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanComponentView
import windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanTitleView
import windinfo.android.bussiness.home.base.RemoteComponentUtils

/**
 * The bond market's action keys, from the app's start: a home card's "more" link hands its key to
 * the bond module's jump handler (JumpRouter, found as a jn.JumpHandler), which opens its page
 * directly or through the function-id jump factories that the start loads.
 */
@RunWith(RobolectricTestRunner::class)
class BondMarketJumpsTest {

    @Before
    fun agreedAndLoggedIn() {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY)
        TestSession.open()
        var tries = 0
        while (tries++ < 100 && JumpInterceptors.jumpFactories.isEmpty()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun started(page: Class<out Activity>): Intent? {
        var found: Intent? = null
        while (true) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return found
            if (next.component?.className == page.name) found = next
        }
    }

    private fun clickMore(title: CreditWelmeVanTitleView) {
        title.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The credit bond card (home card 64): the ask deviation's "more" opens the abnormal trades page
     * on its ask tab (function 922603250033, tab 3), the regional spread's "more" the spreads page.
     */
    @Test
    fun creditCardMoreLinksOpenTheAbnormalTradesTabAndTheRegionalSpreads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = RemoteComponentUtils.createView("64", activity, null) as CreditWelmeVanComponentView
        activity.setContentView(card)

        clickMore(card.bidAskView.titleViewAsk)
        val abnormal = started(BondTransaction2Activity::class.java)
        assertNotNull("the abnormal trades page is opened", abnormal)
        assertEquals(3, abnormal!!.getIntExtra("tabIndex", -1))

        clickMore(card.indexAndSpreadView.titleViewRegion)
        val spreads = started(BondCreditRegionSpreadActivity::class.java)
        assertNotNull("the regional spreads page is opened", spreads)
        val page = Robolectric.buildActivity(BondCreditRegionSpreadActivity::class.java, spreads).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("区域利差", page.navigationBar.getTitleView().text.toString())
    }

    /**
     * The bond watch list (the main screen's second tab, on its news page, with the bond group
     * "我的自选债" holding codes current) while the servers run: block gets its page.
     */
    private fun inBondWatchlist(codes: List<String>, prepare: (LocalServers) -> Unit, block: (WfcBondSelfOrgFragment) -> Unit) {
        val watchlist = RalraTorManager.getInstance()
        watchlist.createGroup("", "我的自选债", 0)
        val group = watchlist.groupList.first { it.sectorName == "我的自选债" }
        val before = watchlist.currentGroupId
        watchlist.addStocksToGroup(codes, group.sectorId, null)
        watchlist.saveCurrentGroup(group.sectorName, group.sectorId)
        try {
            LocalServers.start().use { servers ->
                prepare(servers)
                val intent = Intent(RuntimeEnvironment.getApplication(), WFCMainLaunchActivity::class.java).putExtra("showWelcome", false)
                val main = Robolectric.buildActivity(WFCMainLaunchActivity::class.java, intent).setup().get()
                idle()
                main.toolBar.setIndex(1)
                idle()
                val news = main.currentFragment as ProductFragmentWfc
                news.tabView!!.setIndex(1)
                idle()
                block(news.selfOrgFragment!!.currentFragment as WfcBondSelfOrgFragment)
            }
        } finally {
            watchlist.deleteStocksFromGroup(codes, group.sectorId, null)
            watchlist.selectSector(before)
            // The watch list posts its changed group to its pages; delivered now, before the main
            // thread's queue is dropped with the test, so the next test does not see this group.
            idle()
        }
    }

    /** Shows tab of the bond page and waits until its page of class page shows text; returns that page's view. */
    private fun tabShows(bond: WfcBondSelfOrgFragment, tab: Int, page: Class<out Fragment>, text: String): View {
        bond.tabView.setIndex(tab)
        var shown = emptyList<String>()
        for (i in 0 until 250) {
            idle()
            val view = bond.childFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.view
            if (view != null) {
                layOut(view)
                shown = texts(view)
                if (text in shown) return view
            }
            Thread.sleep(20)
        }
        throw AssertionError("${page.simpleName} shows $text: $shown")
    }

    /**
     * The bond watch list's announcements and events tabs list those of the group's bonds that the
     * servers hold.
     */
    @Test
    fun bondWatchlistListsTheAnnouncementsAndEventsOfItsBonds() {
        inBondWatchlist(listOf("220210.IB"), { servers ->
            servers.sky.putText(1411, 6001, listOf("sectorcode=220210.IB"),
                "<list><news><newsId>A1</newsId><title>22国开10付息公告</title><newsTime>2026-12-16</newsTime></news></list>")
            servers.sky.putTable("EventList", mapOf("windCodes" to "220210.IB"),
                listOf("eventId", "title", "eventTime", "windCode", "repeatcount"),
                listOf(listOf("E1", "22国开10主体评级调整", "2026-12-15", "220210.IB", "2")))
        }) { bond ->
            tabShows(bond, 1, BondAnnounceFragment::class.java, "22国开10付息公告")
            tabShows(bond, 2, BondEventFragment::class.java, "22国开10主体评级调整")
        }
    }

    /**
     * The bond watch list's quotes tab lists the group's bonds with their quoted price, change and
     * change percent; a tap on a column's title orders the bonds by it (highest first), a tap on a
     * bond's row opens its quote page among the listed bonds.
     */
    @Test
    fun bondWatchlistQuotesTabListsItsBondsQuotesAndOpensOne() {
        inBondWatchlist(listOf("220210.IB", "230205.IB"), { servers ->
            servers.sky.putQuote("220210.IB", intArrayOf(3, 80, 81), doubleArrayOf(101.2345, -0.06, -0.0592), 20261216)
            servers.sky.putQuote("230205.IB", intArrayOf(3, 80, 81), doubleArrayOf(99.5, 0.12, 0.1207), 20261216)
        }) { bond ->
            val view = tabShows(bond, 0, BondQuotationFragment::class.java, "101.23")
            val shown = texts(view)
            assertTrue("the bonds' codes, changes and change percents: $shown",
                shown.containsAll(listOf("220210", "-0.06", "-0.06%", "230205", "0.12", "0.12%")))
            val table = view.findViewById<TableView>(R.id.quotation_table)
            assertEquals("220210", texts(table.rowList.getChildAt(0))[1])
            val titleRow = table.getChildAt(0) as ViewGroup
            titleRow.getChildAt(3).performClick()
            idle()
            layOut(view)
            assertEquals("the rising bond comes first", "230205", texts(table.rowList.getChildAt(0))[1])
            table.rowList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val quote = started(WindInfoSpeedDetailActivity::class.java)
            assertNotNull("the bond's quote page is opened", quote)
            assertEquals(0, quote!!.getIntExtra("position", -1))
            assertEquals(listOf("230205.IB", "220210.IB"), F5Session.getInstance().windCodes.toList())
        }
    }
}
