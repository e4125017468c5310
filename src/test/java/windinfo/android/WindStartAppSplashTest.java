package windinfo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static localservers.Screens.idle;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ids.ViewIds;
import login.LoginApi;
import windinfo.android.bussiness.login.LoginActivity;
import windinfo.android.brimelin.WFCAppContext;

/**
 * The launcher asks for the terms on a first start; agreeing records it, starts the app's modules
 * and goes on to the login page; refusing twice closes the app; a later start asks no more.
 */
@RunWith(RobolectricTestRunner.class)
public class WindStartAppSplashTest {

    @Test
    public void firstStartAsksForTheTermsAndAgreeingGoesOnToTheLogin() throws Exception {
        WindStartAppSplash splash = Robolectric.buildActivity(WindStartAppSplash.class).setup().get();
        ServicePrivacyDialogFragment dialog = dialogOf(splash);
        assertNotNull("terms dialog on a first start", dialog);
        assertEquals(0, dialog.requireArguments().getInt(ServicePrivacyDialogFragment.ARGUMENT_KEY));

        dialog.getDialog().findViewById(ViewIds.privacy_positive_button).performClick();
        // Agreeing starts the modules; the login module's router is set up by the app's configuration on
        // a worker thread, and the splash goes on 50 ms later.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && LoginApi.INSTANCE.jumpRouterOrNull() == null; i++) {
            Thread.sleep(25);
        }
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        assertFalse(ServicePrivacyDialogFragment.isPoliciesNotAgreed());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean(WFCAppContext.PRIVACY_KEY, false));
        // The next start goes straight on.
        WindStartAppSplash again = Robolectric.buildActivity(WindStartAppSplash.class).setup().get();
        idle();
        assertNull(dialogOf(again));
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        WindStartAppSplash splash = Robolectric.buildActivity(WindStartAppSplash.class).setup().get();
        click(dialogOf(splash), ViewIds.privacy_negative_button);
        ServicePrivacyDialogFragment second = dialogOf(splash);
        assertNotNull("asked once more", second);
        assertEquals(1, second.requireArguments().getInt(ServicePrivacyDialogFragment.ARGUMENT_KEY));
        assertFalse(splash.isFinishing());

        click(second, ViewIds.privacy_negative_button);
        assertTrue(splash.isFinishing());
        assertTrue(ServicePrivacyDialogFragment.isPoliciesNotAgreed());
    }

    private static ServicePrivacyDialogFragment dialogOf(WindStartAppSplash splash) {
        ServicePrivacyDialogFragment found = null;
        for (androidx.fragment.app.Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServicePrivacyDialogFragment && ((ServicePrivacyDialogFragment) f).getDialog() != null
                    && ((ServicePrivacyDialogFragment) f).getDialog().isShowing()) {
                found = (ServicePrivacyDialogFragment) f;
            }
        }
        return found;
    }

    private static void click(ServicePrivacyDialogFragment dialog, int id) {
        View button = dialog.getDialog().findViewById(id);
        button.performClick();
        idle();
    }
}
