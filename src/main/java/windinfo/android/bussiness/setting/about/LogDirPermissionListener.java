/*
 * Receives the outcome of the storage permission request started from HideSettingActivity. On
 * grant it points the log top directory at Download/<package name> on external storage; on either
 * kind of denial it unchecks the box that started the request.
 */
package windinfo.android.bussiness.setting.about;

import android.os.Environment;
import android.widget.CheckBox;

import com.selmetix.log.log2.WLog2;
import com.selmetix.util.permission.PermissionHelper;

import java.io.File;

public class LogDirPermissionListener implements PermissionHelper.PermissionCallback {
    private final HideSettingActivity activity;
    private final CheckBox box;

    public LogDirPermissionListener(HideSettingActivity activity, CheckBox box) {
        this.activity = activity;
        this.box = box;
    }

    @Override
    public void onPermissionGot() {
        final File dir = new File(Environment.getExternalStorageDirectory(), "Download/" + activity.getPackageName());
        WLog2.setLogTopParentDir(activity, dir);
    }

    @Override
    public void onPermissionDenied(String permission) {
        box.setChecked(false);
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {
        box.setChecked(false);
    }
}
