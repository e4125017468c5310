package windinfo.android.bussiness.home.myreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.RppDynamicBean;

/**
 * Home card "33" (hot research reports): a list's answer is cut to the card's page size, a failed
 * list hides only its own section, and the whole card hides once both lists failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRppDynamicViewTest {

    @Test
    public void answerIsCutToPageSizeAndBothFailuresHideTheCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyRppDynamicView view = new MyRppDynamicView(activity);
        activity.setContentView(view);
        view.pageType = 3;

        List<RppDynamicBean> reports = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RppDynamicBean bean = new RppDynamicBean();
            bean.setId(String.valueOf(i));
            bean.setTitle("report " + i);
            reports.add(bean);
        }
        view.onDataLoaded(9, reports);
        view.onError(10);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, view.industryHotAdapter.getCount());
        assertEquals(View.VISIBLE, view.industryHotLayout.getVisibility());
        assertEquals(View.GONE, view.myHotLayout.getVisibility());

        view.onError(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view.getVisibility());
    }
}
