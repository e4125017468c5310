package windinfo.android.bussiness.edb;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import wind.android.f9.view.base.FinancingTrendData;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx;

/**
 * The EDB trend table: a header row, then the newest values first, 20 a page; a missing value
 * (NaN) shows as "--".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EdbTrendTableTest {

    @Test
    public void pagesOfTwentyNewestFirst() {
        FinancingTrendData data = new FinancingTrendData();
        List<String> rows = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            rows.add("2024-01-" + (i + 1));
            values.add(i == 24 ? Double.NaN : i * 1.5);
        }
        data.setRowList(rows);
        data.setDataList(values);
        EDBTreeItemEx item = new EDBTreeItemEx();
        item.displayFormate = 2;
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme_white);
        EDBTrendListAdapter adapter = new EDBTrendListAdapter(app, item, data);

        assertEquals(21, adapter.getCount());
        FrameLayout parent = new FrameLayout(app);
        TextView newestValue = adapter.getView(1, null, parent).findViewById(R.id.value);
        assertEquals("--", newestValue.getText().toString());
        TextView secondValue = adapter.getView(2, null, parent).findViewById(R.id.value);
        assertEquals("34.50", secondValue.getText().toString());

        adapter.refreshDisplayData(2);
        assertEquals(26, adapter.getCount());
    }
}
