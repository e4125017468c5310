package windinfo.android.bussiness.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ui.view.settingitem.SettingsItem;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.setting.SettingsActivity;
import windinfo.android.bussiness.setting.setting.privacy.PrivacySettingNewActivity;
import windinfo.android.utils.DecimalUtils;

/**
 * The "me" page (FragmentMe's MineActivity) opens the settings page from its 设置 row; the settings
 * page opens the privacy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineSettingsTest {

    @Test
    public void mineOpensSettings() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        SettingsItem row = mine.findViewById(R.id.sys_setting);
        assertNotNull(row);
        row.performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsOpensPrivacySettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsItem row = settings.findViewById(R.id.privacy_setting);
        row.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacySettingNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
