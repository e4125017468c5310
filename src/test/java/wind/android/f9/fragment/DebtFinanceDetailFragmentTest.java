package wind.android.f9.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ResourceUtils;
import caching.CategoryCache;
import com.selmetix.category.fast.model.CategoryModel;
import k40.StringIds;
import skydata.SkyResult;
import wind.android.f9.presenters.FinanceRequests;
import wind.android.f9.util.StockFinanceData;

/**
 * A debt finance page groups the rows of a statement that arrives for its security into the period
 * tabs (all, annual, interim, ...), titles the columns by period and writes each period's growth
 * against the one before: an issuer's report answered through FinanceRequests, and a bond's
 * report answered to the page's own request.
 */
@RunWith(RobolectricTestRunner.class)
public class DebtFinanceDetailFragmentTest {

    private static List<String> row(String... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }

    private static DebtFinanceDetailFragment open(String windCode, int bookType) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent().putExtra("windcode", windCode)).setup().get();
        DebtFinanceDetailFragment fragment = new DebtFinanceDetailFragment();
        fragment.setBookType(bookType);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static String title(DebtFinanceDetailFragment fragment, int column) {
        return ((TextView) fragment.titleLayout.getChildAt(column)).getText().toString();
    }

    @Test
    public void issuerIncomeReportFillsPeriodTabs() {
        String code = "900001.SZ";
        DebtFinanceDetailFragment fragment = open(code, 1);

        // Columns: sub type, date, statement type, two values, one dropped, two values, then the
        // currency and unit.
        String annual = ResourceUtils.getString(StringIds.year_report2);
        String interim = ResourceUtils.getString(StringIds.center_report);
        ArrayList<List<String>> rows = new ArrayList<>();
        rows.add(row("1", "2023-12-31", annual, "300", "30", "x", "3", "9", "CNY", "u"));
        rows.add(row("1", "2023-06-30", interim, "120", "12", "x", "1", "4", "CNY", "u"));
        rows.add(row("1", "2022-12-31", annual, "150", "15", "x", "2", "3", "CNY", "u"));
        FinanceRequests.deliver(fragment, 1, code, rows);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(ResourceUtils.getString(StringIds.all),
                ResourceUtils.getString(StringIds.year_report2), ResourceUtils.getString(StringIds.center_report)),
                new ArrayList<>(fragment.tabTitles));
        assertEquals(3, fragment.rowsA.size());
        assertEquals(2, fragment.rowsB.size());
        assertEquals(1, fragment.rowsD.size());
        assertTrue(fragment.rowsE.isEmpty());
        assertTrue(fragment.rowsC.isEmpty());
        assertEquals("2023-12-31", title(fragment, 0));
        assertEquals("2022-12-31", title(fragment, 2));
        // 2023 annual against 2022 annual: 300 against 150.
        String growth = fragment.rowsB.get(0).get(1);
        assertTrue(growth, growth.startsWith("100") && growth.endsWith("%"));
        assertEquals("", fragment.rowsB.get(1).get(1));
    }

    @Test
    public void bondBalanceSheetReplyIsTitledByReportPeriod() {
        String code = "900002.IB";
        CategoryModel model = new CategoryModel();
        model.windCode = code;
        model.type = 4;
        model.cnShortname = "Test bond";
        CategoryCache.INSTANCE.putCategory(code, model);
        DebtFinanceDetailFragment fragment = open(code, 2);
        assertEquals(4, fragment.marketType);

        SkyResult result = new SkyResult();
        result.requestId = fragment.requestId;
        result.rows = new ArrayList();
        // Columns: sub type, period (year.kind), two more skipped, values, then four tail columns.
        result.rows.add(row("3", "2023.4", "x", "x", "80", "8", "a", "b", "c", "d"));
        result.rows.add(row("3", "2023.2", "x", "x", "60", "6", "a", "b", "c", "d"));
        result.rows.add(row("3", "2022.4", "x", "x", "40", "4", "a", "b", "c", "d"));
        fragment.OnSkyCallback(result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, fragment.subTypeIndex);
        assertEquals(Arrays.asList(ResourceUtils.getString(StringIds.all),
                ResourceUtils.getString(StringIds.year_report2), ResourceUtils.getString(StringIds.center_report)),
                new ArrayList<>(fragment.tabTitles));
        String annual = ResourceUtils.getString(StringIds.year_report2);
        assertEquals("2023" + annual, title(fragment, 0));
        assertEquals("2023" + ResourceUtils.getString(StringIds.center_report), title(fragment, 1));
        assertEquals("2022" + annual, title(fragment, 2));
        assertEquals(2, fragment.rowsB.size());
        // 2023 annual against 2022 annual: 80 against 40.
        String growth = fragment.rowsB.get(0).get(1);
        assertTrue(growth, growth.startsWith("100") && growth.endsWith("%"));
    }
}
