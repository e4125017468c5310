package app.f9.manager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import menu.GroupModel2;

/**
 * The menu of an F9 page: the group picked as current carries the selected flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class F9MenuManagerTest {
    @Test
    public void pickingTheCurrentGroupAgainKeepsItSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        F9MenuManager manager = new F9MenuManager(activity, "", () -> { });
        GroupModel2 group = new GroupModel2();

        manager.setCurrentGroup(group);
        manager.setCurrentGroup(group);

        assertTrue(group.isSelected());
    }
}
