package wind.android.f9.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ResourceUtils2;
import res.R;
import wind.android.f9.presenters.StockFinanceDataService;

/**
 * The finance statement page: each value gets its change against the next older period (rows come
 * newest first), and on overseas markets the period titles of the single-season books are built
 * from "YYYY.Q" with the quarter names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class FinanceDetailFragmentTest {

    private static List<String> row(String... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }

    @Test
    public void eachValueGetsItsChangeAgainstTheOlderPeriod() {
        FinanceDetailFragment page = new FinanceDetailFragment();
        page.rightColumnCount = 0;
        List<List<String>> rows = new ArrayList<>();
        rows.add(row("120", "", "12%", ""));
        rows.add(row("100", "", "10%", ""));
        rows.add(row("-100", "", "0", ""));
        page.formatRows(rows);
        // 120 against 100; percent cells compare their numbers.
        assertEquals("20.0%", rows.get(0).get(1));
        assertEquals("20.0%", rows.get(0).get(3));
        // The base is taken as an absolute value: 100 against -100 is +200%.
        assertEquals("200.0%", rows.get(1).get(1));
        // An older value of 0 has no rate, and the oldest row has nothing to compare with.
        assertEquals("", rows.get(1).get(3));
        assertEquals("", rows.get(2).get(1));
        assertEquals("", rows.get(2).get(3));
    }

    @Test
    public void overseasSingleSeasonTitlesUseTheQuarterNames() {
        FinanceDetailFragment page = new FinanceDetailFragment();
        page.marketType = 38;
        List<List<String>> rows = new ArrayList<>();
        rows.add(row("2023.3", ""));
        rows.add(row("2023.2", ""));
        page.bookType = 4;
        String[] titles = page.buildRowLabels(rows, 2);
        assertEquals("2023" + ResourceUtils2.getString(R.string.q3), titles[0]);
        assertEquals("2023" + ResourceUtils2.getString(R.string.q2), titles[1]);
        // Other books name the period by its report.
        page.bookType = 0;
        titles = page.buildRowLabels(rows, 2);
        assertEquals("2023" + ResourceUtils2.getString(R.string.center_report), titles[1]);
    }

    @Test
    public void keyIndicatorPeriodsStartAtADashedReportDate() {
        StockFinanceDataService service = new StockFinanceDataService();
        service.requestKeyIndicators("600000.SH", "2024-06-30");
        // The dashes are taken off, so the periods go back quarter by quarter from 2024 Q2.
        assertEquals("2024.2", service.periodLabels[0]);
        assertEquals("2024.1", service.periodLabels[1]);
    }
}
