package wind.android.f9.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ui.filterview.data.FilterItem;
import ui.filterview.data.Option;
import ui.filterview.view.CommonFilterView;

/**
 * A report column shown in the unit the user picks in the unit filter: the values are divided by
 * the unit and shown with two decimals, and the column title names the unit (shares or money).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class ReportTitleAdapterTest {
    private CommonFilterView filterView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        filterView = new CommonFilterView(app);
        FilterItem item = new FilterItem("unit");
        item.setOptions(Arrays.asList(new Option("股", "1"), new Option("万", "10000", true),
                new Option("亿", "100000000")));
        filterView.initData(item);
    }

    @Test
    public void valuesAndTitleFollowTheSelectedUnit() {
        ReportTitleStockNumberAdapter shares = new ReportTitleStockNumberAdapter(filterView);
        assertEquals("12345.68", shares.formatColumnValue("holdNumber", "123456789"));
        assertEquals("1234.57", shares.formatColumnValue("holdNumber", 12345678.9));
        assertEquals("--", shares.formatColumnValue("holdNumber", "--"));
        assertEquals("万股", shares.formatColumnTitle("holdNumber", null));

        ReportTitleAmountMoneyAdapter money = new ReportTitleAmountMoneyAdapter(filterView, new java.util.HashMap<>());
        assertEquals("万元", money.formatColumnTitle("amount", null));

        // Picking another unit changes both the values and the title.
        filterView.select(2);
        assertEquals("1.23", shares.formatColumnValue("holdNumber", "123456789"));
        assertEquals("亿股", shares.formatColumnTitle("holdNumber", null));
        assertEquals("亿元", money.formatColumnTitle("amount", null));
    }
}
