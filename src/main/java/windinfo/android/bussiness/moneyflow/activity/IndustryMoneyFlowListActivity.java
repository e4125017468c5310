/*
 * Shows industry money-flow rows in a fixed-header list, with five period tabs above it and
 * sortable column titles. onBeforeData captures the title bar and sizes its sort columns.
 * onAfterData wires the list and adapter to that same title bar, so it must run after
 * onBeforeData. onDataReady builds the tabs, and its selection handler switches dataType between
 * two parallel families, types 7–11 and 12–16, chosen by the current sort key. Tab position, tab
 * index and industry level map the same way onto both families, and every method catches any
 * Throwable, logs it, and returns 0 where a value is due.
 */
package windinfo.android.bussiness.moneyflow.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import moneyflow.format.MoneyFlowCodes;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import java.util.ArrayList;

import ui.UIFixedScrollListView;

import v7.ThemeUtils;

import wind.android.market.view.SortTextViewExx;

import windinfo.android.bussiness.moneyflow.adapter.MarketMoneyIndustryListAdapter;

public class IndustryMoneyFlowListActivity
  extends BaseMoneyFlowListActivity
{
  /**
   * Tab position i maps to typeIdsFirst[i] (type 7 + i) under the first sort key and to
   * typeIdsSecond[i] (type 12 + i) under the second; both arrays must keep five entries to match
   * the five tabs built in onDataReady.
   */
  public final int[] typeIdsFirst = { 7, 8, 9, 10, 11 };
  public final int[] typeIdsSecond = { 12, 13, 14, 15, 16 };
  /**
   * Resolved once when the instance is created, so it reflects the theme at that moment;
   * highlightTab uses it for the selected tab's label.
   */
  public int selectedColor = ResourceUtils2.getThemeColor(ColorIds.white, ColorIds.black);
  public int unselectedColor = -7829368;
  // true until the first tab selection has been handled
  public boolean tabSwitching = true;
  
  /**
   * Inverse of the typeIds arrays: returns the tab position for the current dataType, e.g. 14
   * gives 2, and typeIdsSecond[2] is 14. Types 7 and 12, and any unknown type, fall to tab 0.
   */
  private int getTabIndexForType()
  {
    try
    {
      switch (this.dataType)
      {
      case 8: 
      case 13: 
        return 1;
      case 9: 
      case 14: 
        return 2;
      case 10: 
      case 15: 
        return 3;
      case 11: 
      case 16: 
        return 4;
      default: 
        return 0;
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
      return 0;
    }
  }
  
  /**
   * A null view is ignored. INVISIBLE rather than GONE, so the underline keeps its
   * space and the tab does not shift when toggled.
   */
  private void highlightTab(View view, boolean selected)
  {
    try
    {
      if (view == null) {
        return;
      }
      View bottomLine = view.findViewById(ViewIds.bottom_line);
      if (bottomLine != null) {
        bottomLine.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
      }
      TextView textView = (TextView)view.findViewById(ViewIds.tab_msg);
      if (textView != null) {
        textView.setTextColor(selected ? this.selectedColor : this.unselectedColor);
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
    }
  }
  
  @Override
  public int getContentLayoutId()
  {
    try
    {
      return LayoutRes2.activity_money_flow_industry_list;
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
      return 0;
    }
  }
  
  /**
   * Maps a tapped column title to a sort state. The three net-inflow columns pick a state by
   * period, pairing the two types that share a tab position; e.g. the rate column with dataType 9
   * or 14 gives 396. Types 11 and 16, and any other type, take the default branch (401, 402 or
   * 403). The range and total-amount columns use fixed states whatever the type, and any other
   * view id leaves the current sortState unchanged.
   */
  @Override
  public int resolveSortState(int viewId)
  {
    try
    {
      int state = this.sortState;
      if (viewId == ViewIds.money_flow_net_inflow_value)
      {
        switch (this.dataType)
        {
        default: 
          state = 401;
          break;
        case 7: 
        case 12: 
          state = 390;
          break;
        case 8: 
        case 13: 
          state = 392;
          break;
        case 9: 
        case 14: 
          state = 395;
          break;
        case 10: 
        case 15: 
          state = 398;
        }
      }
      else if (viewId == ViewIds.money_flow_net_inflow_rate)
      {
        switch (this.dataType)
        {
        default: 
          state = 402;
          break;
        case 7: 
        case 12: 
          state = 391;
          break;
        case 8: 
        case 13: 
          state = 393;
          break;
        case 9: 
        case 14: 
          state = 396;
          break;
        case 10: 
        case 15: 
          state = 399;
        }
      }
      else if (viewId == ViewIds.money_flow_net_inflow_days) {
        switch (this.dataType)
        {
        default: 
          state = 403;
          break;
        case 7: 
        case 12: 
          state = 389;
          break;
        case 8: 
        case 13: 
          state = 394;
          break;
        case 9: 
        case 14: 
          state = 397;
          break;
        case 10: 
        case 15: 
          state = 400;
        }
      } else if (viewId == ViewIds.money_flow_range) {
        state = 81;
      } else if (viewId == ViewIds.money_flow_total_amount) {
        state = 59;
      }
      return state;
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
      return 0;
    }
  }
  
  @Override
  public void onBeforeData()
  {
    try
    {
      this.containerLayout = ((LinearLayout)findViewById(ViewIds.scroll_title_bar));
      // The array is sized to every child of the title bar, so children that are not
      // SortTextViewExx leave null slots; each sort view's tag is its child index.
      this.sortViews = new SortTextViewExx[this.containerLayout.getChildCount()];
      for (int i = 0; i < this.sortViews.length; i++) {
        if ((this.containerLayout.getChildAt(i) instanceof SortTextViewExx))
        {
          this.sortViews[i] = ((SortTextViewExx)this.containerLayout.getChildAt(i));
          this.sortViews[i].setTouchEventListener(this);
          this.sortViews[i].setTag(Integer.valueOf(i));
          this.sortViews[i].setTextColor(getResources().getColor(ThemeUtils.pickByTheme(ColorIds.fixed_list_title_text_black, ColorIds.fixed_list_title_text_white)));
          // Each sort column takes 23.5% of the screen width and the name column 26%; on a 1080 px
          // screen that is 253 px and 280 px after the int cast truncates.
          this.sortViews[i].getLayoutParams().width = ((int)(UIScreen.getScreenWidth(this) * 0.235D));
        }
      }
      TextView nameTitle = (TextView)findViewById(ViewIds.textView_nameTitle);
      nameTitle.getLayoutParams().width = ((int)(UIScreen.getScreenWidth(this) * 0.26D));
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
    }
  }
  
  @Override
  public void onAfterData()
  {
    try
    {
      this.listView = ((UIFixedScrollListView)findViewById(ViewIds.fixedListView));
      this.listView.setScrollStateChangeListener(this);
      this.listView.setAddRowSelectListener(this);
      // The list and the adapter share the title bar captured in onBeforeData, so containerLayout
      // is null here unless that method ran first.
      this.listView.setTitleView(this.containerLayout);
      (this.adapter = new MarketMoneyIndustryListAdapter(this)).setLevel(getIndustryLevel(this.dataType));
      this.adapter.setTitleView(this.containerLayout);
      this.listView.setAdapter(this.adapter);
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
    }
  }
  
  @Override
  public void onDataReady()
  {
    try
    {
      TabLayout tabLayout = (TabLayout)findViewById(ViewIds.money_index_tab);
      // Registered before any tab is added, so selections made while the tabs are built below
      // already reach this listener.
      tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
      {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
        
        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
          try
          {
            int position = tab.getPosition();
            View customView = tab.getCustomView();
            // The first selection event only clears the flag; if it is for tab 0, it just
            // highlights that tab and returns without resetting the list or requesting data. A
            // first event at any other position, and every later event, falls through to a full
            // reload.
            if (tabSwitching)
            {
              tabSwitching = false;
              if (position == 0)
              {
                highlightTab(customView, true);
                return;
              }
            }
            resetList();
            // The current sort key decides which type family the position indexes into. If the key
            // matches neither code, dataType keeps its old value, but the list is still reset and
            // data requested again.
            if ("a39901011h000000".equals(sortKey))
            {
              switchType(typeIdsFirst[position]);
              dataType = typeIdsFirst[position];
            }
            else if ("a39901012c000000".equals(sortKey))
            {
              switchType(typeIdsSecond[position]);
              dataType = typeIdsSecond[position];
            }
            listHelper.setViewType(dataType);
            // The tab position doubles as the adapter level, which matches getIndustryLevel for
            // every type in both arrays: e.g. position 3 gives type 10 or 15, which is level 3.
            adapter.setLevel(position);
            requestTabData();
            highlightTab(customView, true);
            // INVISIBLE, not GONE, so the list keeps its layout while it is hidden.
            listView.setVisibility(View.INVISIBLE);
          }
          catch (Throwable e)
          {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity$1", e);
          }
        }
        
        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {
          try
          {
            View customView = tab.getCustomView();
            highlightTab(customView, false);
          }
          catch (Throwable e)
          {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity$1", e);
          }
        }
      });
      // Five titles, one for each entry of typeIdsFirst and typeIdsSecond, in the same order.
      ArrayList<String> tabTitles = new ArrayList<>();
      ListUtils.add(tabTitles, "\u5f53\u65e5\u5b9e\u65f6");
      ListUtils.add(tabTitles, "5\u65e5");
      ListUtils.add(tabTitles, "10\u65e5");
      ListUtils.add(tabTitles, "20\u65e5");
      ListUtils.add(tabTitles, "60\u65e5");
      int count = ListUtils.size(tabTitles);
      LayoutInflater inflater = LayoutInflater.from(this);
      // Computed before the loop so the tab matching the incoming dataType is selected as soon as
      // it is added.
      int selectedIndex = getTabIndexForType();
      for (int i = 0; i < count; i++)
      {
        TabLayout.Tab tab = tabLayout.newTab();
        View view = inflater.inflate(LayoutRes2.item_tab_money_index, null);
        ((TextView)view.findViewById(ViewIds.tab_msg)).setText((CharSequence)ListUtils.get(tabTitles, i));
        tab.setCustomView(view);
        tabLayout.addTab(tab);
        // Selecting a nonzero index goes through onTabSelected as a normal switch and reloads
        // data; for index 0 the handler only highlights, so no reload happens.
        if (i == selectedIndex) {
          tab.select();
        }
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
    }
  }
  
  @Override
  public void requestData()
  {
    try
    {
      // The key derived from dataType also decides, on later tab switches, which type family is
      // used.
      this.sortKey = MoneyFlowCodes.codeFor(this.dataType);
      // A null or empty key means no request is made.
      if (!TextUtils.isEmpty(this.sortKey)) {
        requestTabData();
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
    }
  }
  
  /**
   * Maps the current dataType to an industry level: 7 or 12 gives 0, up to 10 or 15 giving 3.
   * Types 11 and 16, and any other value, give 4, whereas getTabIndexForType sends unknown types
   * to 0.
   */
  public final int getIndustryLevel(int type)
  {
    try
    {
      switch (this.dataType)
      {
      case 7: 
      case 12: 
        return 0;
      case 8: 
      case 13: 
        return 1;
      case 9: 
      case 14: 
        return 2;
      case 10: 
      case 15: 
        return 3;
      default: 
        return 4;
      }
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.IndustryMoneyFlowListActivity", e);
      return 0;
    }
  }
}
