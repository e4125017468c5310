/*
 * Hosts a tab bar and a ViewPager whose pages are titled from the money_flow_tab string array.
 * onCreate sets the layout, function id and title, then initView copies the titles into tabNames
 * and feeds them to both the tab bar and the pager adapter. It links the two in both directions:
 * swiping a page moves the tab bar index, and picking a tab jumps the pager without animation.
 * Every method and listener catches any Throwable and logs it.
 */
package windinfo.android.bussiness.moneyflow.activity;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.log.log1.Logger;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import app.ids.ArrayResourceIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import pager.TabPagerAdapter;

import ui.wui.rainbow.RainbowHeaderView;
import ui.wui.weight.ScrollStockTabView;

import widgets.IdRes2;

public class MarketMoneyFlowActivity
  extends AppeltActivity
{
  public ViewPager viewPager;
  public ScrollStockTabView tabBar;
  public List<String> tabNames = new ArrayList<>();
  /**
   * Only page selection acts, keeping the tab bar index in step with swipes; the scroll callbacks
   * are ignored.
   */
  public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
  {
    @Override
    public void onPageScrollStateChanged(int state) {}
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    
    @Override
    public void onPageSelected(int position)
    {
      try
      {
        MarketMoneyFlowActivity.this.tabBar.setIndex(position);
      }
      catch (Throwable e)
      {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity$2", e);
      }
    }
  };
  
  private void initView()
  {
    try
    {
      this.tabBar = ((ScrollStockTabView)findViewById(IdRes2.tabbar_base));
      String[] titles = getTabNames();
      // When the titles cannot be loaded, the method returns before the pager is created, so
      // viewPager stays null.
      if (titles == null) {
        return;
      }
      // tabNames is appended to rather than replaced, so this method relies on running once per
      // instance.
      for (String title : titles) {
        ListUtils.add(this.tabNames, title);
      }
      if (this.tabBar != null)
      {
        List<String> names = this.tabNames;
        if (names != null && !ListUtils.isEmpty(names))
        {
          this.tabBar.addItem(this.tabNames);
          // The tab bar starts at index 0, matching the pager's first page.
          this.tabBar.setIndex(0);
          this.tabBar.refreshDrawableState();
        }
      }
      this.viewPager = ((ViewPager)findViewById(ViewIds.money_flow_view_pager));
      TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
      pagerAdapter.setTitles(titles);
      this.viewPager.setAdapter(pagerAdapter);
      this.viewPager.addOnPageChangeListener(this.pageChangeListener);
      this.tabBar.setItemSelectListener(new RainbowHeaderView.OnItemSelectListener()
      {
        @Override
        public void onItemSelected(String title, int position)
        {
          try
          {
            // Passing false skips the slide animation; the page change that results fires
            // onPageSelected, which sets the same index back on the tab bar.
            MarketMoneyFlowActivity.this.viewPager.setCurrentItem(position, false);
          }
          catch (Throwable e)
          {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity$1", e);
          }
        }
      });
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity", e);
    }
  }
  
  /**
   * Returns null when Resources is unavailable or the array lookup throws, and initView treats
   * that as having no tabs.
   */
  private String[] getTabNames()
  {
    try
    {
      Resources resources = getResources();
      if (resources == null) {
        return null;
      }
      return resources.getStringArray(ArrayResourceIds.money_flow_tab);
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity", e);
      return null;
    }
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    try
    {
      super.onCreate(bundle);
      setContentView(LayoutRes2.activity_market_money_flow);
      setFunctionId("922300030072");
      setNavigationTitle(ResourceUtils2.getString(StringRes2.nm_money_flow));
      // Runs after setContentView because initView looks up its views in this layout.
      initView();
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity", e);
    }
  }
  
  @Override
  public void onDestroy()
  {
    try
    {
      super.onDestroy();
    }
    catch (Throwable e)
    {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.activity.MarketMoneyFlowActivity", e);
    }
  }
}
