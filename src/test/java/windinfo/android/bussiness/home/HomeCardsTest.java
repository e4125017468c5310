package windinfo.android.bussiness.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ids.ViewIds;
import windinfo.android.bussiness.home.c55TBondFutures.C55BondFuturesView;
import windinfo.android.bussiness.home.thematicdata.view.ThematicDataView;

/**
 * The treasury-futures card lists its four contracts once resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Test
    public void treasuryFuturesCardListsFourContracts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        C55BondFuturesView card = new C55BondFuturesView(activity);
        activity.setContentView(card);
        card.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = card.findViewById(ViewIds.my_list_view);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("国债期货", card.getTitle());
    }
}
