package com.selmetix.bondf5impl

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.selmetix.bondf5impl.ui.activity.F5BondCalculatorActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import localservers.LocalServers
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The bond quote detail's jobs: the bond calculator that the bond toolbar opens through the route
 * /melsarel/caculator. No data server is here, so its results stay empty; a valuation tab whose
 * right the user lacks refuses its options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BondF5JobsTest {

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    /** The local servers, with the sky client holding a session as after a login. */
    private fun startWithSession(): LocalServers {
        val servers = LocalServers.start()
        val session = com.selmetix.sky.SkyProcessor.Session()
        session.sessionId = "test"
        session.authData = com.selmetix.sky.api.data.AuthData()
        val field = com.selmetix.sky.SkyProcessor::class.java.getDeclaredField("session")
        field.isAccessible = true
        field.set(com.selmetix.sky.SkyProcessor.getInstance(), session)
        return servers
    }

    /**
     * ARouter's start, as the base module makes it; a route opened without a context starts from the
     * Application of ARouter's first init in this JVM, so it is pointed at this test's.
     */
    private fun routerOnThisApp() {
        com.selmetix.base.BaseInit().attach(RuntimeEnvironment.getApplication(), null).onCreate()
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper until done() holds (at most about five seconds). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The bond's category as the category service would have answered it (4: a bond). */
    private fun bondCategory(code: String) {
        val model = com.selmetix.category.fast.model.CategoryModel()
        model.windCode = code
        model.type = 4
        model.modifyTime = System.currentTimeMillis()
        caching.CategoryCache.putCategory(code, model)
    }

    private fun texts(view: android.view.View): List<String> = when {
        view.visibility != android.view.View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bondDetailPageShowsItsVenuesQuotesAndTabs() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            bondCategory("220010.IB")
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.CFETSHistoricalPrice", "windCode" to "220010.IB"),
                listOf("bidVolume", "bid", "ask", "askVolume"), listOf(listOf("5000", "101.2345", "101.3000", "3000")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.CFETSDoubleQuote", "windCode" to "220010.IB"),
                listOf("bidVolume", "bid", "ask", "askVolume"), listOf(listOf("2000", "101.2000", "101.3500", "1000")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.InterbankDealerQuotes", "windCode" to "220010.IB",
                "settlementSpeed" to "ALL", "pageIndex" to "1"), listOf("dealer", "kind", "bid", "ofr", "yield", "trend", "time"),
                listOf(listOf("中信证券", "做市", "101.2000", "101.3500", "2.5100", "+0.01", "20261216093005"),
                    listOf("华泰证券", "做市", "101.1000", "101.4000", "2.5200", "-0.01", "20261216093010")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.CFETSDailyTrend", "windCode" to "220010.IB"),
                listOf("date", "close"), listOf(listOf("2026-12-16", "101.25"), listOf("2026-12-15", "101.20")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.AgencyDailyTrade", "windCode" to "220010.IB"),
                listOf("time", "price", "source", "direction"), listOf(listOf("20261216093005", "101.2500", "001", "1")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.Valuation", "windCode" to "220010.IB"),
                listOf("house", "yield", "net", "date", "full"),
                listOf(listOf("中债", "2.5100", "101.2345", "2026-12-16", ""), listOf("中证", "2.5000", "101.3000", "2026-12-15", "102.5")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.ValuationDetail", "windCode" to "220010.IB", "keys" to "1"),
                listOf("date", "yield", "net", "full"),
                listOf(listOf("2026-12-15", "2.5000", "101.3000", "102.5"), listOf("2026-12-14", "2.4900(推荐)", "101.3500", "102.5")))
            // A bond's row (here the best-quote table's) opens its quote detail page.
            val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            bond.dbq.adapter.DbqTableAdapter.openSpeedDetail(from, "220010.IB")
            val start = shadowOf(from).nextStartedActivity
            val detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java, start).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // An interbank bond's page: its tabs, and above them its CFETS quote panels.
            val tabs = detail.findViewById<com.selmetix.f5.bottom.F5BottomTabView>(windinfo.android.brimelin.R.id.bottomTabView)
            val page = tabs.parent as wind.android.f5.view.base.CStockView
            assertEquals(listOf("估值", "同发行人", "智能分析", "公告", "资料"), tabs.bottomTab.listString)
            val quotes = page.speedHeaderView as com.selmetix.bondf5impl.ui.view.bond.BondF5QuotesView
            val historical = quotes.getChildAt(4) as com.selmetix.bondf5impl.ui.view.cfets.BondF5CFETSHistoricalPriceView
            val list = historical.findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.bond_f5_cfets_recycler_view)
            idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            historical.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
            historical.layout(0, 0, 1080, historical.measuredHeight)
            assertEquals(listOf("5000", "101.2345", "101.3000", "3000"), texts(list.getChildAt(0)))
            // The market makers' two-way quotes, first of the panels (under the coupon line).
            val twoWay = quotes.getChildAt(1).findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.bond_f5_cfets_recycler_view)
            idleUntil { (twoWay.adapter?.itemCount ?: 0) > 0 }
            quotes.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
            quotes.layout(0, 0, 1080, quotes.measuredHeight)
            assertEquals(listOf("2000", "101.2000", "101.3500", "1000"), texts(twoWay.getChildAt(0)))
            // The dealers' quotes, with the best bid and the best offer marked.
            val dealers = (quotes.getChildAt(2) as android.view.ViewGroup).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            idleUntil { (dealers.adapter?.itemCount ?: 0) == 2 }
            layOut(quotes)
            assertEquals(listOf("中信证券", "做市", "101.2000", "最", "101.3500", "最", "2.5100", "09:30:05"), texts(dealers.getChildAt(0)))
            assertEquals(listOf("华泰证券", "做市", "101.1000", "101.4000", "2.5200", "09:30:10"), texts(dealers.getChildAt(1)))
            // The brokers' deals of the day, last: the broker's name; its price and direction need a right that no account holds here.
            // The CFETS daily chart, its days oldest first.
            val chart = (quotes.getChildAt(5) as com.selmetix.bondf5impl.ui.view.agency.BondF5CFETSDailyChartView)
                .getBinding().chartView.getBinding().composeChart
            idleUntil { chart.rows.size == 2 }
            assertEquals(listOf("2026-12-15", "2026-12-16"), chart.rows.map { it[0] })
            val deals = quotes.getChildAt(6).findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.bond_f5_trade_list)
            idleUntil { (deals.adapter?.itemCount ?: 0) > 0 }
            layOut(quotes)
            assertEquals(listOf("09:30:05", "国际", "暂无权限"), texts(deals.getChildAt(0)))

            // The bar opens on the bond's valuations: each valuing house's latest one.
            val valuations = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.bond_f5_valuation_list)
            idleUntil { (valuations.adapter?.itemCount ?: 0) == 2 }
            valuations.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
            valuations.layout(0, 0, 1080, valuations.measuredHeight)
            assertEquals(listOf("中债", "2.5100", "101.2345", "12-16", "--"), texts(valuations.getChildAt(0)))
            // A house's row opens the history of its valuation.
            valuations.getChildAt(1).performClick()
            val next = shadowOf(detail).nextStartedActivity
            val history = Robolectric.buildActivity(com.selmetix.bondf5impl.ui.activity.BondF5ValuationDetailActivity::class.java, next).setup().get()
            val rows = history.findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.bond_f5_valuation_detail_list)
            idleUntil { (rows.adapter?.itemCount ?: 0) == 2 }
            rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            assertEquals(listOf("2026-12-14", "2.4900(推荐)", "101.3500", "102.5"), texts(rows.getChildAt(1)))
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun shenzhenBondShowsItsCouponNonMatchedLevelsAndDeals() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            bondCategory("149001.SZ")
            fun report(name: String, vararg rows: List<String>) = servers.sky.putTable("report",
                mapOf("name" to name, "windCode" to "149001.SZ"), List(rows[0].size) { "c$it" }, rows.toList())
            report("Bond.F5.BasicInfo", listOf("3.20%", "票面利率", "2", "3", "剩余期限 2.5Y"))
            report("Bond.F5.OptionEmbedded", listOf("1"))
            report("Bond.F5.SZSENonMatchFiveLevel", listOf("卖1", "101.20", "2.51", "2.40", "100"))
            report("Bond.F5.SZSEPreClose", listOf("101.00", "2.55", "2.45"))
            report("Bond.F5.SZSENoMatchTrade", listOf("09:30:01", "100.80", "2.60", "2.50", "200"))
            val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            bond.dbq.adapter.DbqTableAdapter.openSpeedDetail(from, "149001.SZ")
            val detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java,
                shadowOf(from).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val page = detail.findViewById<android.view.View>(windinfo.android.brimelin.R.id.bottomTabView).parent as wind.android.f5.view.base.CStockView
            val quotes = page.speedHeaderView as com.selmetix.bondf5impl.ui.view.bond.BondF5QuotesView
            val deals = quotes.getChildAt(2) as com.selmetix.bondf5impl.ui.view.bond.BondF5SSZTradeNoMatchView
            val levels = quotes.getChildAt(1).findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.rv_bond_quotes)
            idleUntil { (deals.contentBinding.recyclerView.adapter?.itemCount ?: 0) > 0 && (levels.adapter?.itemCount ?: 0) > 0 }
            layOut(quotes)
            // The coupon line, its range; the levels and the deals with the yield to exercise of an option-embedded bond.
            assertEquals(listOf("3.20%", "票面利率", "2/3", "剩余期限 2.5Y"), texts(quotes.getChildAt(0)))
            assertEquals(listOf("卖1", "101.20", "2.51", "2.40", "100"), texts(levels.getChildAt(0)))
            val deal = deals.contentBinding.recyclerView.getChildAt(0) as android.view.ViewGroup
            assertEquals(listOf("09:30:01", "100.80", "2.60", "2.50", "200"), texts(deal))
            // Coloured against the previous close: the price fell, the yields rose.
            assertEquals(v7.ChangeColorUtils.getChangeColor(-1.0), (deal.getChildAt(1) as TextView).currentTextColor)
            assertEquals(v7.ChangeColorUtils.getChangeColor(1.0), (deal.getChildAt(2) as TextView).currentTextColor)
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun shanghaiBondShowsTheFixedIncomePlatformsDeals() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            bondCategory("019547.SH")
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.SSEFipTradeDetail", "windCode" to "019547.SH"),
                List(6) { "c$it" }, listOf(listOf("93005", "1", "2.5", "101.2345", "100.5", "1000")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.SSEFipPreClose", "windCode" to "019547.SH"),
                List(3) { "c$it" }, listOf(listOf("100.4", "2.6", "101.3")))
            val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            bond.dbq.adapter.DbqTableAdapter.openSpeedDetail(from, "019547.SH")
            val detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java,
                shadowOf(from).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val page = detail.findViewById<android.view.View>(windinfo.android.brimelin.R.id.bottomTabView).parent as wind.android.f5.view.base.CStockView
            val quotes = page.speedHeaderView as com.selmetix.bondf5impl.ui.view.bond.BondF5QuotesView
            val deals = quotes.getChildAt(1).findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.bond_f5_trade_list)
            idleUntil { (deals.adapter?.itemCount ?: 0) > 0 }
            layOut(quotes)
            // Time, a click deal, yield, full and net price (the bond's decimals), volume in tens; coloured against the close.
            val deal = deals.getChildAt(0) as android.view.ViewGroup
            assertEquals(listOf("09:30:05", "点击成交", "2.5000", "101.2345", "100.50", "100.00"), texts(deal))
            assertEquals(v7.ColorUtils2.getChangeColor("1"), (deal.getChildAt(4) as TextView).currentTextColor)
            assertEquals(v7.ChangeColorUtils.getChangeColor("-1"), (deal.getChildAt(2) as TextView).currentTextColor)
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    /** Lays the view out at a phone's width, so that its list shows its rows. */
    private fun layOut(view: android.view.View) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    @Test
    fun sameIssuerTabListsTheIssuersBondsSortsThemAndOpensOne() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        routerOnThisApp()
        val servers = startWithSession()
        try {
            bondCategory("220010.IB")
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.SameIssuerBondTypes", "windCode" to "220010.IB"),
                listOf("name", "type", "checked", "typeEn"), listOf(listOf("国债", "GZ", "1", "TB"), listOf("特别国债", "TBGZ", "1", "SB")))
            val rows = listOf(listOf("220010.IB", "22附息国债10", "3.5Y", "2.69", "AAA", "800", "2030-06-15", "国债"),
                listOf("220003.IB", "22附息国债03", "1.2Y", "2.28", "AAA", "500", "2028-02-15", "国债"))
            val query = mapOf("name" to "Bond.F5.SameIssuer", "windCode" to "220010.IB", "pageNo" to "1", "bondTypes" to "GZ,TBGZ")
            servers.sky.putTable("report", query, listOf("code") + (1..7).map { "c$it" }, rows)
            servers.sky.putTable("report", query + ("sort" to "term:desc"), listOf("code") + (1..7).map { "c$it" }, rows.reversed())
            val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            bond.dbq.adapter.DbqTableAdapter.openSpeedDetail(from, "220010.IB")
            val detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java,
                shadowOf(from).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            detail.findViewById<com.selmetix.f5.bottom.F5BottomTabView>(windinfo.android.brimelin.R.id.bottomTabView).selectTab(1)
            shadowOf(Looper.getMainLooper()).idle()
            // The issuer's bonds, each row its name then its values, under the bond types the server checks.
            val table = detail.findViewById<com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView>(windinfo.android.brimelin.R.id.bond_f5_same_issuer_report)
            idleUntil { table.rowCount == 2 }
            layOut(table)
            assertEquals(rows[0].drop(1), texts(table.recyclerView.getChildAt(0)))
            assertEquals("全部类型", detail.findViewById<TextView>(windinfo.android.brimelin.R.id.bond_f5_same_issuer_type_filter).text.toString())

            // A tap on a column's title asks the bonds again sorted by it, descending.
            (table.headerScrollLayout.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
            idleUntil { layOut(table); texts(table.recyclerView.getChildAt(0)).firstOrNull() == "22附息国债03" }
            assertEquals("剩余期限↓", ((table.headerScrollLayout.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TextView).text.toString())
            assertEquals(rows[1].drop(1), texts(table.recyclerView.getChildAt(0)))

            // A tap on a row opens that bond's quote detail.
            table.recyclerView.getChildAt(0).performClick()
            idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            assertEquals(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
            assertEquals(listOf("220003.IB"), com.selmetix.base.cache.F5Session.getInstance().windCodes.toList())
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun intelligentAnalysisTabShowsTheCommentsSpreadMomentAndArea() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        // The chart library's set-up, as the app's config does at start.
        ui.chart.api.WindChart.init(ui.chart.WindChartResourceProvider(), ui.chart.WindChartLogger())
        val servers = startWithSession()
        try {
            bondCategory("220010.IB")
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.IntelligentAnalysis", "windCode" to "220010.IB"),
                listOf("issuer", "text"), listOf(listOf("财政部", "偿债能力强\n信用稳定")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.IntelligentAnalysisSpread", "windCode" to "220010.IB"),
                listOf("date", "spread"), listOf(listOf("2026-12-15", "0.21"), listOf("2026-12-16", "0.23")))
            servers.sky.putTable("report", mapOf("name" to "Bond.F5.IntelligentAnalysisCashFlow", "windCode" to "220010.IB"),
                listOf("moment", "area", "subfunctionId"), listOf(listOf("现金流充足", "北京市", "110000")))
            val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            bond.dbq.adapter.DbqTableAdapter.openSpeedDetail(from, "220010.IB")
            val detail = Robolectric.buildActivity(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java,
                shadowOf(from).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            detail.findViewById<com.selmetix.f5.bottom.F5BottomTabView>(windinfo.android.brimelin.R.id.bottomTabView).selectTab(2)
            shadowOf(Looper.getMainLooper()).idle()
            val area = detail.findViewById<TextView>(windinfo.android.brimelin.R.id.bond_f5_analysis_area)
            val chart = detail.findViewById<ui.chart.charts.TrendChart>(windinfo.android.brimelin.R.id.bond_f5_analysis_spread_chart)
            // (Its debt penetration view follows the analysis top view; the debt penetration test below reads its data.)
            idleUntil { area.text.isNotEmpty() && chart.data.isNotEmpty() }
            assertEquals("偿债能力强\n信用稳定", detail.findViewById<TextView>(windinfo.android.brimelin.R.id.inter_analysis_text).text.toString())
            assertEquals(listOf(0.21, 0.23), chart.data[0].yData.toList())
            assertEquals("\t\t\t\t\t现金流充足", detail.findViewById<TextView>(windinfo.android.brimelin.R.id.no_data_moment).text.toString())
            assertEquals("所属区域：北京市", area.text.toString())
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun calculatorOpensFromItsRouteAndKeepsTheCsiRight() {
        val routes = HashMap<String, RouteMeta>()
        com.alibaba.android.arouter.routes.`ARouter$$Group$$melsarel`().loadInto(routes)
        assertEquals(F5BondCalculatorActivity::class.java, routes["/melsarel/caculator"]?.destination)

        val intent = Intent(RuntimeEnvironment.getApplication(), F5BondCalculatorActivity::class.java)
            .putExtra("windCode", "220010.IB")
        val activity = Robolectric.buildActivity(F5BondCalculatorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("债券计算器", activity.navigationBar.getTitleView().text.toString())
        assertEquals("220010.IB", activity.bondCodeView.text.toString())
        assertEquals(7, activity.tabBar.listString.size)
        assertEquals(activity.tradeDateView.text.toString(), activity.closeDateView.text.toString())

        // The CSI valuation tab needs a paid account; without a login its options are refused.
        activity.tabBar.setIndex(4)
        shadowOf(Looper.getMainLooper()).idle()
        activity.msHintView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast())
        assertNull(activity.optionPopup)
    }

    @Test
    fun chinaBondValuationIsLockedWithoutItsRightAndShownWithIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), F5BondCalculatorActivity::class.java)
            .putExtra("windCode", "220010.IB")
        val activity = Robolectric.buildActivity(F5BondCalculatorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun row(access: String) = arrayListOf("220010.IB", "22附息国债10", "2026-12-16", "2026-12-16", "101.2345",
            "1.234567", "102.469067", "2.5100", "2.6000", "0.3000", "7.1000", "60.0000", "0.0700", "8.5",
            "", "", "", "", "", access)
        activity.tabIndex = 1
        activity.sourceData = arrayListOf(row("1"), row("0"))
        activity.showQueryResult()
        assertEquals("", activity.cleanPriceInput.text.toString())
        assertEquals(false, activity.editable)

        activity.sourceData = arrayListOf(row("1"), row("1"))
        activity.showQueryResult()
        assertEquals("101.2345", activity.cleanPriceInput.text.toString())
        // Total = (clean 101.2345 + accrued 1.234567) x 500 x 10000 / 100.
        assertEquals("5123453.35", activity.totalParPriceResult.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenSettlementModeIsShownAsChosen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), F5BondCalculatorActivity::class.java)
            .putExtra("windCode", "220010.IB")
        val activity = Robolectric.buildActivity(F5BondCalculatorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun fill(view: TextView) = (view.background as android.graphics.drawable.GradientDrawable).color?.defaultColor
        activity.tPlus1View.performClick()
        assertNotEquals(fill(activity.tPlus0View), fill(activity.tPlus1View))
        activity.tPlus0View.performClick()
        assertNotEquals(fill(activity.tPlus0View), fill(activity.tPlus1View))
    }

    @Test
    fun calculatorShowsTheAnalysisTheServerHolds() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            servers.sky.putTable("report", mapOf("name" to "B1.BC1.BC1GeneralAnalysis24", "windCode" to "220010.IB"),
                (0..13).map { "c$it" },
                listOf(listOf("220010.IB", "22附息国债10", "2026-12-16", "2026-12-16", "101.2345", "1.234567", "102.469067",
                    "2.5100", "2.6000", "0.3000", "7.1000", "60.0000", "0.0700", "8.5")))
            val intent = Intent(RuntimeEnvironment.getApplication(), F5BondCalculatorActivity::class.java)
                .putExtra("windCode", "220010.IB")
            val activity = Robolectric.buildActivity(F5BondCalculatorActivity::class.java, intent).setup().get()
            for (i in 0 until 500) {
                if (activity.cleanPriceInput.text.toString() == "101.2345") break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals("101.2345", activity.cleanPriceInput.text.toString())
            assertEquals("2.5100", activity.ytmInput.text.toString())
            assertEquals("7.1000", activity.durationView.text.toString())
            assertEquals("22附息国债10", activity.bondNameView.text.toString())
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun holdingsTrendLoadsTheNewestDaysThenTheOlderOnes() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            val report = mapOf("name" to "Bond.F5.AgencyHistoryExchange", "windCode" to "220010.IB")
            servers.sky.putTable("report", report, listOf("date", "held"),
                listOf(listOf("2026-12-16", "12.5"), listOf("2026-12-15", "12.1")))
            servers.sky.putTable("report", report + ("endDate" to "2026-12-15"), listOf("date", "held"),
                listOf(listOf("2026-12-15", "12.1"), listOf("2026-12-14", "11.9")))
            val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            val viewModel = com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel()
            viewModel.windCode = "220010.IB"
            var trend: melsarel.model.AgencyHistoryComposeTrendDataModel? = null
            var added: Int? = null
            // The exchange-counted trend's business asks for the newest days, then for the days before the oldest one.
            val newest = melsarel.model.TradeHistorySuspendCall(kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {
                trend = it.getOrNull()
            })
            viewModel.bindBusiness(page, newest.javaClass)
            viewModel.postEvent(melsarel.model.TradeHistorySuspendCall::class.java, newest)
            idleUntil { trend != null }
            assertEquals(listOf("2026-12-16", "2026-12-15"), trend!!.rows.map { it[0] })

            viewModel.postEvent(melsarel.model.DataModelSuspendCall::class.java,
                melsarel.model.DataModelSuspendCall(trend!!, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {
                    added = it.getOrNull()
                }))
            idleUntil { added != null }
            assertEquals(1, added)
            assertEquals(listOf("2026-12-16", "2026-12-15", "2026-12-14"), trend!!.rows.map { it[0] })
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun intelligentAnalysisShowsTheDebtPenetrationTheBondServerHolds() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = LocalServers.start()
        try {
            servers.http.put("/Wind.BondData.Web/api/debtPenetration/get_debtOverview", mapOf("windCode" to "220010.IB"),
                "[{\"name\":\"a\"},{\"name\":\"b\"}]")
            val page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            val viewModel = com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel()
            var overview: melsarel.model.PenetrationModelListInModel? = null
            var remaining: melsarel.model.IntelligentAnalysisRemainingDayOutModel? = null
            viewModel.observeEvent(page, melsarel.model.PenetrationModelListInModel::class.java) { overview = it }
            viewModel.observeEvent(page, melsarel.model.IntelligentAnalysisRemainingDayOutModel::class.java) { remaining = it }
            viewModel.bindBusiness(page, melsarel.model.IntelligentAnalysisOverviewQuery::class.java)
            viewModel.postEvent(melsarel.model.IntelligentAnalysisOverviewQuery::class.java,
                melsarel.model.IntelligentAnalysisOverviewQuery("220010.IB"))
            for (i in 0 until 500) {
                if (overview != null && remaining != null) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(2, overview!!.penetrationModels!!.size)
            // The server holds no remaining-day data for the bond: the view gets none.
            assertNull(remaining!!.models)
        } finally {
            servers.close()
        }
    }

    @Test
    fun holdingPeriodCalculatorOpensFromTheCalculatorAndShowsTheServersAnswer() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        routerOnThisApp()
        val servers = startWithSession()
        try {
            servers.sky.putTable("matrix2", mapOf("functions" to "b_info_listedmkt(windcode)", "windCode" to "220010.IB"),
                listOf("windcode", "name", "market"), listOf(listOf("220010.IB", "22附息国债10", "银行间")))
            servers.sky.putTable("report", mapOf("name" to "B1.BC2.BC2HoldingAnalysis20", "windCode" to "220010.IB",
                "calType" to "0", "buyDirtyPrice" to "101.5", "sellDirtyPrice" to "102", "tradeParValue" to "500"),
                listOf("_buyNetPrice", "_sellNetPrice", "_yieldIgnoreCost", "_yieldIgnoreCostSimpleAnnual", "_netIncome"),
                listOf(listOf("100.1234567", "100.5", "0.492611", "179.8", "25000")))
            val intent = Intent(RuntimeEnvironment.getApplication(), F5BondCalculatorActivity::class.java)
                .putExtra("windCode", "220010.IB").putExtra("stockName", "22附息国债10")
            val calculator = Robolectric.buildActivity(F5BondCalculatorActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The calculator's title bar switches to the holding-period calculator (its route /bond/HoldingPeriodCaculator).
            val switch = calculator.navigationBar.rightView
            calculator.touchEvent(switch, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
            var started: Intent? = null
            idleUntil {
                started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                started != null
            }
            assertEquals(com.selmetix.bondbase.tools.BondHoldingPeriodCalculator::class.java.name, started!!.component?.className)
            val page = Robolectric.buildActivity(com.selmetix.bondbase.tools.BondHoldingPeriodCalculator::class.java, started).setup().get()
            idleUntil { page.binding.bondNameText.text.toString() == "22附息国债10" }
            assertEquals("22附息国债10", page.binding.bondNameText.text.toString())
            assertEquals("220010.IB", page.binding.windCode.text.toString())

            // The holding yield is worked out from the two dirty prices the user types.
            fun type(view: TextView, value: String) {
                view.performClick()
                val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.selmetix.bondbase.ui.BondEditNumberTextDialog
                dialog.input.setText(value)
                dialog.confirmButton.performClick()
            }
            type(page.binding.buyDirtyPrice, "101.5")
            type(page.binding.sellDirtyPrice, "102")
            idleUntil { page.binding.yieldIgnoreCost.text.toString() != "--" }
            assertEquals("0.4926", page.binding.yieldIgnoreCost.text.toString())
            assertEquals("100.1235", page.binding.buyNetPrice.text.toString())
            assertEquals("25000.00", page.binding.netIncomeValue.text.toString())
            // the typed prices stay as typed
            assertEquals("101.5", page.binding.buyDirtyPrice.text.toString())
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun holdingPeriodCalculatorAsksAgainWithTheInterestBasisPicked() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            servers.sky.putTable("report", mapOf("name" to "B1.BC2.BC2HoldingAnalysis20", "windCode" to "220010.IB",
                "interestBasicType" to "1", "buyDirtyPrice" to "101.5", "sellDirtyPrice" to "102"),
                listOf("_yieldIgnoreCost"), listOf(listOf("0.5")))
            val intent = Intent(RuntimeEnvironment.getApplication(), com.selmetix.bondbase.tools.BondHoldingPeriodCalculator::class.java)
                .putExtra("windCode", "220010.IB").putExtra("stockName", "22附息国债10")
            val page = Robolectric.buildActivity(com.selmetix.bondbase.tools.BondHoldingPeriodCalculator::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            for (view in listOf(page.binding.buyDirtyPrice, page.binding.sellDirtyPrice)) {
                view.performClick()
                val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.selmetix.bondbase.ui.BondEditNumberTextDialog
                dialog.input.setText(if (view === page.binding.buyDirtyPrice) "101.5" else "102")
                dialog.confirmButton.performClick()
            }
            // The server answers the actual/360 basis only: the picked basis goes with the next request.
            page.binding.interestBasicType.performClick()
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            (popup.contentView as android.view.ViewGroup).getChildAt(1).performClick()
            assertEquals("实际/360", page.binding.interestBasicType.text.toString())
            for (i in 0 until 500) {
                if (page.binding.yieldIgnoreCost.text.toString() != "--") break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals("0.5000", page.binding.yieldIgnoreCost.text.toString())
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun f5RequestReadsTheServersAnswerIntoItsModelOrEndsWithTheError() {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = startWithSession()
        try {
            val row = (0 until 16).map { "c$it" } + "2001-12-18"
            servers.sky.putText(1852, 5002, listOf(request.FundBaseInfoRequest.CMD_CODE, "000001.OF"),
                com.alibaba.fastjson.JSON.toJSONString(mapOf("dataList" to listOf(row))))
            var founded: String? = null
            var error: Int? = null
            val callback = { code: String ->
                object : callback.ResponseCallback<com.selmetix.f5request.response.CommonDataResponse<com.selmetix.f5request.model.base.CommOutModel>> {
                    override fun onSuccess(response: com.selmetix.f5request.response.CommonDataResponse<com.selmetix.f5request.model.base.CommOutModel>) {
                        founded = response.outModel.dataList[0][16]
                    }

                    override fun onError(errorResponse: com.selmetix.f5request.base.ErrorResponse) {
                        error = errorResponse.code
                    }
                }.also { request.FundBaseInfoRequest(com.selmetix.f5request.model.`in`.FundBaseInfoInModel(code)).execute(it) }
            }
            callback("000001.OF")
            idleUntil { founded != null }
            assertEquals("2001-12-18", founded)
            callback("000002.OF")
            idleUntil { error != null }
            assertEquals(localservers.SkyServerReplacement.NO_DATA, error)
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    /** The index page's history: the report's rows (start date, trade code, name) name each trade code. */
    @Test
    fun indexHistoryNamesEachTradeCodeByItsSecurityName() {
        val servers = startWithSession()
        try {
            servers.sky.putTable("report", mapOf("name" to "Bond.SpecialReport.NationalAndCDBBond10YTransaction20", "code" to "T.CFE"),
                listOf("_startDate", "_tradeCode", "_securityChineseName"), listOf(listOf("20261216", "T2603.CFE", "十年国债2603")))
            var history: Map<String, String>? = null
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch {
                history = com.selmetix.bondf5impl.business.BondF5IndexBusiness().loadHistory("T.CFE")
            }
            idleUntil { history != null }
            assertEquals(mapOf("T2603.CFE" to "十年国债2603"), history!!.toMap())
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    /** The F5 data engine's trend chart: BusinessDispatcher's trend and volume businesses read the quote service's trend. */
    @Test
    fun trendChartBusinessAsksTheQuoteServiceForTheDaysTrendAndHandsItToThePage() {
        val servers = startWithSession()
        try {
            servers.sky.putTrend("600000.SH", listOf(doubleArrayOf(930.0, 10.5, 100.0, 1050.0), doubleArrayOf(931.0, 10.6, 300.0, 3180.0)))
            val owner = object : androidx.lifecycle.LifecycleOwner {
                val registry = androidx.lifecycle.LifecycleRegistry(this)
                override fun getLifecycle(): androidx.lifecycle.Lifecycle = registry
            }
            owner.registry.currentState = androidx.lifecycle.Lifecycle.State.RESUMED
            val page = com.selmetix.f5.base.live.BaseViewModel()
            page.setWindCode("600000.SH")
            val dispatcher = com.selmetix.f5.header.business.BusinessDispatcher()
            dispatcher.attach(owner, page, com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendInSubModel::class.java)
            dispatcher.attach(owner, page, com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendVolumeInModel::class.java)
            shadowOf(Looper.getMainLooper()).idle()
            var trend: com.selmetix.f5.header.view.charts.trend.model.F5TrendOutModel? = null
            var volume: com.selmetix.f5.header.view.charts.trend.model.F5TrendVolumeOutModel? = null
            page.observeEvent(owner, com.selmetix.f5.header.view.charts.trend.model.F5TrendOutModel::class.java) { trend = it }
            page.observeEvent(owner, com.selmetix.f5.header.view.charts.trend.model.F5TrendVolumeOutModel::class.java) { volume = it }
            page.postEvent(com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendInSubModel::class.java,
                com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendInSubModel(1, 0))
            page.postEvent(com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendVolumeInModel::class.java,
                com.selmetix.f5.header.view.charts.trend.model.`in`.F5TrendVolumeInModel())
            idleUntil { trend != null && volume != null }
            assertEquals(listOf("0930", "0931"), trend!!.getF5TrendChartData()!!.xRawData)
            assertEquals(10.6, trend!!.getF5TrendChartData()!!.yData[1], 1e-9)
            assertEquals(10.6f, trend!!.getF5TrendIndicatorItem()!!.indValue, 1e-6f)
            assertEquals(300.0, volume!!.getF5TrendChartData()!!.yData[1], 1e-9)
            assertEquals(400f, volume!!.getF5TrendIndicatorItem()!!.indValue, 1e-6f)
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    @Test
    fun f5MockModuleTabOpensTheQuoteDetailOfTheTypedCode() {
        routerOnThisApp()
        // The shell finds the module through AutoService; its one tab is the code entry page.
        val module = java.util.ServiceLoader.load(com.selmetix.init.config.IModuleProvider::class.java)
            .first { it is com.selmetix.f5adaptermodel.mock.F5MockModule }
        val tab = module.getContentProxyGroup()!!.single()
        assertEquals("f5Tab", tab.getTabKey())
        val from = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        from.supportFragmentManager.beginTransaction().add(android.R.id.content, tab.createContentFragment()!!).commitNow()
        from.findViewById<android.widget.EditText>(f5res.IdRes2.f5_code_input_text).setText("600000.SH")
        from.findViewById<android.view.View>(f5res.IdRes2.f5_code_btn).performClick()
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertEquals(listOf("600000.SH"), com.selmetix.base.cache.F5Session.getInstance().windCodes.toList())
    }
}
