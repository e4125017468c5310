package wind.android.f9.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.layOut;
import static localservers.Screens.shown;
import static localservers.Screens.texts;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import caching.CategoryCache;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.f5adaptermodel.activity.SpeedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wind.android.f5.model.StockTypeModel;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.model.FundTypeEnum2;
import wind.android.f9.util.StockFinanceData;

/**
 * The F9 data pages of the config-report engine, opened as the quote detail screen opens the F9
 * screen: the menu's page shows its configured report, empty until the report service answers,
 * then the rows it answers; a report-period tab asks again with that period.
 */
@RunWith(RobolectricTestRunner.class)
public class F9ConfigPagesTest {

    /** The security's category as the category service would have answered it. */
    private static void category(String code, int type) {
        CategoryModel model = new CategoryModel();
        model.windCode = code;
        model.type = type;
        model.modifyTime = System.currentTimeMillis();
        CategoryCache.putCategory(code, model);
    }

    private static F9SeriesActivityV2 openF9(Intent intent) {
        F9SeriesActivityV2 f9 = Robolectric.buildActivity(F9SeriesActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return f9;
    }

    @Test
    public void quoteDetailOpensTheF9PageOfAStockWithItsReportPeriods() {
        category("600000.SH", 1);
        Intent start = new Intent().putExtra("windcode", "600000.SH");
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class, start).setup().get();
        detail.currentWindCode = "600000.SH";
        detail.showStockTypeList(Collections.singletonList(new StockTypeModel("融")));
        ((ViewGroup) detail.stockTypePopup.getContentView()).getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(F9SeriesActivityV2.class.getName(), next.getComponent().getClassName());

        F9SeriesActivityV2 f9 = openF9(next);
        ConfigFinanceDetailFragment page = shown(f9, ConfigFinanceDetailFragment.class);
        assertEquals("600000.SH", page.getWindTableParam0().get("windCode"));
        assertEquals("All", page.getWindTableParam0().get("tabValue"));
        LinearLayout report = page.getView().findViewById(windinfo.android.brimelin.R.id.reportView);
        assertTrue(texts(report).contains("暂无数据"));

        page.chartsTables.show("{\"data0\":[{\"reportDate\":\"2023-12-31\",\"revenue\":1.5E10,\"eps\":1.21}]}");
        List<String> shown = texts(report);
        assertTrue(shown.toString(), shown.contains("2023-12-31") && shown.contains("15000000000") && shown.contains("1.21"));
        assertTrue(shown.contains("--"));

        ((databinding.ConfigFinanceDetailBinding) page.binding).tabView.setIndex(1, true);
        assertEquals("Ann", page.getWindTableParam0().get("tabValue"));
    }

    /** The F9 screen's share button previews the page's picture, the security's QR code, under the page's title before the share sheet. */
    @Test
    public void f9ShareButtonPreviewsTheSecuritysQrCode() {
        category("600000.SH", 1);
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                new Intent().putExtra("windcode", "600000.SH")).setup().get();
        detail.currentWindCode = "600000.SH";
        detail.showStockTypeList(Collections.singletonList(new StockTypeModel("融")));
        ((ViewGroup) detail.stockTypePopup.getContentView()).getChildAt(0).performClick();
        F9SeriesActivityV2 f9 = openF9(shadowOf(detail).getNextStartedActivity());

