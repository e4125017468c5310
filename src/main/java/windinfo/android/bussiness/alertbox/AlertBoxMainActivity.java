package windinfo.android.bussiness.alertbox;

import android.os.Bundle;

import com.selmetix.base.BaseActivity;
import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;

/**
 * The alert box page (home alert card's "more", function 922601750054): it shows the alert box
 * (AlertNewMessageFragment), whose tabs are "All" and the alert types the alert web service lists,
 * each with its offline alert messages.
 */
public class AlertBoxMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (navigationBar != null) {
                navigationBar.setTitle(ResourceUtils2.getString(windinfo.android.brimelin.R.string.alert_box_title));
            }
            if (savedInstanceState == null) {
                showFragment(new AlertNewMessageFragment());
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.alertbox.AlertBoxMainActivity", t);
        }
    }
}
