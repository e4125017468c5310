/*
 * Abstract base for the enterprise screens: on creation it hides the navigation bar, sets the
 * layout the subclass names, sets the title, records a user action and sets a function id. On
 * close it records a close action, hides the keyboard and closes the screen under that same
 * function id.
 */
package windinfo.android.wfc.enterprise.activity;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.base.config.appelt.AppeltUtils;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import app.ids.StringRes2;

import java.util.HashMap;

import app.config.ResourceUtils2;

import windinfo.android.wfc.enterprise.widgets.WFCWebView;

public abstract class WFCBaseActivity extends AppeltActivity
{
	/**
	 * Static, so one map is shared by all activities of this type; WFCMainActivity clears it in
	 * its onDestroy.
	 */
	public static HashMap<String, WFCWebView> webViewCache = new HashMap<>();

	public boolean pending = false;

	public void setPending(boolean p)
	{
		pending = p;
	}

	@Override
	public void hideSoftInput() {
		try {
			InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
			// With no focused view there is nothing to hide, so it returns early.
			if (getCurrentFocus() == null) {
				return;
			}
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; any exception here is logged and
			// swallowed.
			manager.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 2);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.getInstance().saveThrowableLog(getClass().getName(), e);
		}
	}

	public abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		hideNavigationBar(false);
		// getLayoutId is supplied by the subclass and must name a valid layout, since subclass
		// view lookups run after this.
		setContentView(getLayoutId());

		setNavigationTitle(ResourceUtils2.getString(StringRes2.Global_Enterprise_Database));
		UserActionTracker.track("ACTION_ENTERPRISE");



		setFunctionId("922601750049");
	}

	@Override
	public void onClickCloseBtn() {
		UserActionTracker.track("APPELT_CLOSE");
		hideSoftInput();
		// Uses the same id that onCreate passed to setFunctionId.
		AppeltUtils.close(this,"922601750049");
	}
}
