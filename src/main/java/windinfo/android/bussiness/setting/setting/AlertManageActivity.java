/*
 * The alert management page that the alert box's manage button opens, which the first commit names
 * but does not hold: it shows the first commit's alert subscription settings (AlertManagerFragment),
 * on the tab that the intent's JUMP_INDEX_TAG names. Its title is this build's.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Bundle;

import com.selmetix.base.BaseActivity;

import windinfo.android.brimelin.R;
import windinfo.android.bussiness.alertbox.AlertManagerFragment;

public class AlertManageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(R.string.alert_manage_title));
        if (savedInstanceState == null) {
            showFragment(new AlertManagerFragment());
        }
    }
}
