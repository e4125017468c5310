/*
 * Hosts a three-tab screen whose tabs each show a WFCFragment web page loaded from a URL under
 * AppPaths.baseUrl. Tab changes arrive from taps on TabBarView, from a PageSwitchEvent on
 * EventCenter or from a PAGE_INDEX_KEY extra in a new intent, and all go through selectTab, which
 * updates the bar, swaps fragments with showFragment and records selectedIndex. After each switch
 * the shown page is told through eventCenter.onTabSelected. The back key first walks the current
 * page's web history and then needs a second press within three seconds to leave. A redirectUrl
 * extra on the launching intent opens that page in NewWindowActivity on top.
 */
package windinfo.android.wfc.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selmetix.log.log1.Logger;

import paths.AppPaths;

import events.PageSwitchEvent;

import app.ids.ArrayResourceIds;
import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import org.greenrobot.eventbus.ThreadMode;

import app.webshell.plugin.ToolBarListener;

import eventbus.EventCenter;
import eventbus.EventSubscribe;

import windinfo.android.wfc.enterprise.fragment.WFCFragment;
import windinfo.android.wfc.enterprise.jsinterface.WFCJavaScriptBridge;
import windinfo.android.wfc.enterprise.widgets.TabBarView;

public class WFCMainActivity extends WFCBaseActivity implements ToolBarListener {
    public static final String TAG = WFCMainActivity.class.getSimpleName() + ">>>";

    /**
     * Tab pages are the same index page, told apart by a hash route.
     */
    public final String homeUrl = AppPaths.baseUrl() + "index.html";
    public final String favorUrl = AppPaths.baseUrl() + "index.html#MyFavor";
    public final String foundUrl = AppPaths.baseUrl() + "index.html#Found";
    public final String mineUrl = AppPaths.baseUrl() + "index.html#Mine";


    public String[] tabTitles = ResourceUtils2.getStringArray(ArrayResourceIds.wfc_main_tabs_new);
    /**
     * -1 means no tab chosen yet, so onTabClick never treats the first tap as a repeat.
     */
    public int selectedIndex = -1;
    public FragmentManager fragmentManager;
    public TabBarView tabBar;

    /**
     * The fragment last passed to showFragment; onBackPressed acts on it.
     */
    public WFCFragment currentFragment;
    public WFCFragment homeFragment;
    public WFCFragment customerFragment;
    public WFCFragment myFragment;

    @Override
    public int getLayoutId() {
        return LayoutRes2.wfc_main_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();

        // Registered for PageSwitchEvent delivery on the main thread; paired with unregister in
        // onDestroy.
        EventCenter.getDefault().register(this);

        // Fragments are built before selectHomeTab, whose switch to index 0 and JavaScript call
        // need homeFragment; the names here match the tags switchTab passes to showFragment.
        homeFragment = WFCFragment.newInstance(homeUrl, "Home");
        customerFragment = WFCFragment.newInstance(favorUrl, "Customer");
        myFragment = WFCFragment.newInstance(mineUrl, "My");

        initTabBar();
        selectHomeTab();

        // Runs after the home tab is shown, so a redirect opens on top of the main screen.
        handleRedirectIntent();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static cache shared with every WFCBaseActivity.
        webViewCache.clear();   //清空通知集
        EventCenter.getDefault().unregister(this);
    }