        f9.findViewById(windinfo.android.brimelin.R.id.shareButton).performClick();
        android.app.AlertDialog preview = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(preview.isShowing());
        ViewGroup content = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.custom)).getChildAt(0);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) content.getChildAt(0)).getDrawable()).getBitmap());
        assertEquals(f9.getTitle().toString(), ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void fundF9MenuOpensTheIssuePageAsALabelledList() {
        category("000001.OF", 18);
        StockFinanceData.fundTypeCache2.put("000001.OF", FundTypeEnum2.J);
        Intent intent = new Intent().putExtra("windcode", "000001.OF");
        F9SeriesActivityV2 f9 = openF9(intent);
        ConfigFundIssueInfoFragment page = shown(f9, ConfigFundIssueInfoFragment.class);
        RecyclerView list = ((databinding.ConfigFundIssueInfoBinding) page.binding).recyclerView;

        page.getChartsTablesNew().show("{\"data\":{\"data0\":[{\"fundFullName\":\"华夏成长混合\",\"issueDate\":\"2001-09-21\"}]}}");
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("发行信息") && shown.contains("基金全称") && shown.contains("华夏成长混合"));
        assertNotNull(page.getWindCode());
    }

    @Test
    public void indexForecastTabsAskForTheirIndicatorAndDrawTheTrend() {
        category("000300.SH", 21);
        Intent intent = new Intent().putExtra("windcode", "000300.SH").putExtra("tabName", "一致预测");
        F9SeriesActivityV2 f9 = openF9(intent);
        ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        ConfigStockIndexForcastFragment page = shown(f9, ConfigStockIndexForcastFragment.class);
        RecyclerView list = ((databinding.ConfigStockIndexForcastBinding) page.binding).recyclerView;

        ((databinding.ConfigStockIndexForcastBinding) page.binding).tabView.setIndex(1, true);
        assertEquals("8", page.getWindTableParam0().get("keyIndex"));
        assertEquals("8", page.getWindTableParam1().get("keyIndex"));

        page.getChartsTablesNew().show("{\"data0\":[{\"year\":\"2024\",\"forecast\":1.2},{\"year\":\"2025\",\"forecast\":1.5}],"
                + "\"data1\":[{\"year\":\"2025\",\"forecast\":1.5,\"growth\":\"25%\"}]}");
        layOut(list);
        ViewGroup chartPart = (ViewGroup) list.getChildAt(0);
        assertTrue(chartPart.getChildAt(chartPart.getChildCount() - 1) instanceof ui.wui.report.config.ConfigReportEngine.TrendView);
        assertTrue(texts(list.getChildAt(1)).contains("25%"));
    }

    @Test
    public void holdersTradeShowsAmountsInTheUnitTheFilterPicks() {
        category("00700.HK", 38);
        Intent intent = new Intent().putExtra("windcode", "00700.HK").putExtra("tabName", "重要股东买卖");
        F9SeriesActivityV2 f9 = openF9(intent);
        ImportHoldersTradeFragmentNew trade = shown(f9, ImportHoldersTradeFragmentNew.class);
        databinding.ImportHoldersTradeBinding binding = (databinding.ImportHoldersTradeBinding) trade.binding;
        String reply = "{\"data1\":[{\"date\":\"2026-11-02\",\"holderName\":\"A\",\"_estimateMoney\":\"250000000\"}]}";

        trade.chartsTables.show(reply);
        List<String> shown = texts(binding.reportView);
        assertTrue(shown.toString(), shown.contains("25000.00"));

        binding.typeFilter.select(4);
        assertEquals("100000000", trade.getWindTableParam1().get("unit"));
        trade.chartsTables.show(reply);
        shown = texts(binding.reportView);
        assertTrue(shown.toString(), shown.contains("2.50") && !shown.contains("25000.00"));
    }

    @Test
    public void bondPeersTableWithReportDatesTheServiceAnswers() {
        category("102380001.IB", 5);
        Intent intent = new Intent().putExtra("windcode", "102380001.IB").putExtra("tabName", "同业对比");
        F9SeriesActivityV2 f9 = openF9(intent);
        ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        wind.android.f9.fragment.bond.ConfigBondPeerComparisonFragment page = shown(f9, wind.android.f9.fragment.bond.ConfigBondPeerComparisonFragment.class);
        databinding.ConfigBondPeerComparisonBinding binding = (databinding.ConfigBondPeerComparisonBinding) page.binding;
        assertEquals("3", page.getWindTableParam1().get("industryIndex"));

        page.getChartsTablesNew().show("{\"data0\":[{\"name\":\"2025年报\",\"value\":\"20251231\"},{\"name\":\"2025三季报\",\"value\":\"20250930\"}],"
                + "\"data1\":[{\"issuerName\":\"甲城投\",\"mainGrade\":\"AA+\"}]}");
        assertEquals(2, binding.reportDateTypeFilter.getFilterItem().getOptions().size());
        assertEquals("20251231", binding.reportDateTypeFilter.getSelected().get(0).getValue());
        layOut(binding.recyclerView);
        List<String> shown = texts(binding.recyclerView);
        assertTrue(shown.toString(), shown.contains("甲城投") && shown.contains("AA+"));

        binding.reportDateTypeFilter.select(1);
        assertEquals("20250930", page.getWindTableParam1().get("reportPeriod"));
        // The service answers the dates again: the filter still shows the period the table is asked for.
        page.getChartsTablesNew().show("{\"data0\":[{\"name\":\"2025年报\",\"value\":\"20251231\"},{\"name\":\"2025三季报\",\"value\":\"20250930\"}]}");
        assertEquals("20250930", binding.reportDateTypeFilter.getSelected().get(0).getValue());
    }

    @Test
    public void fundRegionalAllocationAsksForTheReportDatesOfThePeriodPicked() {
        // The login module's start (LoginApi) sets the context shared resources are read with.
        bridge.Bridge.INSTANCE.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        category("000001.OF", 18);
        StockFinanceData.fundTypeCache2.put("000001.OF", FundTypeEnum2.J);
        Intent intent = new Intent().putExtra("windcode", "000001.OF").putExtra("tabName", "区域配置");
        F9SeriesActivityV2 f9 = openF9(intent);
        ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        wind.android.f9.fragment.fund.ConfigFundRegionalConfigurationFragment page =
                shown(f9, wind.android.f9.fragment.fund.ConfigFundRegionalConfigurationFragment.class);
        a50.FragmentConfigFundRegionalConfigurationBinding binding = (a50.FragmentConfigFundRegionalConfigurationBinding) page.binding;
        assertEquals("中国", page.getWindTableParam0().get("country"));
        String oneYear = (String) page.getWindTableParam0().get("reportDateList");
        assertTrue(oneYear, oneYear.startsWith("[") && oneYear.split(",").length >= 3);

        binding.cycleFilterView.select(2);
        assertEquals("2", page.getWindTableParam1().get("cycleIndex"));
        String fiveYears = (String) page.getWindTableParam1().get("reportDateList");
        assertTrue(fiveYears, fiveYears.split(",").length > oneYear.split(",").length);
    }

    @Test
    public void hkEquityStructureChangesListTheChangesTheServiceAnswers() {
        category("00700.HK", 38);
        Intent intent = new Intent().putExtra("windcode", "00700.HK").putExtra("tabName", "股本结构变动");
        F9SeriesActivityV2 f9 = openF9(intent);
        HKEquityStructChangeFragmentNew page = shown(f9, HKEquityStructChangeFragmentNew.class);
        RecyclerView list = ((a50.HkEquityStructChangeBinding) page.binding).recyclerview;
        assertEquals(5, page.getWindTableParam1().get("end"));

        page.getChartsTablesNew().show("{\"data1\":[{\"changeDate\":\"2024-06-30\",\"totalShares\":\"9400000000\",\"changeReason\":\"回购注销\"}]}");
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("股本结构变动") && shown.contains("回购注销"));
    }

    @Test
    public void quoteDetailCapitalJumpOpensTheF9PageItNames() {
        category("600000.SH", 1);
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                new Intent().putExtra("windcode", "600000.SH")).setup().get();
        f5api.ServiceProvider.getService(f5api.StockNavigationHandler.class).openMarketInfo("600000.SH");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(F9SeriesActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("600000.SH", next.getStringExtra("windcode"));
        assertEquals("融资融券", next.getStringExtra("tabName"));
    }

    /**
     * The quote detail's holders jump opens the top ten holders: each holding is marked with its
     * change (new, or added with the shares in its unit), the total row with none.
     */
    @Test
    public void topTenHoldersMarkEachHoldingsChange() {
        category("600000.SH", 1);
        SpeedDetailActivity detail = Robolectric.buildActivity(SpeedDetailActivity.class,
                new Intent().putExtra("windcode", "600000.SH")).setup().get();
        f5api.ServiceProvider.getService(f5api.StockNavigationHandler.class).openTrade("600000.SH");
        F9SeriesActivityV2 f9 = openF9(shadowOf(detail).getNextStartedActivity());
        ConfigTenHolderDetailOriginFragment page = shown(f9, ConfigTenHolderDetailOriginFragment.class);
        assertEquals("600000.SH", page.getWindTableParam1().get("windCode"));

        page.getChartsTablesNew().show("{\"data\":{\"data1\":["
                + "{\"holderName\":\"上海国际集团\",\"holderNum\":6.5E9,\"holderProportion\":21.57,\"holderChangeType\":\"1\",\"holderChange\":0,\"windCode\":\"--\",\"companyCode\":\"C1\"},"
                + "{\"holderName\":\"中国移动\",\"holderNum\":5.3E9,\"holderProportion\":18.15,\"holderChangeType\":\"2\",\"holderChange\":15000,\"windCode\":\"600941.SH\"},"
                + "{\"holderName\":\"合 计\",\"holderNum\":1.18E10,\"holderProportion\":39.72,\"holderChangeType\":\"2\",\"windCode\":\"--\"}]}}");
        RecyclerView list = ((databinding.ConfigTenHolderDetailOriginBinding) page.binding).refreshView.getRecyclerView();
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("6500000000 新进") && shown.contains("5300000000 增持1.50万")
                && shown.contains("11800000000 持平") && shown.contains("21.57"));
    }

    @Test
    public void hkAsReportedProfitShowsValuesOnAllAndColouredRatesOnAChangeTab() {
        category("00700.HK", 38);
        Intent intent = new Intent().putExtra("windcode", "00700.HK").putExtra("tabName", "利润表");
        F9SeriesActivityV2 f9 = openF9(intent);
        ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        ConfigFinanceARDProfitHKFragment page = shown(f9, ConfigFinanceARDProfitHKFragment.class);
        databinding.ConfigFinanceARDBaseHKBinding binding = (databinding.ConfigFinanceARDBaseHKBinding) page.binding;
        assertEquals("0", page.getWindTableParam2().get("ard_type"));
        String reply = "{\"data0\":[{\"name\":\"全部\",\"value\":\"All\"},{\"name\":\"同比\",\"value\":\"YoY\"}],"
                + "\"data2\":[{\"item\":\"营业收入\",\"value0\":\"12.5&&-3%\"}]}";

        page.chartsTables.show(reply);
        List<String> shown = texts(binding.reportViewArd);
        assertTrue(shown.toString(), shown.contains("营业收入") && shown.contains("12.5") && !shown.contains("-3%"));
        assertEquals(2, binding.tabArd.getListString().size());

        binding.tabArd.setIndex(1, true);
        assertEquals("YoY", page.getWindTableParam2().get("tabValue"));
        page.chartsTables.show(reply);
        shown = texts(binding.reportViewArd);
        assertTrue(shown.toString(), shown.contains("-3%") && !shown.contains("12.5"));
    }

    @Test
    public void fundIndustryAllocationMarksEachHoldingChange() {
        bridge.Bridge.INSTANCE.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        category("000001.OF", 18);
        StockFinanceData.fundTypeCache2.put("000001.OF", FundTypeEnum2.J);
        Intent intent = new Intent().putExtra("windcode", "000001.OF").putExtra("tabName", "行业配置");
        F9SeriesActivityV2 f9 = openF9(intent);
        ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        ConfigFundIndustryAllocationFragment page = shown(f9, ConfigFundIndustryAllocationFragment.class);
        RecyclerView list = ((databinding.ConfigFundIndustryAllocationBinding) page.binding).recyclerView;

        page.getChartsTablesNew().show("{\"data1\":[{\"industryName\":\"制造业\",\"ratio\":\"60\"}],"
                + "\"data2\":[{\"industryName\":\"制造业\",\"marketValue\":\"1000\",\"tna_the_period\":\"-2.5\",\"stocks_the_period\":\"0\"}]}");
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("-2.5 减持2.5") && shown.contains("0 持平"));
    }

    @Test
    public void bondIssuerPageTitlesTheSegmentPieWithTheDateAnswered() {
        bridge.Bridge.INSTANCE.setAppContext(org.robolectric.RuntimeEnvironment.getApplication());
        category("102380001.IB", 5);
        Intent intent = new Intent().putExtra("windcode", "102380001.IB").putExtra("tabName", "发行人信息");
        F9SeriesActivityV2 f9 = openF9(intent);
        ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        wind.android.f9.fragment.bond.ConfigBondPublisherInfoFragment page =
                shown(f9, wind.android.f9.fragment.bond.ConfigBondPublisherInfoFragment.class);
        RecyclerView list = ((databinding.ConfigBondPublisherInfoBinding) page.binding).recyclerView;

        page.getChartsTablesNew().show("{\"data0\":[{\"issuerName\":\"甲城投\"}],\"data1\":[{\"segmentName\":\"建筑\",\"revenue\":\"80\"}],"
                + "\"data4\":[{\"date\":\"2025-12-31\"}]}");
        layOut(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("甲城投") && shown.contains("业务分部 2025-12-31") && shown.contains("建筑"));
    }
    private static java.util.Map<String, String> report(String name, String key, String value) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("name", name);
        params.put(key, value);
        return params;
    }

    /**
     * A fund's F9 company page asks for the fund's company, then shows the company's information
     * and its funds as the reports answer them.
     */
    @Test
    public void fundCompanyPageShowsTheCompanyAndItsFunds() throws Exception {
        localservers.LocalServers servers = localservers.LocalServers.start();
        try {
            localservers.TestSession.open();
            servers.sky.putTable("report", report("FactSheet.FundCompanyByWindCode21", "windCode", "000001.OF"),
                    java.util.Arrays.asList("companyId", "companyName"), Collections.singletonList(java.util.Arrays.asList("C1", "华夏基金")));
            servers.sky.putTable("report", report("FactSheet2.FundCompany.FundCompanyBasicInformation21", "companyId", "C1"),
                    java.util.Arrays.asList("id", "date", "director", "count", "scale"),
                    Collections.singletonList(java.util.Arrays.asList("C1", "1998-04-09", "张三", "120", "2500.5")));
            servers.sky.putTable("report", report("FactSheet2.FundCompany.FundCompanyManagedAssets21", "companyId", "C1"),
                    java.util.Arrays.asList("id", "name", "rank", "scale"), Collections.singletonList(java.util.Arrays.asList("C1", "华夏基金", "3", "2500.5")));
            servers.sky.putTable("report", report("FactSheet2.Nav.FundCompany.CompanyManagedNavFunds21", "windCodes", "000001.OF"),
                    java.util.Arrays.asList("windCode", "name", "type", "scale", "return"),
                    java.util.Arrays.asList(java.util.Arrays.asList("000001.OF", "华夏成长", "混合型", "35.2", "12.5%"),
                            java.util.Arrays.asList("000011.OF", "华夏大盘", "混合型", "20.1", "8.0%")));
            category("000001.OF", 18);
            StockFinanceData.fundTypeCache2.put("000001.OF", FundTypeEnum2.J);
            F9SeriesActivityV2 f9 = openF9(new Intent().putExtra("windcode", "000001.OF").putExtra("tabName", "基金公司"));
            ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(5, true);
            shadowOf(Looper.getMainLooper()).idle();
            wind.android.f9.fragment.fund.FundCompanyFragment page = shown(f9, wind.android.f9.fragment.fund.FundCompanyFragment.class);

            for (int i = 0; i < 500 && (page.companyView.getCount() < 3 || texts(page.companyView.getChildAt(0)).size() < 6
                    || !texts(page.companyView.getChildAt(0)).contains("规模排名：3")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                layOut(page.companyView);
                Thread.sleep(10);
            }
            List<String> header = texts(page.companyView.getChildAt(0));
            assertTrue(header.toString(), header.contains("基金公司：华夏基金") && header.contains("成立日期：1998-04-09")
                    && header.contains("资产规模：2500.50亿") && header.contains("规模排名：3") && header.contains("电话：--"));
            assertEquals("华夏成长 000001.OF\n混合型  35.2  12.5%", page.companyView.getItemAtPosition(1));
            assertEquals("华夏大盘 000011.OF\n混合型  20.1  8.0%", page.companyView.getItemAtPosition(2));
            assertTrue(!page.hasMore());
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /** A fund whose company lookup answers no company id: the company page is hidden. */
    @Test
    public void fundCompanyPageIsHiddenWhenTheFundHasNoCompany() throws Exception {
        localservers.LocalServers servers = localservers.LocalServers.start();
        try {
            localservers.TestSession.open();
            servers.sky.putTable("report", report("FactSheet.FundCompanyByWindCode21", "windCode", "000002.OF"),
                    java.util.Arrays.asList("companyId", "companyName"), Collections.singletonList(java.util.Arrays.asList("", "华夏基金")));
            category("000002.OF", 18);
            StockFinanceData.fundTypeCache2.put("000002.OF", FundTypeEnum2.J);
            F9SeriesActivityV2 f9 = openF9(new Intent().putExtra("windcode", "000002.OF").putExtra("tabName", "基金公司"));
            ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(5, true);
            shadowOf(Looper.getMainLooper()).idle();
            wind.android.f9.fragment.fund.FundCompanyFragment page = shown(f9, wind.android.f9.fragment.fund.FundCompanyFragment.class);

            for (int i = 0; i < 500 && page.infoList == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, page.companyView.getVisibility());
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * A fund's F9 purchase information page: its first tab lists the fund's fees by kind ("--" for a kind
     * the report has no line of), its second the purchase suspensions that the report answers.
     */
    @Test
    public void fundBuyInformationPageShowsTheFeesAndThePurchaseSuspensions() throws Exception {
        localservers.LocalServers servers = localservers.LocalServers.start();
        try {
            localservers.TestSession.open();
            servers.sky.putTable("report", report("FactSheet2.Fund.FundFeeRate21", "windCode", "000001.OF"),
                    java.util.Arrays.asList("kind", "condition", "rate"),
                    java.util.Arrays.asList(java.util.Arrays.asList("2", "M<100万", "1.50%"), java.util.Arrays.asList("3", "N<7天", "1.50%")));
            servers.sky.putTable("report", report("FactSheet2.Fund.PurchaseSuspension21", "windCode", "000001.OF"),
                    java.util.Arrays.asList("noticeDate", "days", "resumeDate", "maxPerDay", "reason"),
                    Collections.singletonList(java.util.Arrays.asList("2024-03-01", "5", "", "10000", "节假日")));
            category("000001.OF", 18);
            StockFinanceData.fundTypeCache2.put("000001.OF", FundTypeEnum2.J);
            F9SeriesActivityV2 f9 = openF9(new Intent().putExtra("windcode", "000001.OF").putExtra("tabName", "申购信息"));
            ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(6, true);
            shadowOf(Looper.getMainLooper()).idle();
            wind.android.f9.fragment.fund.FundBuyInformationFragment page = shown(f9, wind.android.f9.fragment.fund.FundBuyInformationFragment.class);

            View fees = page.currentFragment.getView();
            for (int i = 0; i < 500 && !texts(fees).contains("N<7天  1.50%"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(java.util.Arrays.asList("认购费率", "--", "申购费率", "M<100万  1.50%", "赎回费率", "N<7天  1.50%"), texts(fees));

            page.tabView.setIndex(1, true);
            shadowOf(Looper.getMainLooper()).idle();
            wind.android.f9.fragment.fund.FundPurchaseSuspensionFragmentNew suspensions =
                    (wind.android.f9.fragment.fund.FundPurchaseSuspensionFragmentNew) page.currentFragment;
            for (int i = 0; i < 500 && suspensions.listView.getCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            layOut(suspensions.listView);
            List<String> shown = texts(suspensions.listView);
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("2024-03-01", "5", "--", "10000", "节假日")));
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /** A bank's F9 menu (its category names a bank) has the bank's own pages: the special financial analysis. */
    @Test
    public void bankF9MenuOpensTheSpecialFinancialAnalysis() {
        category("601398.SH", 1);
        CategoryCache.getCategory("601398.SH").cnShortname = "工商银行";
        F9SeriesActivityV2 f9 = openF9(new Intent().putExtra("windcode", "601398.SH").putExtra("tabName", "专项财务分析"));
        wind.android.f9.bankbusiness.BankF9SFAFragment page = shown(f9, wind.android.f9.bankbusiness.BankF9SFAFragment.class);
        assertTrue(texts(page.getView()).contains("专项财务分析"));
    }

    /**
     * A bank's top ten loan customers page, from the bank's F9 menu: the report's loan shares in
     * its list and, oldest date first, in its chart; a tap on a report date shows that date's
     * customers in a dialog.
     */
    @Test
    public void bankLoanCustomersPageChartsTheSharesAndShowsADatesCustomers() throws Exception {
        localservers.LocalServers servers = localservers.LocalServers.start();
        try {
            localservers.TestSession.open();
            servers.sky.putTable("report", report("F9.Stock.Bank.LoanCustomerTop10", "windCode", "601398.SH"),
                    java.util.Arrays.asList("reportDate", "singleCustomerRatio", "topTenCustomerRatio"),
                    java.util.Arrays.asList(java.util.Arrays.asList("2020-12-31", "3.5", "20.1"),
                            java.util.Arrays.asList("2019-12-31", "4.0", "22.5")));
            servers.sky.putTable("report", report("F9.Stock.Bank.LoanCustomerTop10Sub", "reportdate", "20201231"),
                    java.util.Arrays.asList("customerName", "loanAmount", "ratio"),
                    Collections.singletonList(java.util.Arrays.asList("甲公司", "120.5", "1.2")));
            category("601398.SH", 1);
            CategoryCache.getCategory("601398.SH").cnShortname = "工商银行";
            F9SeriesActivityV2 f9 = openF9(new Intent().putExtra("windcode", "601398.SH").putExtra("tabName", "前十大贷款客户"));
            ((ui.wui.weight.ScrollStockTabView) f9.findViewById(windinfo.android.brimelin.R.id.tabView)).setIndex(1, true);
            shadowOf(Looper.getMainLooper()).idle();
            wind.android.f9.bankbusiness.BankF9TTCLFragment page = shown(f9, wind.android.f9.bankbusiness.BankF9TTCLFragment.class);
            wind.android.f9.view.base.UIFinancingTrendView chart = page.getView().findViewById(windinfo.android.brimelin.R.id.chart);
            wind.android.f9.bankbusiness.view.BankF9TTCLListView list = page.getView().findViewById(windinfo.android.brimelin.R.id.listView);
            for (int i = 0; i < 500 && chart.getDataList().size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("2020-12-31", "3.5", "22.5")));
            assertEquals(java.util.Arrays.asList(4.0, 3.5), chart.getDataList().get(0).getDataList());
            assertEquals(java.util.Arrays.asList(22.5, 20.1), chart.getDataList().get(1).getDataList());

            ViewGroup dates = (ViewGroup) list.getBinding().getHeader().getDateBar().getChildAt(0);
            dates.getChildAt(0).performClick();
            android.app.Dialog dialog = null;
            for (int i = 0; i < 500 && (dialog == null || !dialog.isShowing()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                Thread.sleep(10);
            }
            layOut(dialog.getWindow().getDecorView());
            List<String> shown = texts(dialog.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("2020-12-31") && shown.contains("甲公司") && shown.contains("120.5"));
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    /**
     * The copper futures variety's F9 data (function 922602540001, its default CU.SHF): the variety's
     * F9 screen on its menu (f9_xml_menu_goods_cu), whose holding ranking entry shows the contract's
     * members by long position on the latest day of its volume ranking, and the day's total.
     */
    @Test
    public void futuresVarietyF9MenuOpensTheHoldingRanking() throws Exception {
        localservers.LocalServers servers = localservers.LocalServers.start();
        try {
            localservers.TestSession.open();
            java.util.List<String> columns = java.util.Arrays.asList("member", "value", "change", "date", "companyId");
            servers.sky.putTable("report", report("Future.CommodityFutures.VolumeRanking22", "contracts", "CU.SHF"),
                    columns, Collections.singletonList(java.util.Arrays.asList("中信期货", "1200", "50", "2026-12-17", "M1")));
            java.util.Map<String, String> longs = report("Future.CommodityFutures.OpenInterestRanking22", "contracts", "CU.SHF");
            longs.put("straddle", "多");
            longs.put("startDate", "20261217");
            servers.sky.putTable("report", longs, columns, java.util.Arrays.asList(
                    java.util.Arrays.asList("中信期货", "35000", "-1200", "2026-12-17", "M1"),
                    java.util.Arrays.asList("永安期货", "30000", "800", "2026-12-17", "M2")));
            category("CU.SHF", 12);
            android.app.Activity from = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
            new windinfo.android.bussiness.shell.PageJumpFactory().processWithFucId(from, "922602540001", "",
                    new wi.JumpParams(new android.os.Bundle()));
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(wind.android.f9.activity.GoodsVarietyDataActivity.class.getName(), next.getComponent().getClassName());
            F9SeriesActivityV2 f9 = Robolectric.buildActivity(wind.android.f9.activity.GoodsVarietyDataActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            java.util.ArrayList<View> entries = new java.util.ArrayList<>();
            f9.findViewById(windinfo.android.brimelin.R.id.menuLayout).findViewsWithText(entries, "会员持仓排名", View.FIND_VIEWS_WITH_TEXT);
            entries.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            FuturesHoldingFragment page = shown(f9, FuturesHoldingFragment.class);
            List<String> shown = Collections.emptyList();
            for (int i = 0; i < 500 && !shown.contains("20261217"); i++) {
                layOut(page.getView());
                shadowOf(Looper.getMainLooper()).idle();
                shown = texts(page.getView());
                Thread.sleep(10);
            }
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("多头持仓", "20261217",
                    "1  中信期货  35000  -1200", "2  永安期货  30000  800", "今日合计  65000")));
        } finally {
            com.selmetix.sky.SkyProcessor.getInstance().logout();
            servers.close();
        }
    }

    @Test
    public void holdingRankingTabComesBackWhenTheScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new com.selmetix.f5.bottom.fragment.F5InstitutionalItemFragment(res.LayoutIds.future_institutional_holder_item_view), "tab").commitNow();
        host.recreate();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("tab").getView());
    }

    @Test
    public void profitSheetDetailDialogComesBackWhenTheScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        new ConfigProfitSheetDetailFragment("report name=ProfitDetail windCode=600000.SH")
                .show(host.get().getSupportFragmentManager(), "detail");
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentByTag("detail").getView());
    }
}
