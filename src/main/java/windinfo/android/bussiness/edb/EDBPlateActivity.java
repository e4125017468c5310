/*
 * Screen that titles its navigation bar with the edit_group string and hosts a new
 * EDBPlateFragment.
 */
package windinfo.android.bussiness.edb;

import android.os.Bundle;

import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;
import resutil.ResourceUtils2;

import windinfo.android.common.BaseActivity4WindInfo;

public class EDBPlateActivity extends BaseActivity4WindInfo {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Uses navigationBar after super.onCreate has run.
            navigationBar.setTitle(ResourceUtils2.getString(StringRes2.edit_group));
            showFragment(new EDBPlateFragment());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EDBPlateActivity", t);
        }
    }

}
