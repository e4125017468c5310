package windinfo.android.bussiness.edb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.format.NumberFormatter;
import ui.dragsortlistview.DragSortController;
import ui.dragsortlistview.DragSortListView;
import windinfo.android.bussiness.edb.domain.model.EDBGroupModel;

/**
 * The EDB collection sorts by update date and reads frequency labels; my-EDB opens on its star tab
 * and its add tip switches to the search tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EdbCollectionTest {

    private static EDBCollectionModel model(String code, String date) {
        EDBCollectionModel m = new EDBCollectionModel();
        m.Code = code;
        m.setCurrentUpdateDate(date);
        return m;
    }

    @Test
    public void sectorComparatorSortsByUpdateDate() {
        List<EDBCollectionModel> list = new ArrayList<>(Arrays.asList(
                model("B", "20240105"), model("A", "20240101"), model("C", "20240110")));
        Collections.sort(list, new EDBCollectionFragment.SectorComparator(2));
        assertEquals("A", list.get(0).Code);
        assertEquals("C", list.get(2).Code);
        Collections.sort(list, new EDBCollectionFragment.SectorComparator(1));
        assertEquals("C", list.get(0).Code);
        assertEquals("A", list.get(2).Code);
    }

    @Test
    public void frequencyLabelsMapToNumbers() {
        EDBCollectionFragment fragment = new EDBCollectionFragment();
        assertEquals(1, fragment.parseFrequency("日"));
        assertEquals(4, fragment.parseFrequency("季"));
        assertEquals(6, fragment.parseFrequency("年"));
        assertEquals(0, fragment.parseFrequency("x"));
    }

    /** A value that comes while its row is not shown is shown once the row is bound. */
    @Test
    public void aValueForARowNotShownAppearsWhenTheRowIsBound() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        EDBCollectionAdapter adapter = new EDBCollectionAdapter(activity, app.ids.LayoutRes2.adapter_edb_collect,
                new ArrayList<>(Collections.singletonList(model("M001", "20240105"))));
        adapter.updateItem("M001", "3.2", "20240105", "月");
        android.view.View row = adapter.getView(0, null, new android.widget.FrameLayout(activity));
        assertEquals("3.2", ((android.widget.TextView) row.findViewById(app.ids.ViewIds.tv_value)).getText().toString());
    }

    /** A name pop-up made without a context shows over the screen in front. */
    @Test
    public void aPopUpMadeWithoutAContextShowsOverTheScreenInFront() {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        windinfo.android.bussiness.optional.view.PlatePopView pop = new windinfo.android.bussiness.optional.view.PlatePopView();
        pop.setTitle("G");
        pop.show();
        assertTrue(pop.isShowing());
    }

    /** Deleting a star from the collection list takes it out of the current group. */
    @Test
    public void deletingAStarTakesItOutOfTheCurrentGroup() {
        EDBGroupModel group = new EDBGroupModel();
        group.Name = "G";
        group.childList = new ArrayList<>(Arrays.asList(model("M1", "20240101"), model("M2", "20240102")));
        EDBPlateData.getInstance().setGroups(new ArrayList<>(Collections.singletonList(group)));
        EDBPlatePresenter.currentGroupIndex = 0;
        try {
            new EDBPlatePresenter().removeStarByCode("M1");
            assertEquals(1, group.childList.size());
            assertEquals("M2", group.childList.get(0).Code);
        } finally {
            EDBPlateData.getInstance().setGroups(null);
        }
    }

    @Test
    public void myEdbActivityOpensOnStarTab() {
        // the tab switch ignores taps within a second of the last one (from boot on the clock)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        ActivityController<MyEDBActivity> controller = Robolectric.buildActivity(MyEDBActivity.class).setup();
        MyEDBActivity activity = controller.get();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.starLayout);
        assertNotNull(activity.collectionFragment);
        assertTrue(activity.collectionFragment.isAdded());
        assertNotNull(activity.collectionFragment.mListView);
        assertNotNull(activity.collectionFragment.mPresenter);

        // the add tip switches to the search tab
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        activity.onAddClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.historyFragment);
        assertTrue(activity.historyFragment.isAdded());
        assertNotNull(activity.historyFragment.edbListView);
    }
}
