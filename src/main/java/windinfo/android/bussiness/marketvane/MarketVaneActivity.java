/*
 * Shows a market page with a tab bar of seven section titles above a vertical scroll of chart
 * sections, and keeps the two in step. Tapping a tab scrolls to the matching chart. Scrolling by
 * hand moves the tab highlight. The shared touching flag decides which direction syncs: a finger
 * press turns scroll-to-tab syncing on, and a tab tap turns it off, so the smooth scroll a tap
 * starts doesn't feed back into the tab bar. Back presses first go to an interceptor registered
 * under this page's key.
 */
package windinfo.android.bussiness.marketvane;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.homecomponent.marketvane.view.AbsSpeedChartView;
import com.selmetix.homecomponent.marketvane.view.UpDownDistributionView;
import com.selmetix.log.log1.Logger;

import backpress.BackPressManager;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import v7.ThemeUtils;

import windinfo.android.common.view.CustomScrollView4Tab;

/**
 *
 * Description: 大盘风向标页面
 */
public class MarketVaneActivity extends AppeltActivity{

    public ScrollStockTabView stockTabView;
    public CustomScrollView4Tab scrollView;
    /**
     * True from a finger press on the scroll view until the next tab tap; onScrollChanged updates
     * the tab only while it is true.
     */
    public boolean touching;
    /**
     * Last tab index set by scrolling; starts at 0.
     */
    public int currentIndex;
    /**
     * Chart sections in container order; index i is treated as the section for tab title i.
     */
    public List<View> itemViews = new ArrayList<>();

    /**
     * A tap clears touching first, so the scroll it starts can't move the tab back, then
     * smooth-scrolls until the chosen section's top is at the top of the view.
     */
    public RainbowHeaderView.OnItemSelectListener itemSelectListener = new RainbowHeaderView.OnItemSelectListener() {
        @Override
        public void onItemSelected(String content, int position) {
            try {
                stockTabView.setIndex(position, false);
                touching = false;
                // Tabs with no matching section, when there are more titles than chart views, only
                // update the tab bar.
                if (position < ListUtils.size(itemViews)) {
                    int pos = ListUtils.get(itemViews, position).getTop();
                    scrollView.smoothScrollTo(0, pos);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity$1", e);
            }
        }
    };

    @Override
    public void onBack() {
        try {
            // The interceptor registered under this same key in onCreate may consume the press;
            // only if it doesn't does default back handling run.
            if(BackPressManager.getInstance().interceptBack("HOME_MARKET_MARKETVANE", this)) {
                return;
            }
            super.onBack();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme is applied before super.onCreate so the black or white choice is in effect
            // when the layout inflates.
            ThemeUtils.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            super.onCreate(savedInstanceState);

            setContentView(LayoutRes2.activity_market_vane_ex);
            setNavigationTitle(getString(StringRes2.market_vane));
            setFunctionId("922601750090");

            // initViews looks up views in this layout, so it must run after setContentView.
            initViews();
            // Only the up/down distribution chart is told to load data in this method.
            UpDownDistributionView view = findViewById(ViewIds.up_down_distribution_view);
            view.loadData();

            // eagle事件统计
            UserActionTracker.track("HOME_MARKET_MARKETVANE");

            BackPressManager.getInstance().register("HOME_MARKET_MARKETVANE");
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
        }
    }

    private void initViews() {
        try {
            stockTabView = findViewById(ViewIds.scrollTabView);
            scrollView = findViewById(ViewIds.scrollView);
            LinearLayout container = findViewById(ViewIds.container);
            // Declared final because the scroll callback captures it; the order of the titles
            // fixes tab indices 0 to 6.
            final Vector<String> datas = new Vector<>();
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.strength_analysis));
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.scale_vane));
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.up_down_distribution));
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.up_down_statistics));
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.money_effect));
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.total_market_money_flows));
            ListUtils.add(datas, ResourceUtils2.getString(StringRes2.long_short_comparison));
            stockTabView.addItem(datas);
            stockTabView.setItemSelectListener(itemSelectListener);
            // Only AbsSpeedChartView children are kept, so other children in the container don't
            // shift the tab-to-section mapping.
            int childCount = container.getChildCount();
            if (childCount != 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = container.getChildAt(i);
                    if (view instanceof AbsSpeedChartView) {
                        ListUtils.add(itemViews, container.getChildAt(i));
                    }
                }
            }
            // The touch handler returns false, so the scroll view still handles the event itself.
            scrollView.setOnTouchListener((v, event) -> onTouch(v, event));
            scrollView.setCallbacks((l, t, oldl, oldt) -> onScrollChanged(datas, l, t, oldl, oldt));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
        }
    }

    public final boolean onTouch(View v, MotionEvent event) {
        try {
            // Only ACTION_DOWN is checked, and touching stays true after the finger lifts, so a
            // fling that keeps scrolling still syncs the tab.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
            }
            return false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
            return false;
        }
    }

    public final void onScrollChanged(Vector<String> datas, int l, int t, int oldl, int oldt) {
        try {
            if (!touching) {
                return;
            }

            // Scans from the last section upward and selects the first whose top is less than 10
            // px below the scroll offset. Example: tops 0, 400 and 900 with t = 395 give index 1,
            // since 395 > 390 but not > 890.
            for (int i = ListUtils.size(datas) - 1; i >= 0; i--) {
                // Titles without a section are skipped.
                if (i >= ListUtils.size(itemViews)) {
                    continue;
                }
                if (t > itemViews.get(i).getTop() - 10) {
                    selectIndex(i);
                    break;
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
        }
    }

    public final void selectIndex(int index) {
        try {
            // This runs on every scroll step, so the tab bar is set only when the index actually
            // changes.
            if (currentIndex != index) {
                stockTabView.setIndex(index, false);
            }
            currentIndex = index;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.marketvane.MarketVaneActivity", e);
        }
    }


}