    //接受切换tab通知
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageSwitchEvent event) {
        selectTab(event.index);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra selects tab 0.
            selectTab(intent.getIntExtra("PAGE_INDEX_KEY", 0));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    public final void initTabBar()
    {
        LayoutInflater mInflater = LayoutInflater.from(this);
        tabBar = (TabBarView) findViewById(ViewIds.sliding_tabs);
        initTabs();
    }

    public void initTabs() {
        List<Integer> noSelectedTabImages = new ArrayList<>();
        ListUtils.add(noSelectedTabImages, DrawableRes2.wfc_tab_home);
        ListUtils.add(noSelectedTabImages, DrawableRes2.wfc_tab_customer);
        ListUtils.add(noSelectedTabImages, DrawableRes2.wfc_tab_mine);

        List<Integer> selectedTabImages = new ArrayList<>();
        ListUtils.add(selectedTabImages, DrawableRes2.wfc_tab_home_selected);
        ListUtils.add(selectedTabImages, DrawableRes2.wfc_tab_customer_selected);
        ListUtils.add(selectedTabImages, DrawableRes2.wfc_tab_mine_selected);

        // Titles and both image lists are given in tab order home, customer, mine, matching
        // indexes 0 to 2 in switchTab.
        List<String> titleList = Arrays.asList(tabTitles);
        tabBar.setTabs(titleList, noSelectedTabImages, selectedTabImages, this);
        tabBar.setColors(0xff00aec7, 0xff6f6f6f, 1);
        tabBar.setBG(ColorIds.wfc_tab_bg_color);
    }



    @Override
    public void onTabClick(View tab, MotionEvent event)
    {
        // Each tab view's tag holds its index as text; tapping the already selected tab is
        // ignored.
        int index = NumberUtils2.parseInt(tab.getTag().toString());
        if (selectedIndex == index) {
            return;
        }
        selectTab(index);
    }

    public final void handleRedirectIntent()
    {
        if (getIntent() != null) {
            String redirectUrl = getIntent().getStringExtra("redirectUrl");
            if (TextUtils.isEmpty(redirectUrl)) {
                return;
            }
            Intent naIntent = new Intent(this, NewWindowActivity.class);
            // redirectUrl is a path relative to the base URL; the new window gets an empty title.
            String newHomeUrl = AppPaths.baseUrl() + redirectUrl;
            naIntent.putExtra(NewWindowActivity.EXTRA_URL, newHomeUrl);
            naIntent.putExtra(NewWindowActivity.EXTRA_TITLE, "");
            startActivity(naIntent);
        }
    }

    public final void selectHomeTab()
    {
        selectTab(0);
        String jsCallback = "javascript:eventCenter.onTabSelected()";
        WFCJavaScriptBridge.launchJSCallBack(homeFragment.getWebView(), jsCallback);
    }


    @Override
    public void onTabTouch(View tab, MotionEvent event)
    {

    }

    /**
     * The bar is updated before the switch; an index outside 0 to 2 still moves the bar and
     * selectedIndex, but switchTab then shows no fragment.
     */
    public final void selectTab(int select)
    {
        tabBar.setSelectedIndex(select);
        switchTab(select);
        selectedIndex = select;
    }

    public WFCFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(WFCFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Does nothing when the fragment is already current. On first use of a tag the current
     * fragment is hidden and the new one added into fragment_holder; later uses hide every tab
     * fragment already registered and show the target. commitAllowingStateLoss lets the change go
     * through even after state was saved, where commit would throw.
     */
    public void showFragment(@NonNull WFCFragment fragment, @NonNull String tag) {
        if (fragment == getCurrentFragment()) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            if (getCurrentFragment() != null) {
                transaction.hide(getCurrentFragment());
            }
            transaction.add(ViewIds.fragment_holder, fragment, tag);
            transaction.show(fragment);
        } else {
            if (fragmentManager.findFragmentByTag("Home") != null) {
                transaction.hide(homeFragment);
            }
            if (fragmentManager.findFragmentByTag("Customer") != null) {
                transaction.hide(customerFragment);
            }
            if (fragmentManager.findFragmentByTag("My") != null) {
                transaction.hide(myFragment);
            }


            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        // currentFragment changes at once, although the committed transaction itself runs later.
        setCurrentFragment(fragment);
    }

    public final void switchTab(int index)
    {
        // Each case recreates its fragment if null, shows it and calls onTabSelected in its page;
        // any Throwable is logged so a failed switch does not end the activity. Other indexes do
        // nothing.
        switch (index) {
            case 0:
                try {
                    if (homeFragment == null) {
                        homeFragment = WFCFragment.newInstance(homeUrl, "Home");
                    }
                    showFragment(homeFragment, "Home");
                    WFCJavaScriptBridge.launchJSCallBack(homeFragment.getWebView(), "javascript:eventCenter.onTabSelected()");
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog(WFCMainActivity.class.getName(), t);
                }
                break;
            case 1:
                try {
                    if (customerFragment == null) {
                        customerFragment = WFCFragment.newInstance(favorUrl, "Customer");
                    }
                    showFragment(customerFragment, "Customer");
                    WFCJavaScriptBridge.launchJSCallBack(customerFragment.getWebView(), "javascript:eventCenter.onTabSelected()");
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog(WFCMainActivity.class.getName(), t);
                }
                break;
            case 2:
                try {
                    if (myFragment == null) {
                        myFragment = WFCFragment.newInstance(mineUrl, "My");
                    }
                    showFragment(myFragment, "My");
                    WFCJavaScriptBridge.launchJSCallBack(myFragment.getWebView(), "javascript:eventCenter.onTabSelected()");
                } catch (Throwable t) {
                    Logger.getInstance().tryCatchLog(WFCMainActivity.class.getName(), t);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
       try {
           // Web history is used first; only a page with no history lets the press count toward
           // leaving. A null or detached fragment makes the press do nothing, and any exception
           // falls through to the exit handling.
           WFCFragment wfcFragment = getCurrentFragment();
           if (wfcFragment != null && !wfcFragment.isDetached()) {
               if (wfcFragment.getWebView().canGoBack()) {
                   wfcFragment.getWebView().goBack();
               } else {
                   handleBackExit();
               }
           }
       } catch (Exception e) {
           e.printStackTrace();
           handleBackExit();
       }
    }

    /**
     * 0 means no earlier press has been recorded.
     */
    public long lastBackTime = 0;

    public final int backPressInterval = 3000;

    // 间隔时间内再按一次返回键才退出
    private void handleBackExit() {
        // Trace with times in ms: a press at 10000 with lastBackTime 0 shows the tip and stores
        // 10000; a press at 12000 is 2000 apart, so the tip is cancelled and the activity closes;
        // a press at 14000 instead is 4000 apart and restarts the wait. A gap of exactly 3000
        // matches neither branch, so that press does nothing.
        if (lastBackTime == 0 || System.currentTimeMillis() - lastBackTime > backPressInterval) {
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.quit_tip), Toast.LENGTH_SHORT);
            lastBackTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastBackTime < backPressInterval) {
            ToastUtils2.cancel();
            super.onBackPressed();
        }
    }
}
