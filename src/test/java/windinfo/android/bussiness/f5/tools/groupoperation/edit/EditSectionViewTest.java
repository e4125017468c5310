package windinfo.android.bussiness.f5.tools.groupoperation.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.selmetix.selfstockapi.model.SelfGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import ralrator.RalraTorApi;
import ralrator.RalraTorManager;
import ralrator.ServiceLocator;

/**
 * The watch-list group chooser of a stock's page: choosing another group moves the stock out of the
 * current group into the chosen one (remove, then add) and says where it went.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditSectionViewTest {

    @Test
    public void choosingAnotherGroupMovesTheStockThere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RalraTorApi watchList = ServiceLocator.get(RalraTorApi.class);
        watchList.createGroup("", "科技", 0);
        List<SelfGroup> groups = watchList.getGroupList();
        String current = watchList.getCurrentSectorId();
        watchList.addStocksToGroup(Collections.singletonList("600000.SH"), current, null);

        EditSectionView chooser = new EditSectionView(activity, "600000.SH");
        chooser.adapter.setSections(groups, current);
        chooser.sectionListView.getOnItemClickListener().onItemClick(chooser.sectionListView, null, 1, 1);
        ShadowLooper.idleMainLooper();

        RalraTorManager store = (RalraTorManager) watchList;
        assertTrue(store.buildChild(current).elements.isEmpty());
        assertEquals("600000.SH", store.buildChild(groups.get(1).sectorId).elements.get(0).windCode);
        assertEquals("已移动到\"科技\"", ShadowToast.getTextOfLatestToast());
    }
}
