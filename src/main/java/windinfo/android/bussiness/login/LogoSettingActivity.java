package windinfo.android.bussiness.login;

import com.selmetix.login.hidesettings.HideSettingsActivity;

import java.util.Collections;
import java.util.List;

import settings.FinanceDataHolder;
import windinfo.android.brimelin.R;

/**
 * The app's hidden settings page behind the login page's logo (ten taps on it within ten seconds
 * end in LoginPageHelper.finishLogin, which opens it), and the logo and version suffix that go
 * with them. This build ships one logo, the app's icon, and adds no items of its own to the page.
 */
public class LogoSettingActivity extends HideSettingsActivity {

    /** The drawable of the logo in use. */
    public static int getCurrentLogo() {
        return R.drawable.icon;
    }

    /** What the About page adds to the version name for the logo in use; "" for the app's own. */
    public static String getVersionSuffix() {
        return "";
    }

    @Override
    public List<FinanceDataHolder> getItems() {
        return Collections.emptyList();
    }
}
