/*
 * Sets up a screen holding a themed container and a rounded-row list, and records the visit as an
 * analytics event. The rows come from createRowItems, which stores a new empty list in rowItems
 * and returns it, so the list is set up with no rows. Touches on the list go to touchEvent, which
 * only reads the touched view's tag.
 */
package windinfo.android.bussiness.setting.setting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.base.BaseActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;

import app.event.EventNames;

import ui.RoundRectList;
import ui.UILinearLayout;
import ui.data.RowItemModel;
import ui.listener.TouchEventListener;

import theme.ThemeUtils;
import theme.SkinBgUtils;

public class SettingUpdownColorActivity extends BaseActivity implements TouchEventListener{
	public RoundRectList skinList; 
	/**
	 * Null until onCreate calls createRowItems.
	 */
	public List<RowItemModel> rowItems = null;
	public UILinearLayout mainView;
	
	public List<RowItemModel> createRowItems(){
		try {
			// Each call replaces the field with a fresh list, so rows added to an earlier list are
			// no longer reachable through this field.
			rowItems = new ArrayList<>();
			return rowItems;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingUpdownColorActivity", e);
		}
		return null;
	}

	@Override
	public void onBack() {
		try {
			super.onBack();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingUpdownColorActivity", e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			// The content must be set before the findViewById calls below; otherwise they return
			// null and the first use of a view fails.
			setContentView(LayoutRes2.skin_setting);
			navigationBar.setTitle(getString(StringRes2.settings_zd_style));
			UserActionTracker.track(EventNames.skinSetting);
			
			mainView = (UILinearLayout) findViewById(ViewIds.mainView);
			ThemeUtils.applyBackground(mainView, 0xFF000000, 0xFFEEEEEE);
			
			skinList = (RoundRectList) findViewById(ViewIds.skinList);
			skinList.setDividerHeight(new ColorDrawable(0xFF434343), 2);
			// Each row spans the full screen width and is 50 dp tall, converted to pixels.
			skinList.setList(createRowItems(), UIScreen.getScreenWidth(this), NumberUtils2.dp2px(50.0F));
			skinList.setItemBackGroundBg(SkinBgUtils.getItemBackground());
			skinList.setDividerHeight(new ColorDrawable(0xFF434343), 2);
			skinList.setTouchListener(this);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingUpdownColorActivity", e);
		}
	}

	@Override
	public void touchEvent(View v, MotionEvent event) {
		// A throwable here is logged and not rethrown, so a touch never fails out of the handler.
		try {
			v.getTag();
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SettingUpdownColorActivity", e);
		}
	}

}
