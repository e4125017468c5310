package com.selmetix.bondmarketimpl

import localservers.Screens.texts
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity
import com.selmetix.bondmarketimpl.option.BondOptionDetailActivity
import com.selmetix.bondmarketimpl.underwriting.BondUnderwritingFilterActivity
import com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView
import com.selmetix.marketimpl.view.option.OptionSpeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import localservers.LocalServers
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bond market's screens as the function-id table (PageJumpFactory) opens them: the bond option
 * T quote board (922300030134) and the option analysis page (922300030135), and the bond
 * underwriting filter. No data server is here, so the data screens show their empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BondMarketJobsTest {

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        // The underwriting filter's saved choice outlives a test in this JVM's store.
        app.config.ConfigStore.getInstance().putString("BOND_FILTER_CHOOSE_INFO", "")
    }

    @Test
    fun optionDetailShowsTheQuoteBoardAndItsEmptyState() {
        val activity = Robolectric.buildActivity(BondOptionDetailActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("T型报价", activity.navigationBar.getTitleView().text.toString())
        assertTrue(activity.optionSpeedView is OptionSpeedView)
        assertTrue(texts(activity.optionSpeedView).contains("暂无数据"))
    }

    @Test
    fun optionAnalysisOpensWithItsPickersAndCharts() {
        val activity = Robolectric.buildActivity(BondOptionAnalysisActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("期权分析", activity.navigationBar.getTitleView().text.toString())
        assertNotNull(activity.findViewById(windinfo.android.brimelin.R.id.view_vol))
        assertNotNull(activity.findViewById(windinfo.android.brimelin.R.id.trend_view))
        // The strike-count picker opens from the settings icon.
        activity.findViewById<android.view.View>(windinfo.android.brimelin.R.id.id_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun optionChartShareOpensThePicturePreviewAndAPickedChannelClosesIt() {
        val activity = Robolectric.buildActivity(BondOptionAnalysisActivity::class.java).setup().get()
        // The share button ignores a tap within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(app.ids.ViewIds.iv_trend_share).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.latestPopupWindow?.isShowing == true }
        val panel = app.latestPopupWindow.contentView
        // Three sending channels and the album make one line of four.
        val line1 = panel.findViewById<androidx.recyclerview.widget.RecyclerView>(share.R.id.line1)
        assertEquals(4, line1.adapter!!.itemCount)
        assertEquals(android.view.View.GONE, panel.findViewById<android.view.View>(share.R.id.line2).visibility)
        line1.measure(0, 0)
        line1.layout(0, 0, 1000, 200)
        line1.getChildAt(0).performClick()
        assertTrue(!app.latestPopupWindow.isShowing)
    }

    @Test
    fun underwritingFilterLoadsItsListsAndSavesTheChoice() {
        val controller = Robolectric.buildActivity(BondUnderwritingFilterActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.findViewById<android.view.ViewGroup>(windinfo.android.brimelin.R.id.filter_container)
        assertEquals(6, container.childCount)
        val windTypes = container.getChildAt(0) as BondFilterShowView
        assertTrue(texts(windTypes).contains("Wind债券类型"))
        val list = windTypes.findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.recycler_view)
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        // Picking "国债" clears the catch-all entry; the done item (tag 100) saves the choice.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.navigationBar.findViewWithTag<android.view.View>(100)
            .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        val saved = app.config.ConfigStore.getInstance().getString("BOND_FILTER_CHOOSE_INFO", "")
        assertTrue(saved, saved.contains("gov") && !saved.contains("all_wind_type"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun underwritingBondTypeListsExcludeEachOtherAndResetRestoresDefaults() {
        val activity = Robolectric.buildActivity(BondUnderwritingFilterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val container = activity.findViewById<android.view.ViewGroup>(windinfo.android.brimelin.R.id.filter_container)
        fun list(i: Int) = (container.getChildAt(i) as BondFilterShowView)
            .findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.recycler_view)
            .also { it.measure(1080, 2000); it.layout(0, 0, 1080, 2000) }
        fun selected(i: Int) = (list(i).adapter as adapters.BondFilterShowViewAdapter).getDataList()!!.filter { it.isSelected }.map { it.value }
        assertEquals(listOf("all_wind_type"), selected(0))
        // Picking an NAF type clears the Wind type list.
        list(1).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(emptyList<String>(), selected(0))
        assertEquals(listOf("nafcp"), selected(1))
        // The refresh item (tag 300) brings back the default choices.
        activity.navigationBar.findViewWithTag<android.view.View>(300)
            .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertEquals(listOf("all_wind_type"), selected(0))
    }

    @Test
    fun optionAiPricingUploadsThePickedImageReadsItAndCalculatesWithTheChosenParameters() = withServers { servers ->
        val base = "/Wind.FixedIncome.Data.Web/static/optionaipricing/"
        servers.http.put(base + "uploadimage", emptyMap(), """{"code":0,"data":"img-1"}""")
        servers.http.put(base + "recognize", mapOf("images" to """["img-1"]"""), """{"code":0,"data":{"taskId":"t1",
            "optionCalParam":{"startDate":"20261217","endDate":"20270317","interestRateType":2},
            "ovcEvaluateOptionResults":[{"institute":"机构甲"},{"institute":"customizedIV"}]}}""")
        servers.http.put(base + "calculate", mapOf("taskId" to "t1", "optionCalParam" to """{"interestRateType":3}"""),
            """{"code":0,"data":"期权价格 1.23"}""")
        // Function id 922300030141 opens the page (JumpsFromStartTest).
        val activity = Robolectric.buildActivity(com.selmetix.bondmarketimpl.option.OptionAIPricingActivity::class.java).setup().get()
        val image = java.io.File(activity.cacheDir, "quote.png")
        image.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The add slot's sheet hands the picked images to the page's shared view model.
        androidx.lifecycle.ViewModelProvider(activity).get(com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel::class.java)
            .setPhotos(arrayOf(android.net.Uri.fromFile(image)))
        assertEquals(2, activity.imageAdapter.itemCount)
        waitFor { activity.imageAdapter.getUploadedUrls() == listOf("img-1") }
        activity.recognizeButton.performClick()
        fun config() = activity.supportFragmentManager.findFragmentByTag("option-ai-pricing-config")
        waitFor { config()?.view != null }
        val sheet = config()!!.requireView()
        fun text(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        assertEquals("20261217", text(windinfo.android.brimelin.R.id.start_date))
        assertTrue(sheet.findViewById<android.widget.RadioButton>(windinfo.android.brimelin.R.id.rate_option_2).isChecked)
        assertEquals("机构甲", text(windinfo.android.brimelin.R.id.price_base))
        sheet.findViewById<android.view.View>(windinfo.android.brimelin.R.id.rate_option_3).performClick()
        sheet.findViewById<android.view.View>(windinfo.android.brimelin.R.id.confirm_button).performClick()
        waitFor { activity.resultText.text.toString() == "期权价格 1.23" }
    }

    @Test
    fun optionAiPricingReadAnswerArrivingAfterARotationLeavesTheOldPageAlone() = withServers { servers ->
        val base = "/Wind.FixedIncome.Data.Web/static/optionaipricing/"
        servers.http.put(base + "uploadimage", emptyMap(), """{"code":0,"data":"img-1"}""")
        servers.http.put(base + "recognize", mapOf("images" to """["img-1"]"""), """{"code":0,"data":{"taskId":"t1"}}""")
        val controller = Robolectric.buildActivity(com.selmetix.bondmarketimpl.option.OptionAIPricingActivity::class.java).setup()
        val activity = controller.get()
        val image = java.io.File(activity.cacheDir, "quote.png")
        image.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        androidx.lifecycle.ViewModelProvider(activity).get(com.selmetix.bondmarketimpl.option.viewmodel.BondOptionSharedViewModel::class.java)
            .setPhotos(arrayOf(android.net.Uri.fromFile(image)))
        waitFor { activity.imageAdapter.getUploadedUrls() == listOf("img-1") }
        activity.recognizeButton.performClick()
        // The screen turns once the server's answer waits on the main thread, before it is handled.
        var waited = 0
        while (shadowOf(Looper.getMainLooper()).isIdle && waited++ < 500) Thread.sleep(10)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isDestroyed && !com.selmetix.bondmarketimpl.option.OptionAIPricingActivity.isBusy())
    }

    /** Starts the server replacements and opens a session, as a completed login would. */
    private fun withServers(block: (LocalServers) -> Unit) {
        appcontext.AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
        val servers = LocalServers.start()
        val session = com.selmetix.sky.SkyProcessor.Session()
        session.sessionId = "test"
        session.authData = com.selmetix.sky.api.data.AuthData()
        val field = com.selmetix.sky.SkyProcessor::class.java.getDeclaredField("session")
        field.isAccessible = true
        field.set(com.selmetix.sky.SkyProcessor.getInstance(), session)
        try {
            block(servers)
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout()
            servers.close()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", done())
    }

    private fun putOptionChain(servers: LocalServers) {
        servers.sky.putTable("report", mapOf("name" to "Bond.Option.Variety"),
            listOf("code", "name", "shortName", "securityId", "group"),
            listOf(listOf("TF.OPT", "国债期货期权", "TF期权", "S1", "国债期货")))
        fun row(code: String, under: String, expiry: String, cp: String, vol: String, price: String) =
            listOf(code, code, "$under.CFE", under, expiry, "102", cp, vol, "500", "1000000", "0.03", price, "0.01")
        servers.sky.putTable("report", mapOf("name" to "Bond.Option.Chain", "code" to "TF.OPT"),
            listOf("code", "name", "underCode", "underName", "expiry", "strike", "cp", "volume", "hold", "amount", "iv", "price", "change"),
            listOf(row("TF2503-C-102", "TF2503", "20250220", "C", "100", "0.52"), row("TF2503-P-102", "TF2503", "20250220", "P", "60", "0.41"),
                row("TF2506-C-102", "TF2506", "20250520", "C", "10", "0.88")))
        servers.sky.putTable("report", mapOf("name" to "Bond.Option.Quote", "code" to "TF2503.CFE"),
            listOf("name", "price", "change", "changeRate"), listOf(listOf("TF2503", "102.345", "0.125", "0.12%")))
    }

    @Test
    fun optionPagesShowTheChainTheServerHolds() = withServers { servers ->
        putOptionChain(servers)
        val detail = Robolectric.buildActivity(BondOptionDetailActivity::class.java).setup().get()
        waitFor { texts(detail.optionSpeedView).contains("102.0") }
        assertTrue(texts(detail.optionSpeedView).containsAll(listOf("0.52", "0.41")))

        val analysis = Robolectric.buildActivity(BondOptionAnalysisActivity::class.java).setup().get()
        val price = analysis.findViewById<TextView>(windinfo.android.brimelin.R.id.tv_price)
        waitFor { price.text.toString() == "102.345" }
        assertEquals("国债期货期权", analysis.findViewById<TextView>(windinfo.android.brimelin.R.id.tv_optioncode).text.toString())
        assertEquals("20250220", analysis.findViewById<TextView>(windinfo.android.brimelin.R.id.tv_optiondate).text.toString())
        // Put volume 60 over call volume 100.
        assertEquals("0.60", analysis.findViewById<TextView>(windinfo.android.brimelin.R.id.tv_vol_pcr).text.toString())
        assertEquals(android.view.View.VISIBLE, analysis.findViewById<android.view.View>(windinfo.android.brimelin.R.id.layout_option_underCode).visibility)
    }

    @Test
    fun optionAnalysisAsksForTheVolatilityTrendAgainWhenThePageComesBack() = withServers { servers ->
        putOptionChain(servers)
        val page = Robolectric.buildActivity(BondOptionAnalysisActivity::class.java).setup()
        val price = page.get().findViewById<TextView>(windinfo.android.brimelin.R.id.tv_price)
        waitFor { price.text.toString() == "102.345" }
        // The page is left and comes back; meanwhile the server holds the variety's volatility trend.
        page.pause()
        servers.sky.putTable("report", mapOf("name" to "Bond.Option.HvTrend", "code" to "TF.OPT"),
            listOf("date", "hv", "iv"), listOf(listOf("20250102", "0.031", "0.035")))
        page.resume()
        val hv = androidx.lifecycle.ViewModelProvider(page.get())[com.selmetix.bondmarketimpl.option.viewmodel.BondOptionHvViewModel::class.java]
        waitFor { hv.getHvTrendLiveData().value?.dateList == listOf("20250102") }
    }

    @Test
    fun dbqBestQuoteTableShowsTheQuotesAndARowOpensItsBond() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val table = com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView(activity)
        activity.setContentView(table)
        table.setAdapter(bond.dbq.adapter.DbqBestQuoteTableAdapter())
        fun cell(value: String, extra: String? = null) = ui.wui.report.model.ReportCell().apply {
            columnFormatValue = value
            extraValue = extra
        }
        table.setHeaderData(listOf("债券", "买方", "买价", "卖价", "卖方", "时间").map { cell(it) })
        val quote = com.selmetix.bondmarketimpl.bbq.model.BestQuoteModel().apply { guarantee.setCode("220210.IB") }
        table.setContentData(listOf(listOf(cell("22国开10", "3.2Y"), cell("国利"), cell("2.0150", "5000"),
            cell("2.0050", "3000"), cell("平安"), cell("20261216093015"))), listOf(quote))
        table.measure(2000, 1000)
        table.layout(0, 0, 2000, 1000)
        val row = table.getRecyclerView().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("22国开10", "3.2Y", "国利", "2.0150", "5000", "2.0050", "3000", "平安", "09:30:15"), texts(row))
        assertTrue(texts(table).containsAll(listOf("债券", "买价", "时间")))
        // A tap on a cell is a tap on the row: the time cell opens the bond's detail page.
        ((row as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("windinfo.android.WindInfoSpeedDetailActivity", intent.action)
        assertEquals(listOf("220210.IB"), com.selmetix.base.cache.F5Session.getInstance().windCodes.toList())
    }

    @Test
    fun creditCardPausedBeforeItsListArrivesKeepsNoQuoteSubscription() = withServers { servers ->
        servers.sky.putTable("CreditBondList", mapOf("kind" to "activeTKN"), listOf("windCode", "name", "value", "change"),
            listOf(listOf("220210.IB", "22国开10", "2.015", "-1.2")))
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val card = windinfo.android.bussiness.bond.creditmarket.CreditWelmeVanComponentView(activity)
        // The active trades tab is shown, and the home page is left before its list arrives.
        card.currentIndex = 1
        card.onShow()
        card.onPause()
        val list = card.tknGVNView.tknView
        waitFor { list.getRows().isNotEmpty() }
        val subscriptions = com.selmetix.f5speed.F5SpeedManager::class.java.getDeclaredField("subscriptions")
            .apply { isAccessible = true }.get(com.selmetix.f5speed.F5SpeedManager.getInstance()) as Map<*, *>
        assertTrue(list !in subscriptions)
    }

    @Test
    fun overseasBondQuotesComeFromTheServerForTheFilter() = withServers { servers ->
        // "Every source" goes out as sources 1, 4 and 5; the chosen currency goes out as a list.
        servers.sky.putTable("report", mapOf("name" to "Bond.SpecialReport.ChineseOverseasBond26",
            "sourceCodes" to "1,4,5", "currencyTypes" to "\"USD\"", "pageno" to "1"),
            listOf("_code", "_windCode", "_bondShortName", "_bondEnglishShortName", "_dueDate", "_remainingTerm", "_ytm", "_quotedDate", "_quotedTime"),
            listOf(listOf("XS2401", "XS2401.OTC", "24华润债", "CR 24", "99901231", "3.456", "4.5", "2026-12-15", "10:00:00")))
        val condition = com.selmetix.oversea.overseabond.OverseasBondCondition().apply { currencyTypes.add("USD") }
        assertTrue(condition.hasCondition())
        var result: List<bond.quote.BondQuote>? = null
        com.selmetix.oversea.overseabond.request.OverSeaRequestManager.requestBonds(condition, 1) { result = it }
        waitFor { result != null }
        val quote = result!!.single()
        assertEquals("24华润债", quote.bondShortName)
        // A due year of 9990 is a perpetual bond.
        assertEquals("Perp", quote.dueDate)
        assertEquals("Perp", quote.remainingTerm)
        assertEquals("4.50%", quote.ytm)
        // Quoted on another day: the date stands in the time column.
        assertEquals("2026-12-15", quote.quotedTime)
    }

    @Test
    fun newBondIssuesHomeCardListsTheDaysIssuesTheServerHolds() = withServers { servers ->
        // Columns by position: code, short name, ..., 18 bond type, ..., 37 planned amount.
        fun row(code: String, name: String, type: String, amount: String) =
            MutableList(38) { "" }.apply { set(0, code); set(1, name); set(18, type); set(37, amount) }
        servers.sky.putTable("report", mapOf("name" to "Bond.PrimaryMarket.NewBondIssueView30"), List(38) { "c$it" },
            listOf(row("2400001.IB", "24国债01", "国债", "1200.456"), row("2400002.IB", "24国开02", "政策银行债", "")))
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // Home card 32 as the home page makes it and resumes it.
        val card = windinfo.android.bussiness.home.base.RemoteComponentUtils.createView("32", activity, activity)!!
        activity.setContentView(card)
        card.onResume()
        waitFor { texts(card).contains("24国债01  国债  1200.46") }
        assertTrue(texts(card).containsAll(listOf("新债发行", "24国开02  政策银行债  0")))
    }

    @Test
    fun bondMarketTabShowsTheMarketsSizeTheFixedIncomeServerHolds() = withServers { servers ->
        servers.http.put("/Example.FixedIncome.Data.Web/static/BMO/AjaxRedisUnlockHandler.aspx",
            mapOf("data" to """{"MethodAlias":"GetWelmeVanYTD"}"""),
            """{"Data":{"surfaceTotal":"1568000.5","issueTotal":"602000.2","date":"2026-12-17"}}""")
        // The route /windinfo/stockFundWelmeVan opens the market page (JumpsFromStartTest); its second tab is the bond market.
        val page = Robolectric.buildActivity(windinfo.android.bussiness.stockFundMarket.StockFundWelmeVanActivity::class.java).setup().get()
        page.findViewById<ui.wui.weight.ScrollStockTabView>(app.ids.ViewIds.tabbar_base).setIndex(1, true)
        shadowOf(Looper.getMainLooper()).idle()
        val bond = localservers.Screens.shown(page, windinfo.android.bussiness.stockFundMarket.MarketOverViewBondFragment::class.java)
        waitFor { texts(bond.requireView()).contains("存量面额(亿元)  1568000.5") }
        assertTrue(texts(bond.requireView()).containsAll(listOf("中国债券存量规模", "今年发行(亿元)  602000.2", "2026-12-17")))
    }

    @Test
    fun lgfvOverdueBillsComeFromTheFixedIncomeServerForTheChosenArea() = withServers { servers ->
        servers.http.put("/example.risk.platform/api/warning/get_dbreport",
            mapOf("reportName" to "OverDueCommercialTicket", "lan" to "cn"),
            """{"data":[{"acceptor":"城投甲","closingDate":"20261130","dueAmount":"1234.5","totalDueAmount":"5000",
                "bank":"","province":"江苏","city":"南京","announcementDate":"20261201"}]}""")
        val viewModel = com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvOverdueTicketsViewModel()
        val columns = viewModel.getColumnNames()!!
        assertEquals(viewModel.getColumnKeys()!!.size, columns.size)
        // No area chosen: nothing is asked.
        viewModel.requestData(columns, "", false)
        assertEquals(null, viewModel.loadState.value)
        viewModel.areaNode.value = com.selmetix.bondbase.view.area.model.AreaNode("320100")
        viewModel.requestData(columns, "", false)
        waitFor { viewModel.loadState.value == com.selmetix.bondappletimpl.progressissuance.model.LoadState.Success }
        val row = viewModel.resultRows.value!!.single().map { it!!.columnFormatValue }
        assertEquals(listOf("城投甲", "2026-11-30", "1234.50", "5000.00", "--", "--", "--", "江苏", "南京", "--", "2026-12-01"), row)
    }

    @Test
    fun lgfvCreditSupportShowsTheErrorStateForAnAnswerWhoseDataIsNoRows() = withServers { servers ->
        servers.http.put("/example.risk.platform/api/warning/get_dbreport",
            mapOf("reportName" to "FinancialResourceCreditSupport"), """{"data":"暂无数据"}""")
        val viewModel = com.selmetix.bondappletimpl.lgfv.viewmodel.BondLgfvFinancialResourceCreditSupportViewModel()
        viewModel.setArea(com.selmetix.bondbase.view.area.model.AreaNode("320100"))
        viewModel.requestData(viewModel.getColumnNames()!!, "", false)
        waitFor { viewModel.loadState.value == com.selmetix.bondappletimpl.progressissuance.model.LoadState.Error && viewModel.resultRows.value != null }
        assertEquals(emptyList<Any>(), viewModel.resultRows.value)
    }

    @Test
    fun watchlistAsksTheBondQueryForItsCodesAndListsTheirQuotesOldestFirst() = withServers { servers ->
        // Columns by position: code, name, quote type (1 bid, 4 offer, 2 neither), term, rating,
        // price, yield change, count, principal, 9-12 unused, valuation, internal valuation, quote
        // time, agency, remaining term.
        fun row(type: String, price: String, time: String) = listOf("220210.IB", "22国开10", type, "3.2Y", "AAA", price,
            "1.5", "5", "0.5", "", "", "", "", "2.01", "--", time, "002", "3.2")
        servers.sky.putTable("IOS_MYBOND_REAL_REQ", mapOf("type" to "11"), (0 until 18).map { "c$it" },
            listOf(row("1", "2.015", "20261216093015"), row("4", "2.005", "20261216091000"), row("2", "2.1", "20261216080000")))
        var shown: List<model.DebtModel>? = null
        var updated: List<model.DebtModel>? = null
        val presenter = debt.optional.DebtOptionalPresenter(object : debt.optional.DebtOptionalView {
            override fun onError() {}
            override fun onDataBack(list: List<model.DebtModel>) { shown = list }
            override fun onSimpleDataBack(list: List<model.DebtModel>) {}
            override fun updateQuoteItems(list: List<model.DebtModel>) { updated = list }
        })
        presenter.requestBondData(11, debt.optional.DebtOptionalPresenter.extendedFieldIds, listOf("220210.IB"))
        waitFor { shown != null }
        // The row of quote type 2 is left out; the offer, quoted earlier, comes first.
        val (offer, bid) = shown!!
        assertEquals(listOf(4, 1), listOf(offer.quoteType, bid.quoteType))
        assertEquals("2.0050", offer.ofrPrice)
        assertEquals("2.0150", bid.bidPrice)
        assertEquals("22国开10", bid.bondName)
        // A new offer pushed for the bond (request type 11, its code) reaches the list as a change.
        presenter.subscribeBondData(11, listOf("220210.IB"))
        servers.sky.putBondPush(mapOf(4549 to "11", 4550 to "220210.IB", 4734 to "4", 4701 to "2.01").mapKeys { it.key.toShort() })
        waitFor { updated != null }
        assertEquals(listOf("220210.IB" to "2.0100"), updated!!.map { it.windCode to it.ofrPrice })
        presenter.detachView()
    }

    @Test
    fun watchlistHearsAnErrorForAnAnswerWhoseRowsLackTheRemainingTerm() = withServers { servers ->
        servers.sky.putTable("IOS_MYBOND_REAL_REQ", mapOf("type" to "11"), (0 until 17).map { "c$it" },
            listOf(listOf("220210.IB", "22国开10", "1", "3.2Y", "AAA", "2.015", "1.5", "5", "0.5", "", "", "", "", "2.01", "--",
                "20261216093015", "002")))
        var failed = false
        val presenter = debt.optional.DebtOptionalPresenter(object : debt.optional.DebtOptionalView {
            override fun onError() { failed = true }
            override fun onDataBack(list: List<model.DebtModel>) {}
            override fun onSimpleDataBack(list: List<model.DebtModel>) {}
            override fun updateQuoteItems(list: List<model.DebtModel>) {}
        })
        presenter.requestBondData(11, debt.optional.DebtOptionalPresenter.extendedFieldIds, listOf("220210.IB"))
        waitFor { failed }
        presenter.detachView()
    }

    @Test
    fun watchlistScreenListsTheBrokersQuotesOfTheWatchlistsBondsLockedWithoutTheRight() = withServers { servers ->
        fun row(type: String, agency: String, price: String) = listOf("220210.IB", "22国开10", type, "3.2Y", "AAA", price,
            "1.5", "5", "0.5", "", "", "", "", "2.01", "--", "20261216093015", agency, "3.2")
        servers.sky.putTable("IOS_MYBOND_REAL_REQ", mapOf("type" to "11"), (0 until 18).map { "c$it" },
            listOf(row("1", "002", "2.015"), row("4", "002", "2.005")))
        servers.sky.putTable("report", mapOf("name" to "B1.BQ.OrganizationEvaluation3"),
            listOf("name", "windcode", "price", "yield", "chinaBondValueFlag"), listOf(listOf("中债估值", "220210.IB", "101.2", "2.03", "1")))
        servers.sky.putQuote("220210.IB", intArrayOf(11, 21, 59), doubleArrayOf(2.012, 2.008, 1500.0), 20261216)
        val watchlist = ralrator.RalraTorManager.getInstance()
        watchlist.addStocksToGroup(listOf("220210.IB"), watchlist.currentGroupId, null)
        try {
            // The function-id table (PageJumpFactory) opens the watchlist for function id 922601750034.
            val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            assertTrue(windinfo.android.bussiness.shell.PageJumpFactory()
                .processWithFucId(start, "922601750034", "", wi.JumpParams(android.os.Bundle())))
            val activity = Robolectric.buildActivity(windinfo.android.bussiness.setting.debt.DebtOptionalActivity::class.java,
                shadowOf(start).nextStartedActivity).setup().get()
            val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
                .let { (it as android.view.ViewGroup).getChildAt(0) as android.widget.ListView }
            fun rowView(i: Int) = list.adapter.getView(i, null, list)
            waitFor { list.adapter.count == 1 && texts(rowView(0)).containsAll(listOf("2.0300", "1500.00")) }
            val view = rowView(0)
            // One row for the bond and its broker, the bid and the offer together; without the broker's
            // right its values are locked, while its interbank (CFETS) quote and China bond valuation show.
            assertTrue(texts(view).containsAll(listOf("22国开10", "3.2Y", "AAA", "国利", "CFETS", "2.012", "2.008", "1500.00", "中债", "2.0300")))
            assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(app.ids.ViewIds.tv_agency_colone).visibility)
            assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(app.ids.ViewIds.tv_agency_colone_lock).visibility)
            // An offer pushed from another broker adds that broker's row.
            servers.sky.putBondPush(mapOf(4549 to "11", 4550 to "220210.IB", 4734 to "4", 4552 to "22国开10", 4701 to "2.02", 4719 to "003").mapKeys { it.key.toShort() })
            waitFor { list.adapter.count == 2 }
            assertTrue(texts(rowView(1)).containsAll(listOf("22国开10", "中诚")))
        } finally {
            watchlist.deleteStocksFromGroup(listOf("220210.IB"), watchlist.currentGroupId, null)
        }
    }

    @Test
    fun centralBankCmeOddsComeFromTheFixedIncomeServerForToday() = withServers { servers ->
        val viewModel = com.selmetix.bondmarketimpl.gcb.viewmodel.BondGCBInterestRateViewModel()
        fun load(): List<com.selmetix.bondmarketimpl.gcb.model.BondGCBInterestRateBean> {
            var rows: List<com.selmetix.bondmarketimpl.gcb.model.BondGCBInterestRateBean>? = null
            viewModel.loadInfoData(object : com.selmetix.bondmarketimpl.gcb.viewmodel.BondGCBInterestRateViewModel.InterestRateListener {
                override fun onDataLoaded(dataList: List<com.selmetix.bondmarketimpl.gcb.model.BondGCBInterestRateBean>) { rows = dataList }
            })
            waitFor { rows != null }
            return rows!!
        }
        // The server holds nothing: the card gets an empty list.
        assertEquals(0, load().size)
        servers.http.put("/Wind.FixedIncome.Data.Web/static/globalcentralbank/getcmeratepredict",
            mapOf("date" to app.config.DateFormatProvider.getInstance().getCurrentDate()),
            """{"Data":[{"meetingDate":"20261216"},{"meetingDate":"20270128"}]}""")
        assertEquals(2, load().size)
    }

    @Test
    fun centralBankStatementIsShownAgainstTheOneBeforeIt() = withServers { servers ->
        val base = "/Wind.FixedIncome.Data.Web/static/globalcentralbank/"
        servers.http.put(base + "getstatementlist", emptyMap(),
            """{"Data":[{"idFirst":"s2","formatDate":"2026-12-10"},{"idFirst":"s1","formatDate":"2026-11-05"}]}""")
        servers.http.put(base + "getstatementcontent", mapOf("id" to "s2"), """{"Data":"<p>Rates held at 4%</p>"}""")
        servers.http.put(base + "getstatementcontent", mapOf("id" to "s1"), """{"Data":"<p>Rates cut to 4%</p>"}""")
        // The market's action key "bond_ust_gcb" opens the central banks' page (the bond module's JumpRouter).
        assertTrue(com.selmetix.marketimpl.util.MarketJumpRouter.jump("bond_ust_gcb", null, null))
        val activity = Robolectric.buildActivity(com.selmetix.bondmarketimpl.gcb.BondGCBDetailActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<com.selmetix.bondmarketimpl.gcb.fragment.BondGCBImportantDocumentFragment>().single()
        fun b64(text: String) = String(com.selmetix.sky.utils.Base64.encode(text.toByteArray()))
        val web = shadowOf(fragment.binding.webView)
        val both = "javascript:showDiff('${b64("<p>Rates held at 4%</p>")}','${b64("<p>Rates cut to 4%</p>")}');"
        waitFor { web.lastEvaluatedJavascript == both }
        assertEquals("2026-12-10", fragment.binding.filterView.text.toString())
        // Without comparing, only the statement shows.
        fragment.binding.compareLabel.performClick()
        waitFor { web.lastEvaluatedJavascript == "javascript:showDiff('${b64("<p>Rates held at 4%</p>")}');" }
        // The date filter picks the older statement.
        fragment.binding.filterView.select(1)
        waitFor { web.lastEvaluatedJavascript == "javascript:showDiff('${b64("<p>Rates cut to 4%</p>")}');" }
    }

    @Test
    fun centralBankDocumentsTabComesBackWithItsKindAfterTheScreenIsRecreated() = withServers { servers ->
        servers.http.put("/Wind.FixedIncome.Data.Web/static/globalcentralbank/getdocumentlist", mapOf("type" to "minutes"),
            """{"Data":[{"title":"会议纪要","date":"2026-12-10","url":"/docs/minutes.pdf"}]}""")
        val controller = Robolectric.buildActivity(com.selmetix.bondmarketimpl.gcb.BondGCBDetailActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A rotation makes the page and its documents tab (the meeting minutes) again.
        controller.recreate()
        val page = controller.get().supportFragmentManager.fragments
            .filterIsInstance<com.selmetix.bondmarketimpl.gcb.fragment.BondGCBImportantDocumentFragment>().single()
        val tab = page.childFragmentManager.findFragmentByTag("gcb_map_child_f0")!!.requireView() as android.view.ViewGroup
        waitFor { (tab.getChildAt(0) as android.widget.ListView).adapter?.count == 1 }
    }

    @Test
    fun bondDocumentPageDownloadsTheDocumentOnceAndShowsIt() = withServers { servers ->
        servers.http.put("/docs/fomc.pdf", emptyMap(), "%PDF-1.4 statement")
        val url = com.selmetix.sky.ServerConfig.getInstance().getServerUrl("FixedIncomeServer") + "/docs/fomc.pdf"
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val file = java.io.File(host.cacheDir, "download/议息声明.pdf")
        file.delete()
        com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity.start(host, "议息声明", url)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity::class.java, intent).setup().get()
        assertEquals("议息声明", activity.navigationBar.getTitleView().text.toString())
        waitFor { shadowOf(activity.binding.webView).lastLoadedUrl != null }
        assertEquals(android.net.Uri.fromFile(file).toString(), shadowOf(activity.binding.webView).lastLoadedUrl)
        assertEquals("%PDF-1.4 statement", file.readText())
        // Opened again, the page shows the kept file at once.
        val again = Robolectric.buildActivity(com.selmetix.bondmarketimpl.gcb.BondCommonWebActivity::class.java, intent).setup().get()
        assertEquals(android.net.Uri.fromFile(file).toString(), shadowOf(again.binding.webView).lastLoadedUrl)
    }

    @Test
    fun overseasBondRowsOpenTheirBondAndPickForTheWatchlistAllButTheHeldOnes() = withServers { _ ->
        val watchlist = ralrator.RalraTorManager.getInstance()
        watchlist.addStocksToGroup(listOf("XS0002.OTC"), watchlist.currentGroupId, null)
        try {
            val adapter = com.selmetix.oversea.overseabond.OverseasBondViewModel().adapter
            fun quote(code: String, name: String) = bond.quote.BondQuote().apply {
                windCode = code; this.code = code.substringBefore('.'); bondShortName = name; bondType = "城投"; isGreenBond = "1"
            }
            adapter.setDataList(listOf(quote("XS0001.OTC", "甲"), quote("XS0002.OTC", "乙"), quote("XS0003.OTC", "丙")))
            val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            val list = androidx.recyclerview.widget.RecyclerView(activity)
            list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            list.adapter = adapter
            activity.setContentView(list)
            fun row(i: Int): android.view.View {
                list.measure(4000, 2000)
                list.layout(0, 0, 4000, 2000)
                return list.findViewHolderForAdapterPosition(i)!!.itemView
            }
            assertTrue(texts(row(2)).containsAll(listOf("XS0003", "丙", "城投")))
            // Out of select mode a tap opens the bond's detail page at its place in the list.
            row(2).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals("windinfo.android.WindInfoSpeedDetailActivity", intent.action)
            assertEquals(2, intent.getIntExtra("position", -1))
            assertEquals(listOf("XS0001.OTC", "XS0002.OTC", "XS0003.OTC"), com.selmetix.base.cache.F5Session.getInstance().windCodes.toList())
            // In select mode a bond already in the watchlist is not picked; "select all" picks the others.
            adapter.selectable = true
            fun picked() = adapter.selectedItems.value!!.map { it.windCode }
            row(1).performClick()
            assertEquals(emptyList<String>(), picked())
            val selectAll = TextView(activity)
            adapter.bindSelectAllButton(selectAll)
            assertEquals("全选", selectAll.text.toString())
            selectAll.performClick()
            assertEquals(listOf("XS0001.OTC", "XS0003.OTC"), picked())
            assertTrue(adapter.isAllSelected())
            // A second tap on a picked row drops it.
            row(0).performClick()
            assertEquals(listOf("XS0003.OTC"), picked())
        } finally {
            watchlist.deleteStocksFromGroup(listOf("XS0002.OTC"), watchlist.currentGroupId, null)
        }
    }

    /** The best-quotes reply's column names by field id; the other return fields are unnamed here. */
    private val bbqColumns = mapOf(4550 to "WindCode", 4552 to "BondName", 4565 to "RemainingTerm", 4711 to "YTM_Wind_Bid",
        4704 to "VolumeTotalbid", 4713 to "BuyQuotedComp", 4712 to "YTM_Wind_Ofr", 4705 to "VolumeTotalofr",
        4706 to "SellQuotedComp", 4723 to "IssueDatetime")

    private fun bbqTable(activity: android.app.Activity): com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView? {
        fun find(view: android.view.View): com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView? = when (view) {
            is com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun bbqTradeRankAsksTheServerForThePageItLoads() {
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = com.selmetix.bondmarketimpl.bbq.adapter.BBQTradeRankTableAdapter(start)
        assertEquals(2, adapter.buildQuery(2, null)!!.PageInfo.pageIndex)
    }

    @Test
    fun bbqMarketListsTheBestQuotesTheServerHoldsAndPutsANewerPushedQuoteFirst() = withServers { servers ->
        val fields = com.selmetix.bondmarketimpl.bbq.model.BestQuotationConstant.returnFields
        fun row(values: Map<Int, String>) = fields.map { values[it.toInt()] ?: "--" }
        servers.sky.putTable("Android_BOND_BEST_QUOTATION", mapOf("type" to "1"), fields.map { bbqColumns[it.toInt()] ?: "f$it" }, listOf(
            row(mapOf(4550 to "220210.IB", 4552 to "22国开10", 4565 to "1168", 4711 to "2.0150", 4704 to "5000", 4713 to "001",
                4712 to "2.0050", 4705 to "3000", 4706 to "002", 4723 to "20261216093015")),
            row(mapOf(4550 to "240005.IB", 4552 to "24附息国债05", 4711 to "1.8800", 4713 to "003", 4723 to "20261216091000"))))
        // The function-id table (PageJumpFactory) opens the BBQ market for function id 922601750035.
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        assertTrue(windinfo.android.bussiness.shell.PageJumpFactory()
            .processWithFucId(start, "922601750035", "", wi.JumpParams(android.os.Bundle())))
        val activity = Robolectric.buildActivity(windinfo.android.bussiness.setting.debt.BBQActivity::class.java,
            shadowOf(start).nextStartedActivity).setup().get()
        waitFor { bbqTable(activity)?.rowCount == 2 }
        val table = bbqTable(activity)!!
        fun names() = (0 until table.rowCount).map { (table.getRowData(it) as com.selmetix.bondmarketimpl.bbq.model.BBQDataModel).name }
        assertEquals(listOf("22国开10", "24附息国债05"), names())
        assertTrue(texts(table).containsAll(listOf("2.0150", "5000", "2.0050", "09:30:15")))
        // A newer quote pushed for another bond of the board (category 1, Chinese) goes first.
        servers.sky.putBondPush(mapOf(4549 to "1", 4606 to "1", 4550 to "230001.IB", 4552 to "23附息国债01", 4711 to "1.9500",
            4713 to "004", 4723 to "20261216100000").mapKeys { it.key.toShort() })
        waitFor { table.rowCount == 3 }
        assertEquals(listOf("23附息国债01", "22国开10", "24附息国债05"), names())
        // The filter button opens the filter; a broker picked there is the tables' filter once confirmed.
        activity.findViewById<android.view.View>(res.ViewIds.filter_container).performClick()
        val filter = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(com.selmetix.bondmarketimpl.bbq.view.BBQFilterOptionsActivityNew::class.java.name, filter.component!!.className)
        fun open() = Robolectric.buildActivity(com.selmetix.bondmarketimpl.bbq.view.BBQFilterOptionsActivityNew::class.java, filter).setup().get()
        fun brokers(picker: android.app.Activity): androidx.recyclerview.widget.RecyclerView {
            fun find(view: android.view.View): List<com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView> = when (view) {
                is com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectView -> listOf(view)
                is android.view.ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
                else -> emptyList()
            }
            val list = find(picker.window.decorView).last().getChildAt(0) as androidx.recyclerview.widget.RecyclerView
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return list
        }
        val picker = open()
        val cells = brokers(picker)
        assertEquals(listOf("全部", "001"), (0..1).map { i -> (cells.adapter as com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectAdapter).data[i].let { it.value ?: it.name } })
        cells.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.findViewById<android.view.View>(windinfo.android.brimelin.R.id.confirm).performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).resultCode)
        val repo = com.selmetix.bondmarketimpl.bbq.filter.BQOptRepo.bbqRepo()
        try {
            assertEquals(listOf("SourceCode" to listOf("001")), repo.getConditions().map { it.fieldName to it.values.toList() })
            // Opened again, the filter shows the broker picked and not "all".
            val again = (brokers(open()).adapter as com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectAdapter).data
            assertEquals(listOf(false, true), again.take(2).map { it.checked })
        } finally {
            repo.reset()
        }
    }

    /** A saved BBQ scheme's two offer spreads against CNBD go to the quote query each under its own field. */
    @Test
    fun bbqSchemeSendsEachCnbdOfferSpreadUnderItsOwnField() {
        val schema = com.selmetix.bondmarketapi.bbq.model.BBQSchema()
        schema.minus_Yieldofr_CNBD.apply { startValue = "1"; endValue = "2" }
        schema.minus_CNBD_Yieldofr.apply { startValue = "-5"; endValue = "-3" }
        val sent = com.selmetix.bondmarketimpl.bbq.model.BBQSchemeConverter.toFieldInEntities(schema, null)
            .associate { it.fieldName to it.values.toList() }
        assertEquals(listOf("1", "2"), sent["Minus_Yieldofr_CNBD"])
        assertEquals(listOf("-5", "-3"), sent["Minus_CNBD_Yieldofr"])
    }

    @Test
    fun overseasBondPageOpensFromItsFunctionIdWithTheServersQuotes() = withServers { servers ->
        servers.sky.putTable("report", mapOf("name" to "Bond.SpecialReport.ChineseOverseasBond26", "pageno" to "1"),
            listOf("_code", "_windCode", "_bondShortName", "_bondEnglishShortName", "_dueDate", "_remainingTerm"),
            listOf(listOf("XS2401", "XS2401.OTC", "24华润债", "CR 24", "20301215", "3.456")))
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The function-id table (PageJumpFactory) opens the overseas bond page.
        assertTrue(windinfo.android.bussiness.shell.PageJumpFactory()
            .processWithFucId(start, "922603250006", "", wi.JumpParams(android.os.Bundle())))
        var intent: android.content.Intent? = null
        waitFor { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        val page = Robolectric.buildActivity(com.selmetix.bondappletimpl.overseas.BondOverseasActivity::class.java, intent).setup().get()
        assertEquals("中资境外债", page.navigationBar.getTitleView().text.toString())
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(windinfo.android.brimelin.R.id.rv_content)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080, 2000)
        list.layout(0, 0, 1080, 2000)
        val row = texts(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(row.toString(), row.containsAll(listOf("24华润债", "XS2401")))
        // The title row has one cell per quote column.
        assertEquals(19, page.findViewById<android.view.ViewGroup>(windinfo.android.brimelin.R.id.overseas_title).childCount)
    }

    @Test
    fun lgfvAreaPageListsTheBanksCreditForTheChosenBankTypesAndARowOpensItsDetail() = withServers { servers ->
        val path = "/example.risk.platform/api/warning/get_dbreport"
        fun put(bankTypes: String, rows: String) = servers.http.put(path, mapOf("reportName" to "FinancialResourceCreditSupport",
            "params" to """{"areaCode":"320100","bankTypes":"$bankTypes"}"""), """{"data":[$rows]}""")
        put("", """{"institutionName":"甲银行","creditLine":1200.5,"usedCredit":800,"unusedCredit":400.5,"lgfvCount":12}""")
        put("3", """{"institutionName":"乙银行","creditLine":300}""")
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The function-id table opens the area's page (this branch reports nothing back).
        windinfo.android.bussiness.shell.PageJumpFactory().processWithFucId(start, "922604720120", "",
            wi.JumpParams(android.os.Bundle().apply { putString("_areaCode", "320100") }))
        val page = Robolectric.buildActivity(com.selmetix.bondappletimpl.lgfv.BondLGFVMapAppletActivity::class.java,
            shadowOf(start).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.fragments
            .filterIsInstance<com.selmetix.bondappletimpl.lgfv.fragment.BondFinancialResourceCreditSupportFragment>().single()
        val table = fragment.binding.reportView
        fun row(i: Int): android.view.View {
            table.recyclerView.measure(1080, 2000)
            table.recyclerView.layout(0, 0, 1080, 2000)
            return table.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
        }
        waitFor { table.rowCount == 1 && texts(row(0)).contains("甲银行") }
        assertEquals(listOf("甲银行", "1200.5", "800", "400.5", "12"), texts(row(0)))
        assertEquals("全部", fragment.binding.bankTypeText.text.toString())
        // The bank type sheet: joint-stock banks alone.
        fragment.binding.bankTypeLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag(com.selmetix.bondbase.view.area.fragment.BondAreaSheetDialogFragment.TAG)!!
        sheet.requireView().findViewWithTag<android.widget.CheckBox>("3").performClick()
        (sheet.requireView() as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        waitFor { table.rowCount == 1 && texts(row(0)).contains("乙银行") }
        assertEquals("已选1类", fragment.binding.bankTypeText.text.toString())
        row(0).performClick()
        val detail = shadowOf(page).nextStartedActivity
        assertEquals("乙银行", detail.getStringExtra("_institutionName"))
        assertEquals("320100", detail.getStringExtra("_areaCode"))
        assertEquals("3", detail.getStringExtra("_bankTypes"))
    }

    @Test
    fun lgfvCommentRowOpensItsTextUnderTheRowsTitle() {
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val viewModel = com.selmetix.bondappletimpl.lgfv.viewmodel.BondLGFVComparisonViewModel()
        com.selmetix.bondappletimpl.lgfv.viewmodel.IndicatorResultHandler(viewModel, TextView(start), "_yyComment")
            .invoke("[{\"_yyComment\":\"区域经济稳健\"}]")
        val intent = shadowOf(start).nextStartedActivity
        val page = Robolectric.buildActivity(com.selmetix.bondappletimpl.lgfv.BondYyCommentsDetailActivity::class.java, intent).setup().get()
        assertEquals("YY评论", page.navigationBar.getTitleView().text.toString())
        assertTrue(texts(page.getMainBodyView()).contains("区域经济稳健"))
    }

    @Test
    fun lgfvHoldingDetailShowsItsTitleAndTable() {
        val start = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.selmetix.bondappletimpl.lgfv.activity.BondLGFVHoldingDetailActivity.start(start, "110000", "20261217", "某资管")
        val intent = shadowOf(start).nextStartedActivity
        val page = Robolectric.buildActivity(com.selmetix.bondappletimpl.lgfv.activity.BondLGFVHoldingDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("持仓明细", page.navigationBar.getTitleView().text.toString())
        val table = page.supportFragmentManager.fragments.single()
        assertTrue(table is com.selmetix.bondappletimpl.lgfv.fragment.BondLGFVHoldingDetailFragment)
        assertEquals("某资管", table.requireArguments().getString("_preciousManageCompany"))
        assertTrue(texts(table.requireView()).contains("暂无数据"))
    }
    @Test
    fun marketWatchMatrixShowsTheBoardsCellsSortsByItsTabAndRetriesAFailedRequest() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        fun filter(name: String) = com.selmetix.bondmarketimpl.bmw.model.BMWOption.Filter(name, {}, {})
        fun param(vararg names: String) = com.selmetix.bondmarketimpl.bmw.model.BMWOption.Param(names.map { filter(it) })
        val option = com.selmetix.bondmarketimpl.bmw.model.BMWOption("收益率", filter(""), param("成交", "报价"), null, param(), param(),
            listOf(filter("1Y"), filter("3Y")), listOf(filter("国债"), filter("国开")))
        var reloads = 0
        val state = com.selmetix.bondmarketimpl.bmw.BMWUIState({ reloads++ })
        var clicked: Pair<String?, Int>? = null
        val binding = welmevan.databinding.BMWMatrixBinding.inflate(activity.layoutInflater, null, false)
        val helper = com.selmetix.bondmarketimpl.bmw.helper.BMWMatrixViewHelper(binding, null, { option }, { state }, { false }, true) { model, rows ->
            clicked = model.windCode to rows
        }
        // The sub tabs are the sort choices: picking the second sorts by it, which asks again.
        assertEquals(listOf("成交", "报价"), binding.tabView.getListString())
        binding.tabView.setIndex(1)
        assertEquals(1 to 1, state.sortIndex to reloads)
        // A column's cells follow its name; a cell the reply lacks shows no bond.
        val data = com.selmetix.bondmarketimpl.bmw.data.BMWBBQRepository.StateData(
            com.selmetix.bondmarketimpl.bmw.data.BMWBBQRepository.State.REQUEST_OK,
            listOf(com.selmetix.bondmarketimpl.bmw.model.BMWMatrixModel(0, "019547.IB", "1.45", "-0.50", "1.2", false)))
        helper.dataObserver.onChanged(data)
        val grid = binding.recyclerView
        localservers.Screens.layOut(grid)
        assertEquals(listOf("收益率", "1Y", "3Y", "国债", "1.45", "-0.50", "--", "--", "国开", "--", "--", "--", "--"), texts(grid))
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("019547.IB" to 2, clicked)
        // A failed request with no bond shows the retry text, which asks again.
        helper.dataObserver.onChanged(com.selmetix.bondmarketimpl.bmw.data.BMWBBQRepository.StateData(
            com.selmetix.bondmarketimpl.bmw.data.BMWBBQRepository.State.REQUEST_FAIL, listOf()))
        assertEquals(android.view.View.VISIBLE, binding.failureView.visibility)
        assertEquals("加载失败，点击重试", binding.failureView.text.toString())
        binding.failureView.performClick()
        assertEquals(2, reloads)
    }

    @Test
    fun ncdOfferPageReadsItsDatesFromTheTradeDaysAndWithoutAQuoteSourceRightAsksForNoOffers() = withServers { servers ->
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
        val days = (0..3).map { iso.format(java.util.Date(System.currentTimeMillis() + it * 86_400_000L)) }
        // The trade days come in the compact form; the page reads them as dates.
        servers.sky.putTable(com.selmetix.bondmarketimpl.ncd.repo.NCDOneLevelRepo.TRADE_DATE_REPORT, mapOf("type" to "1"),
            listOf("TradeDate"), days.map { listOf(it.replace("-", "")) })
        // No screen of the first commit hosts the NCD page yet; a plain activity shows it.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = com.selmetix.bondmarketimpl.ncd.view.NCDLevelOneView(activity)
        activity.setContentView(page)
        waitFor { page.viewModel.startDate.value != null }
        // Today is a trade day: the offers are launched on the next one and paid on the one after.
        assertEquals(days[0], page.viewModel.selectedDate.value)
        assertEquals(days[1] to days[2], page.viewModel.startDate.value to page.viewModel.endDate.value)
        // The account holds no NCD quote source, so no offer is asked for and the grid says so.
        assertEquals(com.selmetix.bondmarketimpl.ncd.emun.NcdUiState.NoPermission, page.viewModel.uiState.value)
        assertEquals(null, page.viewModel.buildQuery())
        val grid = page.getChildAt(1) as android.view.ViewGroup
        assertEquals(listOf(android.view.View.GONE, android.view.View.GONE, android.view.View.VISIBLE),
            (0 until grid.childCount).map { grid.getChildAt(it).visibility })
        assertEquals("暂无权限", (grid.getChildAt(2) as TextView).text.toString())
    }

    @Test
    fun ncdPageHeaderShowsTheDatesAndItsFilterPagePicksReachTheOfferList() = withServers { servers ->
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
        val days = (0..3).map { iso.format(java.util.Date(System.currentTimeMillis() + it * 86_400_000L)) }
        servers.sky.putTable(com.selmetix.bondmarketimpl.ncd.repo.NCDOneLevelRepo.TRADE_DATE_REPORT, mapOf("type" to "1"),
            listOf("TradeDate"), days.map { listOf(it) })
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val page = com.selmetix.bondmarketimpl.ncd.view.NCDLevelOneView(activity)
        activity.setContentView(page)
        waitFor { page.viewModel.endDate.value != null }
        val header = page.getChildAt(0) as android.view.ViewGroup
        assertEquals(listOf(days[0], "发行" + days[1].substring(5), "起息" + days[2].substring(5), "筛选"), texts(header))
        // The filter button opens the filter page with its four groups.
        header.findViewById<android.view.View>(windinfo.android.brimelin.R.id.options_view).performClick()
        val options = Robolectric.buildActivity(com.selmetix.bondmarketimpl.ncd.activity.NcdOptionsActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val groups = options.binding.container.let { c -> (0 until c.childCount).map { c.getChildAt(it) }
            .filterIsInstance<com.selmetix.bondmarketimpl.ncd.view.NcdOptSelectView>() }
        assertEquals(listOf("自有行", "全部", "发行人", "全部", "国有行", "股份行", "发行范围", "全部", "限非银", "含发行量", "机构类型", "全部"),
            groups.flatMap { texts(it) })
        // Picking "non-banks only" and tapping done saves the picks and closes the page.
        ((groups[2].getChildAt(1) as android.view.ViewGroup).getChildAt(1)).performClick()
        assertEquals("限非银", groups[2].selectData.value)
        options.navigationBar.leftView.performClick()
        assertTrue(options.isFinishing)
        // Back on the offer page, the pick is the list's filter.
        page.dispatchWindowVisibilityChanged(android.view.View.GONE)
        page.dispatchWindowVisibilityChanged(android.view.View.VISIBLE)
        assertEquals("限非银", page.viewModel.sourceShowOption.value!!.value)
        assertEquals(true, page.viewModel.corpBankOption.value!!.isAll)
    }

    @Test
    fun ncdPushedNonBankOfferPassesTheNonBankFilter() {
        val context = RuntimeEnvironment.getApplication()
        val model = com.selmetix.bondmarketimpl.ncd.viewmodel.NcdOneLevelViewModel(context)
        model.sourceShowOption.value = com.selmetix.bondmarketimpl.ncd.repo.OptionsLoader
            .optionsOf(context, com.selmetix.bondmarketimpl.ncd.emun.NcdOptType.LIMIT_NO_BANK_OF_VOL).first { it.value == "限非银" }
        // A state-owned bank's offer (the first bank tab) from a non-bank source, with a remark.
        val offer = indicator.BondDailyTradeItem()
        offer.indicatorValues.putAll(mapOf(4585.toShort() to "1", 4559.toShort() to "AAA", 4726.toShort() to "可提前兑付", 4582.toShort() to "非银"))
        model.callback(app.bbq.subscribe.BBQSubValue().apply { pushData = listOf(offer) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("非银", model.selectedOffer.value?.sourceShow)
    }
}
