package windinfo.android.bussiness.moneyflow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import res.IdRes2;
import windinfo.android.bussiness.moneyflow.adapter.ColumnEditAdapter;

/**
 * The money-flow column editor lists the columns of its key; a dragged order is kept when "done"
 * (the bar's left item) is tapped and shown when the editor opens again, and "reset" (the right item)
 * brings back the default order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColumnEditActivityTest {
    private static final String KEY = "COLUMN_KEY_INDUSTRY";

    private ColumnEditActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnEditActivity.class)
                .putExtra("COLUMN_KEY", KEY);
        return Robolectric.buildActivity(ColumnEditActivity.class, intent).setup().get();
    }

    private static void tap(View item) {
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void doneKeepsTheDraggedOrder() {
        ColumnEditActivity activity = open();
        RecyclerView list = activity.findViewById(IdRes2.recycler_view);
        ColumnEditAdapter adapter = (ColumnEditAdapter) list.getAdapter();
        assertEquals(5, adapter.getItemCount());
        assertEquals("净流入额", adapter.getColumnModels().get(0).getName());

        adapter.moveItem(0, 1);
        tap(activity.navigationBar.leftView);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The editor opened again shows the saved order.
        ColumnEditAdapter again = (ColumnEditAdapter) ((RecyclerView) open().findViewById(IdRes2.recycler_view)).getAdapter();
        assertEquals("净流入率", again.getColumnModels().get(0).getName());
        assertEquals("净流入额", again.getColumnModels().get(1).getName());
    }

    @Test
    public void resetBringsBackTheDefaultOrder() {
        ColumnEditActivity activity = open();
        ColumnEditAdapter adapter = (ColumnEditAdapter) ((RecyclerView) activity.findViewById(IdRes2.recycler_view)).getAdapter();
        adapter.moveItem(0, 1);
        adapter.moveItem(2, 0);

        tap(activity.navigationBar.rightView);

        assertEquals("净流入额", adapter.getColumnModels().get(0).getName());
        assertEquals(5, adapter.getItemCount());
    }
}
