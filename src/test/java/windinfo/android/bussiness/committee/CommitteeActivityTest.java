package windinfo.android.bussiness.committee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.ids.ViewIds;
import skydata.SkyResult;
import windinfo.android.bussiness.committee.model.CommitteeModel;
import xe0.BondStockDistributionViewModel;

/**
 * The issuance committee's results (function 922603250159, which PageJumpFactory opens with these
 * extras): the screen asks for the first page and, with no server here, shows its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class CommitteeActivityTest {

    @Test
    public void opensWithItsTableAndShowsNoDataWithoutAServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitteeActivity.class)
                .putExtra("adfAppeltFuncitonId", "922603250159");
        CommitteeActivity activity = Robolectric.buildActivity(CommitteeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // the heading: the company name fixed, the other 14 columns sortable sideways
        assertEquals(15, activity.sortViews.size());
        assertEquals(1, activity.sortViews.get(10).getStatus());
        assertEquals("10=desc", activity.sortOrder);
        TextView empty = activity.findViewById(ViewIds.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, activity.adapter.getCount());
        assertTrue(activity.binding.dateRangeText.getText().toString().contains("-"));
    }

    /** A header tapped after more pages were loaded sorts from the first page again. */
    @Test
    public void aSortAfterMorePagesAsksForTheFirstPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitteeActivity.class)
                .putExtra("adfAppeltFuncitonId", "922603250159");
        CommitteeActivity activity = Robolectric.buildActivity(CommitteeActivity.class, intent).setup().get();
        activity.onLoadMore();
        activity.onLoadMore();
        View header = activity.sortViews.get(1);
        long now = SystemClock.uptimeMillis();
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        header.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(activity.sortOrder.endsWith("=desc") && !"10=desc".equals(activity.sortOrder));
        assertEquals(1, activity.pageIndex);
    }

    @Test
    public void aReplysRowsAreReadByTheirColumnNames() {
        SkyResult result = new SkyResult();
        result.nameMap.put("_companyName", 1);
        result.nameMap.put("meetingDate", 0);
        result.items.add(new ArrayList<>(Arrays.asList("20240105", "ACME", "passed")));

        ArrayList<CommitteeModel> rows = BondStockDistributionViewModel.parse(result);

        assertEquals(1, rows.size());
        assertEquals("ACME", rows.get(0).companyName);
        assertEquals("20240105", rows.get(0).meetingDate);
        // a column the reply does not name is read at its own position
        assertEquals("passed", rows.get(0).result);
    }
}
