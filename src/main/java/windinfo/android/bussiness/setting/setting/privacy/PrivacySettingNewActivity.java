package windinfo.android.bussiness.setting.setting.privacy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;
import ui.view.settingitem.SettingModel;
import ui.view.settingitem.SettingsItem;
import windinfo.android.brimelin.R;
import windinfo.android.common.BaseActivity4WindInfo;

/**
 * 隐私设置: the system's permission page of this app, and the withdrawal of the consent to the
 * privacy policy (RevokePrivacyPolicyActivity).
 */
public class PrivacySettingNewActivity extends BaseActivity4WindInfo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(ResourceUtils2.getString(R.string.mine_privacy_setting));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addItem(root, R.id.privacy_system_permission, R.string.privacy_system_permission, this::openPermissionSettings);
        addItem(root, R.id.privacy_revoke, R.string.privacy_revoke, this::openRevoke);
        setContentView(root);
    }

    private void addItem(LinearLayout root, int id, int textRes, Runnable action) {
        SettingsItem item = new SettingsItem(this);
        item.setId(id);
        item.setModel(new SettingModel());
        item.setLeftText(ResourceUtils2.getString(textRes));
        item.setListener(event -> action.run());
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.topMargin = 1;
        root.addView(item, params);
    }

    /** The system settings page of this app, where its permissions are granted or taken back. */
    public void openPermissionSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    public void openRevoke() {
        try {
            startActivity(new Intent().setClassName(this, "windinfo.android.bussiness.setting.setting.privacy.RevokePrivacyPolicyActivity"));
        } catch (Exception e) {
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }
}
