package windinfo.android.bussiness.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appcontext.AppContextHolder;
import ui.UIEditView;
import windinfo.android.bussiness.search.fragment.StockWindSearchFragment;
import windinfo.android.bussiness.search.fragment.base.BaseWindSearchFragment;

/**
 * The search screen opens with its tabs and pages, and a query typed into its field reaches the
 * search page of the current tab (the securities tab, the default "index" 1) as its "searchText"
 * argument, and that page searches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindSearchActivityTest {

    @Test
    public void queryReachesCurrentSearchFragment() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
        Intent intent = new Intent(app, WindSearchActivity.class);
        WindSearchActivity activity = Robolectric.buildActivity(WindSearchActivity.class, intent).setup().get();
        // The screen selects its first tab ("index", 1 by default) 100 ms after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertNotNull(activity.getViewPager());
        assertEquals(7, activity.getAdapter().getItemCount());
        assertEquals(1, activity.getViewPager().getCurrentItem());

        // Typed text reaches the page through the field's text watcher.
        UIEditView field = activity.findViewById(windinfo.android.brimelin.R.id.searchEditView);
        field.setText("gdp");
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StockWindSearchFragment).findFirst().orElse(null);
        assertNotNull(page);
        assertNotNull(page.getArguments());
        assertEquals("gdp", page.getArguments().getString("searchText"));
        assertTrue(page instanceof BaseWindSearchFragment);
        assertEquals("gdp", ((BaseWindSearchFragment) page).getCurrentKey());
    }

    @Test
    public void lastPageHasATabThatAsksToLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app, false);
        WindSearchActivity activity = Robolectric.buildActivity(WindSearchActivity.class,
                new Intent(app, WindSearchActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        activity.getViewPager().setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();

        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(windinfo.android.brimelin.R.string.login_first_tip),
                shadowOf(dialog).getMessage().toString());
    }
}
