package windinfo.android.bussiness.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import com.selmetix.base.BaseActivity;
import com.selmetix.base.config.systempopserver.ChatSendSource;
import com.selmetix.base.config.systempopserver.SystemPopManager;
import com.selmetix.login.agreement.AgreementManager;

import app.config.ConfigStore;
import appcontext.AppContextHolder;
import localservers.TestSession;
import ui.view.settingitem.SettingsItem;
import viewmodel.BondStockDistributionViewModel;
import windinfo.android.brimelin.R;
import windinfo.android.brimelin.WFCAppContext;
import windinfo.android.bussiness.setting.about.AboutActivity;
import windinfo.android.bussiness.setting.about.HideSettingActivity;
import windinfo.android.bussiness.setting.func.FunctionFloatView;
import windinfo.android.bussiness.setting.setting.PushSettingActivity;
import windinfo.android.bussiness.setting.setting.SettingsActivity;
import windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity;
import windinfo.android.bussiness.setting.setting.privacy.PrivacySettingNewActivity;
import windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity;
import windinfo.android.f5.kline.KLineConfig;

/**
 * The "me" page, opened from the main screen's "me" tab (MinePagesTest.openMine), opens the settings page
 * from its 设置 row; the settings page's rows open the push settings, the speech speed and the privacy
 * settings with the withdrawal of the consent. The about page's logo opens the debug settings on its fifth tap.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    private MineActivity mine;

    @Before
    public void signedInMePage() throws Exception {
        AppContextHolder.setFlag(WFCAppContext.PRIVACY_KEY);
        TestSession.open();
        mine = MinePagesTest.openMine();
    }

    /** The row's tap starts the next screen, which is built as the system would. */
    private static <T extends Activity> T open(Activity from, View row, Class<T> type) {
        row.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private SettingsActivity settings() {
        return open(mine, mine.findViewById(R.id.sys_setting), SettingsActivity.class);
    }

    @Test
    public void pushSwitchTurnsPushesOffAndOn() {
        SettingsActivity settings = settings();
        PushSettingActivity page = open(settings, settings.findViewById(R.id.bulletin_alert_setting), PushSettingActivity.class);
        SettingsItem row = page.findViewById(R.id.view_receivepush);
        CompoundButton toggle = findSwitch(row);
        assertTrue(toggle.isChecked());

        toggle.setChecked(false);
        assertEquals("0", ConfigStore.getInstance().getString("push_switch", null));
        assertFalse(BondStockDistributionViewModel.isPushEnabled(page));

        toggle.setChecked(true);
        assertTrue(BondStockDistributionViewModel.isPushEnabled(page));
    }

    /** The speech speed page: "test" speaks the sample text at the chosen speed, "save" stores the speed as the user's speech rate. */
    @Test
    public void speechSpeedTestSpeaksAndSaveStoresTheRate() {
        SettingsActivity settings = settings();
        SpeechSpeedSettingActivity page = open(settings, settings.findViewById(R.id.speech_speed_setting), SpeechSpeedSettingActivity.class);
        ((SeekBar) page.findViewById(R.id.speech_speed_seekbar)).setProgress(150);

        page.findViewById(R.id.speech_speed_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The device's engine comes up after the player asked to speak; the text waits for it.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(page.getString(R.string.speech_speed_tip), shadowOf(tts).getLastSpokenText());

        page.findViewById(R.id.speech_speed_save).performClick();
        assertEquals(1.5f, KLineConfig.getInstance().getConfigModel().getKeyUserSpeechRate(), 0.001f);
    }

    /** The privacy settings' withdrawal row: confirming drops the consent to the privacy policy. */
    @Test
    public void confirmingRevocationDropsTheConsent() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start hands its context to the shared modules once a process (LoginApi.init); this JVM
        // starts an app a test: it is pointed at this test's.
        bridge.Bridge.INSTANCE.setAppContext(app);
        app.getSharedPreferences("login_agreement", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
        SettingsActivity settings = settings();
        PrivacySettingNewActivity privacy = open(settings, settings.findViewById(R.id.privacy_setting), PrivacySettingNewActivity.class);
        RevokePrivacyPolicyActivity page = open(privacy, privacy.findViewById(R.id.privacy_revoke), RevokePrivacyPolicyActivity.class);

        page.findViewById(R.id.confirm_revoke_btn).performClick();

        assertEquals(View.GONE, page.findViewById(R.id.revoke_privacy_info_lly).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.revoke_privacy_success_lly).getVisibility());
        assertFalse(AgreementManager.INSTANCE.isAgreed(app));
    }

    @Test
    public void aboutLogoOpensDebugSettingsWhoseBondDebugButtonSwitchesTheBondTest() {
        AboutActivity about = open(mine, mine.findViewById(R.id.itemAbout), AboutActivity.class);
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

    /** The debug settings' monitor pop-up, closed by the back key on the main screen, shows again on the next tap. */
    @Test
    public void monitorPopUpClosedByTheBackKeyShowsAgainOnTheNextTap() {
        AboutActivity about = open(mine, mine.findViewById(R.id.itemAbout), AboutActivity.class);
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.about_logo).performClick();
        }
        HideSettingActivity debug = Robolectric.buildActivity(HideSettingActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        java.util.ArrayList<View> button = new java.util.ArrayList<>();
        debug.getWindow().getDecorView().findViewsWithText(button, "监控悬浮窗", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertNotNull(SystemPopManager.INSTANCE.findPop(FunctionFloatView.class.getName()));

        ChatSendSource.INSTANCE.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        button.get(0).performClick();
        assertNotNull("the monitor pop-up shows again", SystemPopManager.INSTANCE.findPop(FunctionFloatView.class.getName()));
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
