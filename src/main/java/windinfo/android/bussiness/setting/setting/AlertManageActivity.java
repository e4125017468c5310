/*
 * The alert management page that the alert box's manage button opens, which the first commit names
 * but does not hold: its content (AlertManagerFragment) is still left out, so the page says what it
 * is and shows its "no data" line. Its title is this build's.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.selmetix.base.BaseActivity;

import windinfo.android.brimelin.R;

public class AlertManageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getString(R.string.alert_manage_title));
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.no_data);
        setContentView(empty);
    }
}
