package windinfo.android.bussiness.marketvane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.homecomponent.marketvane.view.UpDownDistributionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.ids.ViewIds;
import ui.wui.weight.ScrollStockTabView;

/**
 * The market vane page opens with a tab per chart card (seven, strength analysis first) over its
 * cards, the rise/fall distribution among them; back closes it; the distribution card shows the
 * risers, fallers and money-making effect the quote server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketVaneActivityTest {
    @Test
    public void pageShowsTabsOverTheCards() {
        MarketVaneActivity activity = Robolectric.buildActivity(MarketVaneActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ScrollStockTabView tabs = activity.findViewById(ViewIds.scrollTabView);
        assertNotNull(tabs);
        assertEquals(7, tabs.getListString().size());
        assertEquals("强弱分析", tabs.getListString().get(0));
        LinearLayout container = activity.findViewById(ViewIds.container);
        UpDownDistributionView card = activity.findViewById(ViewIds.up_down_distribution_view);
        assertNotNull(card);
        assertEquals(1, activity.itemViews.size());
        assertEquals(card, activity.itemViews.get(0));
        assertEquals(container, card.getParent());

        activity.onBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void distributionCardShowsTheAnswer() {
        MarketVaneActivity activity = Robolectric.buildActivity(MarketVaneActivity.class).setup().get();
        UpDownDistributionView card = activity.findViewById(ViewIds.up_down_distribution_view);
        // The answer of UpDownDistributionUtil: counts per change range, risers, fallers, effect.
        TextView summary = (TextView) card.getChildAt(1);
        ReflectionHelpers.callInstanceMethod(card, "show", ClassParameter.from(String.class,
                "{\"data\":[\"12\",\"30\",\"5\"],\"upValue\":2400,\"downValue\":1200,\"earningPower\":\"好\"}"));
        assertEquals("上涨 2400，下跌 1200，赚钱效应 好", summary.getText().toString());
    }
}
