package windinfo.android.bussiness.home.bondopinion.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.selmetix.base.config.news.NewsTitleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import windinfo.android.bussiness.home.bondopinion.model.BondRiskModel;

/**
 * The bond risk card: more than ten items make two pages of ten (items past the twentieth are not
 * shown), each page dated "MM-dd weekday"; an empty first answer shows the empty line.
 */
@RunWith(RobolectricTestRunner.class)
public class BondRiskViewTest {

    @Test
    public void twentyFiveItemsMakeTwoPagesOfTen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BondRiskView view = new BondRiskView(activity);
        activity.setContentView(view);

        BondRiskModel model = new BondRiskModel();
        model.date = "20240501";
        model.itemInfoList = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            NewsTitleModel item = new NewsTitleModel();
            item.title = "risk " + i;
            model.itemInfoList.add(item);
        }
        view.setData(model);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, view.adapter.getCount());
        assertEquals(10, view.pageOneView.listAdapter.getItemCount());
        assertEquals(10, view.pageTwoView.listAdapter.getItemCount());
        assertEquals("05-01 周三", view.pageTwoView.dateTimeText.getText().toString());
        assertEquals(View.GONE, view.emptyView.getVisibility());
    }

    @Test
    public void emptyFirstAnswerShowsTheEmptyLine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BondRiskView view = new BondRiskView(activity);
        view.setData(new BondRiskModel());
        assertEquals(View.VISIBLE, view.emptyView.getVisibility());
    }
}
