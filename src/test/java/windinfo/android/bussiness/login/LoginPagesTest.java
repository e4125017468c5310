package windinfo.android.bussiness.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.login.agreement.AgreementDialog;
import com.selmetix.login.agreement.AgreementManager;
import com.selmetix.login.ui.country.CountryCodeSelectActivity;

import com.selmetix.login.ui.fragement.LoginBindFragment;
import com.selmetix.login.ui.fragement.LoginDeviceCheckFragment;
import com.selmetix.login.ui.fragement.LoginPasswordFragment;
import com.selmetix.login.ui.fragement.LoginPhoneVerifyCodeFragment;
import com.selmetix.login.ui.fragement.LoginRestStepOneFragment;
import com.selmetix.login.ui.fragement.LoginWxFragment;
import com.selmetix.login.ui.viewmodel.LoginViewModel;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.ids.ViewIds;
import login.LoginApi;
import windinfo.android.ServicePrivacyDialogFragment;
import windinfo.android.WindStartAppSplash;
import windinfo.android.brimelin.R;

/**
 * The login pages as the start reaches them: the splash, once the terms are agreed, opens the login
 * page, which shows the password login; each form checks its own fields, and a request that passes
 * them reaches the login server's client, which refuses (no login server in this build).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {

    private LoginActivity login;

    @Before
    public void openTheLoginFromTheSplash() throws Exception {
        WindStartAppSplash splash = Robolectric.buildActivity(WindStartAppSplash.class).setup().get();
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServicePrivacyDialogFragment && ((ServicePrivacyDialogFragment) f).getDialog() != null) {
                ((ServicePrivacyDialogFragment) f).getDialog().findViewById(ViewIds.privacy_positive_button).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && LoginApi.INSTANCE.jumpRouterOrNull() == null; i++) {
            Thread.sleep(25);
        }
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // the click filter keeps the last click across tests (the clock starts again): a click of
        // another key makes the next login button click a first one
        app.config.ClickFilterUtil.isFastClick(0, 0);
    }

    @Test
    public void passwordLoginChecksItsFormAndTheLoginServerRefuses() {
        assertTrue(page() instanceof LoginPasswordFragment);
        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_local_mobile_agreement), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.login_agreement_item_checkbox)).setChecked(true);
        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_ps_input_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_phone_account_edit)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_pwd_pwd)).setText("secret-1");
        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_failed) + "(-1)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerOpensTheVerifyCodeLoginWhichChecksThePhoneNumber() {
        click(R.id.login_register);
        assertTrue(page() instanceof LoginPhoneVerifyCodeFragment);

        ((CheckBox) page().requireView().findViewById(R.id.login_agreement_item_checkbox)).setChecked(true);
        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_tip_wrong_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordOpensTheResetWhoseCodeRequestIsRefused() {
        click(R.id.login_pwd_forget);
        assertTrue(page() instanceof LoginRestStepOneFragment);

        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_ps_input_phone_number), ShadowToast.getTextOfLatestToast());

        EditText phone = page().requireView().findViewById(R.id.login_phone_account_edit);
        phone.setText("13800000000");
        click(R.id.login_phone_send_verifycode);
        assertEquals(login.getString(R.string.login_send_sms_or_email_verifycode_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingAPhoneNumberChecksItsFormAndItsCodeRequestIsRefused() {
        login.jumpTo(101, false, null);
        idle();
        assertTrue(page() instanceof LoginBindFragment);

        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_ps_input_phone_number), ShadowToast.getTextOfLatestToast());

        EditText phone = page().requireView().findViewById(R.id.login_phone_account_edit);
        phone.setText("13800000000");
        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_ps_input_verify_code2), ShadowToast.getTextOfLatestToast());

        click(R.id.login_phone_send_verifycode);
        assertEquals(login.getString(R.string.login_send_sms_or_email_verifycode_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceCheckChecksItsFormInPhoneAndInEmailMode() {
        login.jumpTo(100, false, null);
        idle();
        assertTrue(page() instanceof LoginDeviceCheckFragment);

        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_ps_input_phone_number), ShadowToast.getTextOfLatestToast());

        click(R.id.login_other_verify);
        click(R.id.login_action);
        assertEquals(login.getString(R.string.login_ps_input_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsNotInstalled() {
        login.jumpTo(20, false, null);
        idle();
        assertTrue(page() instanceof LoginWxFragment);
        assertEquals(login.getString(R.string.login_unknown_weixin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyLoginWithoutTheOperatorsSdkFallsBackToThePasswordLogin() {
        View oneKey = findText(page().requireView(), "一键登录");
        assertNotNull(oneKey);
        ((View) oneKey.getParent()).performClick();
        idle();
        FragmentManager pages = login.getSupportFragmentManager();
        assertEquals(2, pages.getBackStackEntryCount());
        assertEquals("2", pages.getBackStackEntryAt(0).getName());
        assertEquals("5", pages.getBackStackEntryAt(1).getName());
        assertTrue(page() instanceof LoginPasswordFragment);
    }

    @Test
    public void aForeignNumberFromTheAccountIsCheckedAsItsCodeWasSent() {
        LoginViewModel model = new ViewModelProvider(login).get(LoginViewModel.class);
        model.getCountryCode().setValue("+44");
        // a number from the account's own data already carries its country digits
        model.verifyMobileCode(false, "447700900123", true, "123456");
        List<ShadowLog.LogItem> asked = ShadowLog.getLogsForTag("LoginRepository");
        assertEquals("checkVerifyCode 447700900123: no login server", asked.get(asked.size() - 1).msg);
    }

    @Test
    public void areaCodeOpensTheCountryPickerAndThePickedCodeShows() {
        click(R.id.login_area);
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryCodeSelectActivity.class.getName(), asked.intent.getComponent().getClassName());

        CountryCodeSelectActivity picker = Robolectric.buildActivity(CountryCodeSelectActivity.class, asked.intent).setup().get();
        RecyclerView rows = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        int uk = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("0044".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_code)).getText().toString())) {
                uk = i;
            }
        }
        assertTrue(uk >= 0);
        rows.getChildAt(uk).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        assertEquals("+44", ((TextView) page().requireView().findViewById(R.id.login_area)).getText().toString());
    }

    @Test
    public void aSignedInStartAsksForTheUserAgreementAndLeavingClosesTheApp() throws Exception {
        // The test's own call opens a session, as a completed login would (no login server here).
        Field field = SkyProcessor.class.getDeclaredField("session");
        field.setAccessible(true);
        SkyProcessor.Session session = new SkyProcessor.Session();
        session.sessionId = "test";
        session.authData = new AuthData();
        field.set(SkyProcessor.getInstance(), session);
        try {
            WindStartAppSplash splash = Robolectric.buildActivity(WindStartAppSplash.class).setup().get();
            Dialog asked = ShadowDialog.getLatestDialog();
            assertTrue(asked instanceof AgreementDialog && asked.isShowing());
            TextView disagree = asked.findViewById(R.id.login_agreement_dialog_disagree);
            assertEquals(login.getString(R.string.login_user_agreement_dialog_title),
                    ((TextView) asked.findViewById(R.id.login_agreement_dialog_title)).getText().toString());

            disagree.performClick();
            assertTrue(asked.isShowing());
            assertEquals(login.getString(R.string.login_agreement_unagree_tips),
                    ((TextView) asked.findViewById(R.id.login_agreement_dialog_content)).getText().toString());
            assertEquals(login.getString(R.string.login_dialog_leave), disagree.getText().toString());

            disagree.performClick();
            assertFalse(asked.isShowing());
            assertTrue(splash.isFinishing());
            assertFalse(AgreementManager.INSTANCE.isAgreed(splash));
        } finally {
            field.set(SkyProcessor.getInstance(), null);
        }
    }

    private Fragment page() {
        return login.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private void click(int id) {
        View view = page().requireView().findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
        // the login buttons take one click in three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
