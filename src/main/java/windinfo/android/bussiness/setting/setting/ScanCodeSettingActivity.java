/*
 * Shows one switch bound to the "scan_setting" boolean in ConfigStore. onCreate loads the value,
 * defaulting to false, and registers this activity as the listener, so each toggle reaches
 * perform, which writes the new value back.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Bundle;

import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.ConfigStore;

import ui.view.settingitem.IListener;
import ui.view.settingitem.SettingModel;
import ui.view.settingitem.SettingsItem;

import windinfo.android.common.BaseActivity4WindInfo;

public class ScanCodeSettingActivity extends BaseActivity4WindInfo implements IListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			navigationBar.setTitle(getString(StringRes2.scan_setting));
			setContentView(LayoutRes2.layout_scansetting);

			// The layout reuses the view_receivepush id for its switch row.
			SettingsItem item = (SettingsItem) findViewById(ViewIds.view_receivepush);
			SettingModel model = new SettingModel();
			model.type = 2;
			item.setModel(model);
			boolean scan_is_need_login = ConfigStore.getInstance().getBoolean("scan_setting", false);
			item.setSwitchValue(scan_is_need_login);
			item.setListener(this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.ScanCodeSettingActivity", e);
		}
	}

	@Override
	public void perform(Event event) {
		try {
			// Any text other than "true" in any letter case stores false.
			boolean enabled = Boolean.parseBoolean(event.value.toString());
			ConfigStore.getInstance().putBoolean("scan_setting", enabled);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.ScanCodeSettingActivity", e);
		}
	}

}
