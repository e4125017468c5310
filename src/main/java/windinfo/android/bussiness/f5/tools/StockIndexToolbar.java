/*
 * Wires the index layout in the toolbar so that a tap opens an index detail screen for the given
 * code, and shows the toolbar's dynamic section in place of its screen section. openStockIndex
 * picks the series activity when its enabled flag is on and the index info activity otherwise,
 * passes the code and a flag to show the popup view, and records a tracking event.
 */
package windinfo.android.bussiness.f5.tools;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.log.log1.Logger;

import app.ids.ViewIds;
import wind.android.f9.activity.StockIndexInfoActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;

/**
 * 大盘指数工具栏
 */
public class StockIndexToolbar extends ToolbarManager {
	public StockIndexToolbar(ViewGroup superView, String windCode) {
		super(superView, windCode);

		// 大盘指数
		LinearLayout layout = (LinearLayout) superView.findViewById(ViewIds.layout_index_f9);
		// The listener captures the constructor's code, so every tap opens the same index.
		layout.setOnClickListener(v -> openStockIndex(windCode, v));
		rootView.findViewById(ViewIds.tool_bar_screen_layout).setVisibility(View.GONE);
		rootView.findViewById(ViewIds.tool_bar_dynamic_layout).setVisibility(View.VISIBLE);
	}

	public static void openStockIndex(String windCode, View v) {
		try {
			if (F9SeriesActivityV2.Companion.isEnabled()) {
				Intent intent = new Intent(v.getContext(), F9SeriesActivityV2.class);
				intent.putExtra("windcode", windCode);
				intent.putExtra("showPopView", true);
				v.getContext().startActivity(intent);
				UserActionTracker.track("ACTION_F5_TOOLBAR_STOCKINDEX");
			} else {
				Intent intent = new Intent(v.getContext(), StockIndexInfoActivity.class);
				intent.putExtra("windcode", windCode);
				intent.putExtra("showPopView", true);
				v.getContext().startActivity(intent);
				UserActionTracker.track("ACTION_F5_TOOLBAR_STOCKINDEX");
			}
		} catch (Throwable t) {
			// Any throwable from the launch, such as a missing activity, is logged and swallowed,
			// so a failed tap leaves the toolbar unchanged.
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.f5.tools.ToolbarManagerIndex", t);
		}
	}
}
