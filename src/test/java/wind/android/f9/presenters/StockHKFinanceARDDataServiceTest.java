package wind.android.f9.presenters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import skydata.SkyResult;
import wind.android.f9.fragment.FinanceDetailFragmentARD;
import wind.android.f9.util.StockFinanceData;

/**
 * A Hong Kong ARD income report answered to the service lands in the book the ARD fragment draws
 * (book type 6): rows, captions, the display-currency column and the per-row rates; later pages
 * append and mark where they start; an answer to an older request is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class StockHKFinanceARDDataServiceTest {
    private static final String REPORT = "<report><schemas>"
            + "<schema id=\"c0\" caption=\"报告类型\"/><schema id=\"c1\" caption=\"显示币种\"/>"
            + "<schema id=\"c2\" caption=\"原始币种\"/><schema id=\"c3\" caption=\"换算倍率\"/>"
            + "<schema id=\"c4\" caption=\"营业额\"/>"
            + "<schema id=\"h\" caption=\"港币汇率\" visible=\"False\" srcField=\"HKDRate\"/></schemas>"
            + "<r date=\"20231231\" reportType=\"年报\"><f id=\"c1\">HKD</f><f id=\"c2\">HKD</f>"
            + "<f id=\"c3\">1</f><f id=\"c4\">1000</f><f id=\"h\">0.9</f></r></report>";

    private FinanceDetailFragmentARD fragment;
    private StockHKFinanceARDDataService service;

    @Before
    public void setUp() {
        StockFinanceData.tableRowsF.clear();
        fragment = new FinanceDetailFragmentARD();
        service = StockHKFinanceARDDataService.attach(fragment, 1);
        service.stockCode = "00700.HK";
        service.ardIncomeRequestId = 42;
    }

    @After
    public void tearDown() {
        service.release();
    }

    private void answer(int requestId) throws Exception {
        SkyResult result = new SkyResult();
        result.requestId = requestId;
        result.resultList.add(REPORT.getBytes("GB2312"));
        service.OnSkyCallback(result);
    }

    @Test
    public void ardIncomeReportReachesTheFragmentsBook() throws Exception {
        service.setPageNumber(1);
        answer(42);

        assertEquals("00700.HK", StockFinanceData.stringSlotsB[15]);
        assertEquals(1, StockFinanceData.ardIncomeRows.size());
        List<String> row = StockFinanceData.ardIncomeRows.get(0);
        assertEquals("20231231", row.get(0));
        assertEquals("HKD", row.get(3));
        assertEquals("1000", row.get(6));
        assertEquals(5, StockFinanceData.ardIncomeItems.size());
        assertEquals("营业额", StockFinanceData.ardIncomeItems.get(4).caption);
        assertEquals("0.9", StockFinanceData.reportRowsF.get(0).get("HKDRate"));
        assertEquals(2, StockFinanceData.currencyColumnIndexes[6]);

        // The fragment's display copy shows the chosen currency in the currency column and leaves
        // the shared rows as they were.
        fragment.currencyCode = "USD";
        List<List<String>> table = new ArrayList<>();
        fragment.fillDataByType("HKDRate", 0, 6, table);
        assertEquals("USD", table.get(0).get(2));
        assertEquals("年报", StockFinanceData.ardIncomeRows.get(0).get(2));
    }

    @Test
    public void laterPageAppendsAndMarksItsStart() throws Exception {
        service.setPageNumber(1);
        answer(42);
        service.setPageNumber(2);
        answer(42);

        assertEquals(2, StockFinanceData.ardIncomeRows.size());
        assertEquals(1, StockFinanceData.colIndexesF[3]);
    }

    @Test
    public void answerToAnOlderRequestIsDropped() throws Exception {
        service.setPageNumber(1);
        answer(41);

        assertEquals(0, StockFinanceData.ardIncomeRows.size());
    }

    @Test
    public void quarterlyRowWithoutReportTypeStillReachesTheTable() {
        StockFinanceData.stringSlotsB[12] = "00700.HK";
        StockFinanceData.colIndexesF[6] = 0;
        StockFinanceData.pageSlots[4] = 0;
        StockFinanceData.gsdIncomeQuarterRows.clear();
        StockFinanceData.gsdIncomeQuarterRows.add(new ArrayList<>(Arrays.asList("20240630", StockFinanceData.centerReportLabel, "", "", "", "", "120")));
        StockFinanceData.gsdIncomeQuarterRows.add(new ArrayList<>(Arrays.asList("20240331", null, "", "", "", "", "100")));
        fragment.windCode = "00700.HK";
        fragment.periodOffset = 1;
        fragment.setBookType(4);
        fragment.updateTable();
        // Both quarters are grouped into the all tab, the one without a report type too.
        assertEquals(2, StockFinanceData.listS.size());
    }
}
