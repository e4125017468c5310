package windinfo.android.bussiness.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.selmetix.base.BaseActivity;

import appcontext.AppContextHolder;

import ui.view.settingitem.SettingsItem;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.about.AboutActivity;
import windinfo.android.bussiness.setting.about.HideSettingActivity;
import windinfo.android.bussiness.setting.setting.SettingsActivity;
import windinfo.android.bussiness.setting.setting.privacy.PrivacySettingNewActivity;
import windinfo.android.utils.DecimalUtils;

/**
 * The "me" page (FragmentMe's MineActivity) opens the settings page from its 设置 row; the settings
 * page opens the privacy settings. The about page's logo opens the debug settings on its fifth tap.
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

    @Test
    public void aboutLogoOpensDebugSettingsWhoseBondDebugButtonSwitchesTheBondTest() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View logo = about.findViewById(R.id.about_logo);
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertNull(shadowOf(about).getNextStartedActivity());
        logo.performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(HideSettingActivity.class.getName(), next.getComponent().getClassName());

        HideSettingActivity debug = Robolectric.buildActivity(HideSettingActivity.class, next).setup().get();
        boolean before = BaseActivity.isDebtTest;
        try {
            debug.findViewById(R.id.funcjump_debt).performClick();
            assertEquals(!before, BaseActivity.isDebtTest);
        } finally {
            BaseActivity.isDebtTest = before;
        }
    }
}
