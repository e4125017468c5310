/*
 * Shows a single switch for receiving push messages and keeps the stored push flag, the push
 * channel registration and analytics in step with it. onCreate reads the stored flag into the
 * switch and registers this activity as the switch listener, so each toggle reaches perform.
 * perform saves "1" or "0", then registers the push channel or requests unregistration, then
 * records an analytics event tagged with the user type. Rapid taps on the title open a further
 * configuration screen, tracked through lastClickTime and clickCount.
 */
package windinfo.android.bussiness.setting.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import login.LoginManager2;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import app.event.EventNames;

import app.ids.StringRes2;
import app.ids.ViewIds;
import app.ids.LayoutRes2;

import viewmodel.BondStockDistributionViewModel;

import ui.view.settingitem.IListener;
import ui.view.settingitem.SettingModel;
import ui.view.settingitem.SettingsItem;

import wind.push.PushInit;
import wind.push.obj.PushRegiParams;

import windinfo.android.WindInfoInit;
import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.push.MoreCfgActivity;

/**
 * 消息推送设置
 */
public class PushSettingActivity extends BaseActivity4WindInfo implements IListener, View.OnClickListener {

    /**
     * Time of the previous title tap in epoch milliseconds; starting at 0 makes the first tap
     * always fall outside the 2000 ms window.
     */
    public long lastClickTime = 0;
    /**
     * Number of consecutive taps that each came under 2000 ms after the previous one.
     */
    public int  clickCount    = 0;
    
    @Override
    public void onClick(View v) {
        try {
			// 2秒内连续点击标题达到4次以上时打开更多配置页面
			if (navigationBar.getTitleView() == v) {
				// The window is measured between each pair of taps, not across the whole series.
				// Trace: taps at 0, 1.5 s, 3 s, 4.5 s and 6 s give counts 0, 1, 2, 3 and 4, so the
				// fifth tap opens the page even though the series spans six seconds.
				if (System.currentTimeMillis() - lastClickTime < 2000) {
					clickCount++;
				} else {
					clickCount = 0;
				}

				lastClickTime = System.currentTimeMillis();
				if (clickCount >= 4) {
					startActivity(new Intent(this, MoreCfgActivity.class));
					// Reset so that the page opens again only after another full series of taps.
					clickCount = 0;
				}
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.PushSettingActivity", e);
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
			super.onCreate(savedInstanceState);
			navigationBar.setTitle(getString(StringRes2.push_settings_title));
			setContentView(LayoutRes2.layout_pushsetting);
			SettingsItem item = (SettingsItem) findViewById(ViewIds.view_receivepush);
			SettingModel model = new SettingModel();
			model.type = 2;
			item.setModel(model);

			boolean push = BondStockDistributionViewModel.isPushEnabled(getApplicationContext());
			item.setSwitchValue(push);
			item.setListener(this);

			// 没有打开推送的通知
			if (getIntent().getBooleanExtra("OPEN_PUSH_TAG", false)) {
				if (!push) {
					item.setSwitchValue(true);
				}
			}

			// Title taps reach onClick only if the navigation bar has a title view.
			if (navigationBar.getTitleView() != null) {
				navigationBar.getTitleView().setOnClickListener(this);
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.PushSettingActivity", e);
		}
    }

    @Override
    public void perform(Event event) {
        try {
			// Boolean.parseBoolean yields true only for the text "true" in any letter case, so
			// every other value turns push off.
			boolean pushOn = Boolean.parseBoolean(event.value.toString());
			String tag = pushOn ? "1" : "0";
			BondStockDistributionViewModel.savePushSwitch(getApplicationContext(), tag);

			PushRegiParams pushRegiParams = null;
			if (pushOn) {
				pushRegiParams = new PushRegiParams(WindInfoInit.getPushContext());
				PushInit.dealPushChannelRegi(pushRegiParams);
			} else {
				// 请求解绑
				PushInit.dealPushUnRegi(true);
			}
			
			// The analytics user type is "inst" for institution users and "open" for everyone
			// else.
			String userType = "open";
			if (LoginManager2.getInstance().isInstitutionUser()) {
			    userType = "inst";
			}
			
			UserActionTracker.track(pushOn ? EventNames.appAllowNotify : EventNames.appNotAllowNotify, new SkyUserAction.ParamItem("UserType", userType));
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.PushSettingActivity", e);
		}
    }

}
