/*
 * Pairs a tab strip with a pager of plate pages built from a SelfGroup list and keeps the two in
 * step. Choosing a tab moves the pager, and a page change moves the tab and refreshes the adapter
 * with the current groups and selected index. initView inflates the layout, wires both listeners
 * and adds three tab titles. Errors are caught and logged per method, so a failed step leaves the
 * view partly set up rather than throwing.
 */
package wind.android.org.org.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import res.ColorIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import com.selmetix.log.log1.Logger;
import com.selmetix.selfstockapi.model.SelfGroup;

import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import wind.android.org.main.view.SelfGroupViewPager;
import wind.android.org.org.plate.adapter.OptionalPlateAdapter;

public class OptionalPlateSelectView extends LinearLayout implements RainbowHeaderView.OnItemSelectListener, ViewPager.OnPageChangeListener {
    public List<SelfGroup> groups;
    public OptionalPlateAdapter adapter;
    public ScrollStockTabView tabView;
    public SelfGroupViewPager viewPager;
    public int themeColor;

    public OptionalPlateSelectView(Context context, List<SelfGroup> groups) {
        super(context);
        this.groups = groups;
        initView();
    }

    /**
     * groups stays null in this and the next constructor, so the adapter is built without groups
     * until updateGroups supplies them.
     */
    public OptionalPlateSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OptionalPlateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        try {
            LayoutInflater.from(getContext()).inflate(LayoutIds.optional_index_banner_layout, this);
            themeColor = ResourceUtils2.getThemeColor(ColorIds.adf_list_divider_color_black,
                    ColorIds.adf_list_divider_color_white);
            findViewById(ViewIds.title_line).setBackgroundColor(themeColor);
            tabView = findViewById(ViewIds.index_banner_tab);
            viewPager = findViewById(ViewIds.index_banner_vp_id);
            // The adapter gets groups as it is at this point; for the list constructor that is the
            // list passed in, since it is assigned before initView.
            adapter = new OptionalPlateAdapter(getContext(), groups);
            viewPager.setAdapter(adapter);
            // A limit of 2 keeps up to two pages on each side of the current one. If the adapter
            // has one page per tab, all three stay attached: from page 0, pages 1 and 2 are both
            // in range.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(this);
            tabView.setItemSelectListener(this);
            tabView.setBottomLine(true);
            // Title order fixes tab indexes 0, 1 and 2, which onItemSelected passes straight to
            // the pager as page positions.
            Vector<String> tabPageTitle = new Vector<String>();
            ListUtils.add(tabPageTitle, getContext().getResources().getString(
                    StringIds.my_recent_use_app));
            ListUtils.add(tabPageTitle, getContext().getResources().getString(
                    StringIds.all_palte));
            ListUtils.add(tabPageTitle, getContext().getResources().getString(
                    StringIds.market_category));
            tabView.addItem(tabPageTitle);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
        }
    }

    public void updateGroups(List<SelfGroup> groups) {
        try {
            this.groups = groups;
            // Skipped when initView failed before the adapter was assigned.
            if (null != adapter) {
                adapter.refresh(groups, tabView.getSelectedIndex());
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
        }
    }

    public OptionalPlateAdapter getAdapter() {

        try {
            return adapter;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
            return null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The tab is moved before updateGroups reads tabView.getSelectedIndex, so the refresh
            // gets the new position; requestLayout then re-measures the pager.
            tabView.setIndex(position);
            updateGroups(groups);
            viewPager.requestLayout();
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemSelected(String caption, int index) {
        try {
            viewPager.setCurrentItem(index);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
        }
    }

    @Override
    public void onAddItemClick() {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            // Delegation is wrapped only so that any Throwable from resizing or laying out
            // children is logged instead of propagated.
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog("wind.android.org.org.view.OptionalPlateSelectView", tr);
        }
    }

    /**
     * Callback for group taps and the edit action; AllPlateView calls onEditClick with null, so
     * implementations must accept a null group.
     */
    public interface ItemListener {
        void onItemClick(SelfGroup group);

        void onEditClick(SelfGroup group);
    }
}
