package windinfo.android.bussiness.setting.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.ConfigStore;
import com.selmetix.login.agreement.AgreementManager;
import ui.view.settingitem.SettingsItem;
import viewmodel.BondStockDistributionViewModel;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity;

/**
 * The push settings page turns pushes off and on with its switch; the privacy page withdraws the
 * consent to the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushAndPrivacySettingsTest {

    @Test
    public void pushSwitchTurnsPushesOffAndOn() {
        PushSettingActivity page = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        SettingsItem row = page.findViewById(R.id.view_receivepush);
        CompoundButton toggle = findSwitch(row);
        assertTrue(toggle.isChecked());

        toggle.setChecked(false);
        assertEquals("0", ConfigStore.getInstance().getString("push_switch", null));
        assertFalse(BondStockDistributionViewModel.isPushEnabled(page));

        toggle.setChecked(true);
        assertTrue(BondStockDistributionViewModel.isPushEnabled(page));
    }

    @Test
    public void confirmingRevocationDropsTheConsent() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The app's start hands its context to the shared modules (strings are read through it).
        bridge.Bridge.INSTANCE.setAppContext(app);
        app.getSharedPreferences("login_agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        RevokePrivacyPolicyActivity page = Robolectric.buildActivity(RevokePrivacyPolicyActivity.class).setup().get();

        page.findViewById(R.id.confirm_revoke_btn).performClick();

        assertEquals(View.GONE, page.findViewById(R.id.revoke_privacy_info_lly).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.revoke_privacy_success_lly).getVisibility());
        assertFalse(AgreementManager.INSTANCE.isAgreed(app));
    }

    private static CompoundButton findSwitch(SettingsItem row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof CompoundButton) {
                return (CompoundButton) row.getChildAt(i);
            }
        }
        throw new AssertionError("no switch in the row");
    }
}
