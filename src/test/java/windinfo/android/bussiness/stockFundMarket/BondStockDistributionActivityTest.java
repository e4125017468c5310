package windinfo.android.bussiness.stockFundMarket;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.stockFundMarket.model.BondStockDistributionModel;

/**
 * The bond outstanding distribution screen lists the rows its view model receives (category,
 * number, face value, share) and shows "no data" instead of the table when the answer is empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BondStockDistributionActivityTest {

    @Test
    public void rowsOfTheAnswerAreListed() {
        BondStockDistributionActivity activity = Robolectric.buildActivity(BondStockDistributionActivity.class).setup().get();
        BondStockDistributionViewModel model = new ViewModelProvider(activity.getViewModelStore(),
                new ViewModelProvider.NewInstanceFactory()).get(BondStockDistributionViewModel.class);
        BondStockDistributionModel total = new BondStockDistributionModel();
        total.setTextSizeType(1);
        total.setName("合计");
        total.setBondNumber(1234);
        total.setSurfaceTotal(1500.5);
        total.setSurfaceTotalRatio(100);
        BondStockDistributionModel gov = new BondStockDistributionModel();
        gov.setTextSizeType(2);
        gov.setName("国债");
        model.getDistribution().setValue(Arrays.asList(gov, total));
        ShadowLooper.idleMainLooper();

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("合计", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("1234", ((TextView) row.findViewById(R.id.number_tv)).getText().toString());
        assertEquals("1500.50", ((TextView) row.findViewById(R.id.surface_total_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());

        model.getDistribution().setValue(Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void rowsAnsweredAfterAnEmptyAnswerReplaceTheEmptyView() {
        BondStockDistributionActivity activity = Robolectric.buildActivity(BondStockDistributionActivity.class).setup().get();
        BondStockDistributionViewModel model = new ViewModelProvider(activity.getViewModelStore(),
                new ViewModelProvider.NewInstanceFactory()).get(BondStockDistributionViewModel.class);
        model.getDistribution().setValue(Collections.emptyList());
        ShadowLooper.idleMainLooper();
        BondStockDistributionModel gov = new BondStockDistributionModel();
        gov.setTextSizeType(2);
        gov.setName("国债");
        model.getDistribution().setValue(Collections.singletonList(gov));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
    }
}
