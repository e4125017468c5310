/*
 * Main screen that hosts a bottom tool bar and swaps five tab fragments (home, org, news, market,
 * menu) inside one body container. Each fragment is created on first use, and switching tabs hides
 * the old one instead of removing it. A click travels from onTabClick or onTabDoubleClick into
 * handleTabClick, which checks access, records currentIndex and calls showTabFragment; that method
 * uses the prepare methods to pick or build currentFragment. Push and new intents reach tabs
 * through handleFunctionIntent and selectTabAndJump, and pendingFunctionId carries a sub-page id
 * that the prepare methods consume once. Lifecycle callbacks check login, show the welcome page,
 * register listeners and receivers in initApp, release them in onDestroy, and handle the
 * cast-screen gesture.
 */
package windinfo.android;

import navigation.JumpParam;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RomUtils;
import com.selmetix.base.BaseFragment;
import com.selmetix.base.cache.ToolBarCache;
import com.selmetix.base.config.castscreen.CastScreenResponse;
import com.selmetix.base.config.gps.LoginLocationCheckHelper;
import com.selmetix.base.config.myapp.manager.PushNotifyRequest;
import com.selmetix.base.config.whitepage.WhitePagesManager;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.infolist.fragment.NewsFragment;
import com.selmetix.infolist.fragment.NewsListFragment;
import com.selmetix.init.component.ActivityTracker;
import com.selmetix.init.component.ComponentFactory;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.init.jump.JumpDispatcher;
import com.selmetix.log.activelog.ActiveLogger;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.util.AppLanguageUtils;
import com.selmetix.util.permission.PermissionHelper;
import com.milerix.android.AppStringRes;
import com.milerix.base.bussiness.interfaces.IThemeChangeListener;

import castscreen.CastScreenCallback;

import app.ids.StringRes2;
import app.ids.StyleIds;
import app.ids.DrawableRes2;
import app.ids.ViewIds;
import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.event.EventNames;
import app.tablet.TabletManager;
import app.config.BackgroundCheck;
import app.config.ResourceUtils2;
import app.config.ConfigStore;
import app.config.NumberUtils2;
import app.config.ToastUtils2;
import app.webshell.plugin.ToolBarListener;
import app.wind.callback.PushNotifier;
import pushsetting.PushSettings;
import home.HomeViewIds;
import gesture.ThreeFingerDetector;
import uetool.UEToolHelper;
import stats.ClipboardCountReporter;
import stats.ClipboardEventReporter;
import core.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import bus.MessageBus;
import account.LoginManager2;
import login.LoginApi;
import ralrator.RalraTorApi;
import ralrator.ServiceLocator;
import text.NumberFormatter;
import tabs.NewsFeatureHelper;

import widget.ListViewUtils;

import ui.UINavigationBar;
import ui.UIToolBarView;
import ui.data.ImageViewModel;
import ui.data.TextViewModel;
import ui.listener.IClickListener;
import ui.wui.dialog.CommonAlertDialog;
import ui.wui.dialog.PermissionDialogHelper;

import theme.ThemeUtils;
import theme.ThemeHelper;

import input.MessageParser;

import wind.WMInit;
import wind.android.f9.viewmodel.fund.auth.FundAuthManager;
import wind.android.org.main.fragment.SelfOrgFragmentProxy;
import wind.android.org.org.business.configurable.fragment.BaseQuotationFragment;
import wind.android.org.org.business.popup.FloatViewService;
import wind.android.org.org.business.popup.FloatWindowUtils;
import wind.android.org.org.business.popup.FloatViewModel;
import wind.push.PushInit;

import windinfo.android.bussiness.alice.AliceChatFragment;
import windinfo.android.bussiness.home.HomeFragment;
import windinfo.android.bussiness.info.NewsImplFragment;
import windinfo.android.bussiness.login.LoginManager;
import windinfo.android.bussiness.login.WelcomeFragment;
import windinfo.android.bussiness.login.guide.GuidFragment;
import windinfo.android.bussiness.market.impl.MarketImplFragment;
import windinfo.android.bussiness.menu.MenuFragment;
import windinfo.android.bussiness.menu.bean.UnreadMsgModel;
import windinfo.android.bussiness.setting.WaitDialog;
import windinfo.android.common.BaseMainActivity;
import windinfo.android.common.KeyboardInputDialogJava;
import windinfo.android.common.network.ClipboardCountUploadManager;
import windinfo.android.tablet.EmptyActivity;

public class MainLaunchActivity extends BaseMainActivity implements ToolBarListener, MessageParser, IClickListener {
    /**
     * Login state recorded in each onResume. isLoginStateChanged compares it with the live state,
     * so onNewIntent reloads the theme only when the user logged in or out since the last resume.
     */
    public boolean loggedIn = true;
    /**
     * Shared by all instances. onStop clears it, and the first onResume after that sets it again
     * and puts the IM connection back online, so that switch happens once per return.
     */
    public static boolean isForeground = true;
    public WelcomeFragment welcomeFragment;
    public GuidFragment guidFragment;
    public Fragment selfOrgFragment;
    public HomeFragment homeFragment;
    public NewsImplFragment newsFragment;
    public MarketImplFragment marketFragment;
    public AliceChatFragment aliceChatFragment;
    public MenuFragment menuFragment;
    /**
     * Tab to select on the next onResume. Any value above -1 is applied once and then reset to -1
     * by resetPendingIndex.
     */
    public int pendingIndex = -1;
    /**
     * Sub-page id handed from selectTabAndJump to the next prepareMarketFragment or
     * prepareOrgFragment call. Whichever runs first clears it, so it is applied only once.
     */
    public String pendingFunctionId;
    /**
     * Copied from AppConfigFlags.featureFlag when the class loads, so later changes to that flag
     * are not reflected here.
     */
    public static boolean appConfigFlag = AppConfigFlags.featureFlag;
    public static boolean debugFlag = false;
    /**
     * Language-adjusted context built in attachBaseContext. setTheme writes the theme into it as
     * well, which requires attachBaseContext to have run first.
     */
    public Context baseContext;
    /**
     * Tab fragment currently shown. showTabFragment hides it before switching, and after
     * clearFragments it is null, so nothing is hidden on the next switch.
     */
    public Fragment currentFragment;
    public String mainPath;
    public PushNotifier pushNotifyHelper;
    /**
     * Last tab index that passed the access check in handleTabClick. It is put back on the tool
     * bar when a click is refused, and onItemClick compares it with the touched index.
     */
    public int currentIndex;
    /**
     * Prefix of the per-account ConfigStore key that records whether the account-expiry dialog may
     * still appear; the full key is this prefix followed by AuthData.AccountID.
     */
    public final String expirePrefix = "expire_prefix";
    public final int retryLimit = 10;
    /**
     * Four parallel lists filled by initToolBar and passed to NewsFeatureHelper.setupToolBar by
     * refreshToolBar, so initToolBar has to run before refreshToolBar.
     */
    public ArrayList<Integer> tabIds;
    public ArrayList<Integer> tabNormalIds;
    public ArrayList<Integer> tabSelectedIds;
    public ArrayList<Integer> tabExtraIds;
    /**
     * At most one expiry dialog is kept here. showAccountExpireDialog dismisses the previous one
     * before building a new one.
     */
    public WaitDialog accountExpireDialog;
    /**
     * Supplies the org tab fragment, recognises a restored org fragment in onAttachFragment and
     * has its state reset on every onResume.
     */
    public final RalraTorApi serviceLocator = ServiceLocator.get(RalraTorApi.class);
    /**
     * Registered in initApp and unregistered in onDestroy. On a theme change it recreates the
     * activity so resources are reloaded under the new theme, and any failure is only logged.
     */
    public final IThemeChangeListener themeChangeListener = new IThemeChangeListener() {
        @Override
        public void onThemeChange() {
            try {
                MainLaunchActivity.this.recreate();
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }
    };

    /**
     * Takes a View so it can serve as the cancel listener of the root warning dialog through a
     * method reference; the view is ignored and the whole app exits.
     */
    public static void exitApp(View view) {
        AppUtils.exitApp();
    }

    /**
     * Confirm action of the root warning dialog. It only dismisses the dialog, so the user keeps
     * using the app.
     */
    public static void dismissDialog(CommonAlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Returns true when a new NewsImplFragment had to be built, so showTabFragment adds it instead
     * of showing it. On the first visit it returns true; on later visits it returns the argument
     * unchanged, normally false.
     */
    public final boolean prepareNewsFragment(boolean needAdd) {
        if (newsFragment == null) {
            newsFragment = new NewsImplFragment();
            needAdd = true;
        }
        currentFragment = newsFragment;
        return needAdd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen can ask for the status bar colour to be reapplied, and this happens
        // whatever the request code.
        if (data != null && data.getExtras() != null) {
            if ("refresh".equals(data.getExtras().getString("refreshTheme"))) {
                this.setWindInfoStatusBarColor();
            }
            // 500 is the pay request. Only a PayResult of "3" counts
            // as success. Any other non-empty value shows the failure toast, and an empty value
            // shows nothing.
            if (requestCode == 500 && resultCode == RESULT_OK) {
                String payResult = data.getStringExtra("PayResult");
                if (!TextUtils.isEmpty(payResult)) {
                    if ("3".equals(payResult)) {
                        UserActionTracker.track("MARKET_SHSC_UNLOCK_SUCCESS");
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.payment_success));
                    } else {
                        ToastUtils2.show(ResourceUtils2.getString(StringRes2.payment_failed));
                    }
                }
            }

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // RECOVERY_STATUS lets onCreate tell a system-restored launch from a fresh one, and
        // LAST_SELECTED_INDEX is the tab that restore path reselects.
        outState.putBoolean("RECOVERY_STATUS", true);
        outState.putInt("LAST_SELECTED_INDEX", toolBar.selectedIndex);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View getBackView() {
        return null;
    }

    /**
     * Builds one transaction: the current fragment is hidden and capped at STARTED, the target is
     * chosen by index, then it is either added when new or shown and raised to RESUMED. An index
     * outside 0 to 4 leaves currentFragment unchanged, so the same fragment is hidden and shown
     * again in that transaction.
     */
    public void showTabFragment(int index) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (this.currentFragment != null) {
                transaction.hide(currentFragment);
                if (isFragmentAdded(currentFragment)) {
                    // Capping a hidden tab at STARTED keeps it from staying resumed in the
                    // background. The isAdded check is needed because FragmentManager rejects
                    // setMaxLifecycle for a fragment it does not hold.
                    transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
                }
            }
            // Set to true only when this call built a new instance; it decides between add and
            // show below.
            boolean fragmentCreated = false;
            switch (index) {
                case 0:
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        fragmentCreated = true;
                    }
                    currentFragment = homeFragment;
                    // Tabs 0, 1 and 3 ask the PushNotifier to show its notice; tabs 2 and 4 do
                    // not.
                    this.showPushNotify(PushNotifyRequest.homeIndex);
                    break;
                case 1:
                    fragmentCreated = this.prepareOrgFragment(fragmentCreated);
                    this.showPushNotify(1);
                    break;
                case 2:
                    fragmentCreated = this.prepareNewsFragment(fragmentCreated);
                    break;
                case 3:
                    fragmentCreated = this.prepareMarketFragment(fragmentCreated);
                    this.showPushNotify(3);
                    break;
                case 4:
                    if (menuFragment == null) {
                        menuFragment = new MenuFragment();
                        fragmentCreated = true;
                    }
                    currentFragment = menuFragment;
                    break;
            }

            if (currentFragment != null) {
                if (fragmentCreated) {
                    // The tag is the class's simple name, so each tab class is stored in the
                    // container under its own name.
                    transaction.add(HomeViewIds.home_body, currentFragment, currentFragment.getClass().getSimpleName());
                } else {
                    transaction.show(currentFragment);
                    if (isFragmentAdded(currentFragment)) {
                        transaction.setMaxLifecycle(currentFragment, Lifecycle.State.RESUMED);
                    }
                }
                // Every switch through here resets the org proxy to child page 0.
                // handleFunctionIntent relies on this order, setting its tabIndex page after the
                // click has run.
                if (index == 1 && selfOrgFragment != null && selfOrgFragment instanceof SelfOrgFragmentProxy) {
                    ((SelfOrgFragmentProxy) selfOrgFragment).setChildPage(0);
                }
                // Allowing state loss lets a tab switch go through even after onSaveInstanceState,
                // at the cost that the change may not survive a restore.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * Empty hook called by handleTabClick after currentIndex and the tool bar selection are
     * updated and before the fragment switch.
     */
    public void onTabChanged(int index) {

    }

    /**
     * Adds a fragment to the same home_body container the tabs use; the welcome page enters this
     * way and stays until handleTabClick removes it on tab 0.
     */
    public void addFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(HomeViewIds.home_body, fragment, fragment.getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    public void hideFragment(Fragment fragment) {
        // A null fragment is ignored, so callers can pass fields that were never created.
        if (fragment == null) return;
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment == null) return;
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    /**
     * Removes each tab fragment in its own transaction and nulls its field, so the next
     * showTabFragment builds fresh instances; currentFragment is nulled so there is nothing stale
     * to hide. The AliceChat, welcome and guide fragments are left alone.
     */
    private void clearFragments() {
        try {
            if (homeFragment != null) {
                removeFragment(homeFragment);
                homeFragment = null;
            }
            if (selfOrgFragment != null) {
                removeFragment(selfOrgFragment);
                this.selfOrgFragment = null;
            }
            if (marketFragment != null) {
                removeFragment(marketFragment);
                this.marketFragment = null;
            }
            if (newsFragment != null) {
                removeFragment(newsFragment);
                this.newsFragment = null;
            }
            if (menuFragment != null) {
                removeFragment(menuFragment);
                this.menuFragment = null;
            }
            this.currentFragment = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the login state differs from the value recorded in onResume; for example, recorded
     * true and now logged out gives true.
     */
    public final boolean isLoginStateChanged() {
        return this.loggedIn != LoginManager2.getInstance().isLoggedIn();
    }

    /**
     * Replaces the content of main_body, a different container from the tabs' home_body. The
     * cached market and news references are dropped unless the shown fragment is of that type, so
     * later tab visits build new instances.
     */
    @Override
    public void showFragments(BaseFragment fragment) {
        setFragment(fragment);
        FragmentTransaction transaction = mFragMgr.beginTransaction();
        transaction.replace(ViewIds.main_body, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        if (!(fragment instanceof MarketImplFragment)) {
            this.marketFragment = null;
        }
        if (!(fragment instanceof NewsImplFragment)) {
            this.newsFragment = null;
        }
    }

    /**
     * With null it builds a WelcomeFragment, keeps it, fills its arguments from the intent and
     * adds it. With an existing fragment it only refreshes the arguments and does not add it
     * again.
     */
    public void showWelcome(WelcomeFragment fragment) {
        if (fragment == null) {
            fragment = new WelcomeFragment();
            this.welcomeFragment = fragment;
            this.initWelcomeFragment(fragment, false);
            this.addFragment(fragment);
            return;
        }
        this.initWelcomeFragment(fragment, false);
    }

    /**
     * The flag is written into the activity's own intent before the extras are copied, so it
     * travels in the fragment arguments and also stays on the intent for later reads.
     */
    public final void initWelcomeFragment(WelcomeFragment fragment, boolean noAddSplash) {
        Logger.getInstance().writeLog("push", "MainLaunchActivity---initWelcomeFragment----------");
        Intent intent = getIntent();
        intent.putExtra("isSplashNoAdd", noAddSplash);
        fragment.setArguments(intent.getExtras());
    }

    public boolean isFragmentAdded(Fragment fragment) {
        return fragment == null ? false : fragment.isAdded();
    }

    /**
     * Consumes pendingFunctionId. An existing fragment jumps to the target tab at once, while a
     * new one only has the target set before it is added.
     */
    public boolean prepareMarketFragment(boolean needAdd) {
        if (marketFragment == null) {
            marketFragment = new MarketImplFragment();
            needAdd = true;
        }

        if (!TextUtils.isEmpty(pendingFunctionId)) {
            marketFragment.setTargetTab(pendingFunctionId);
            pendingFunctionId = null;
            if (!needAdd) {
                marketFragment.jumpToTargetTab();
            }
        }

        currentFragment = marketFragment;
        return needAdd;
    }

    /**
     * The org fragment comes from the service locator. A pending id is passed as a "functionId"
     * argument bundle, even to an existing fragment, replacing whatever arguments it had.
     */
    public boolean prepareOrgFragment(boolean needAdd) {
        if (selfOrgFragment == null) {
            selfOrgFragment = serviceLocator.getFragment();
            needAdd = true;
        }

        if (!TextUtils.isEmpty(pendingFunctionId)) {
            Bundle bundle = new Bundle();
            bundle.putString("functionId", pendingFunctionId);
            pendingFunctionId = null;
            selfOrgFragment.setArguments(bundle);
        }

        currentFragment = selfOrgFragment;
        return needAdd;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (selfOrgFragment == null && serviceLocator.isRalraTorFragment(fragment)) {
            selfOrgFragment = fragment;
        } else if (aliceChatFragment == null && fragment instanceof AliceChatFragment) {
            aliceChatFragment = (AliceChatFragment) fragment;
        } else if (newsFragment == null && fragment instanceof NewsImplFragment) {
            newsFragment = (NewsImplFragment) fragment;
        } else if (marketFragment == null && fragment instanceof MarketImplFragment) {
            marketFragment = (MarketImplFragment) fragment;
        } else if (menuFragment == null && fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            ActiveLogger.INSTANCE.log("appLauncher", "MainLauncher onCreate", "start");
            super.onCreate(savedInstanceState);
            Logger.getInstance().writeLog("push", "MainLaunchActivity---onCreate----");
            // Without a login the activity marks EmptyActivity as needing login, opens the login
            // screen, still runs initApp and then finishes itself.
            if (!LoginManager.instance.checkLogin(null)) {
                EmptyActivity.Companion.setLoginRequired(true);
                LoginApi.instance.navigateToLogin(this, new JumpParam());
                this.initApp();
                finish();
                return;
            } else {
                // On a system restore the restored tab fragments are removed through
                // resetFragments and the saved tab is selected again, so the tabs are rebuilt
                // rather than reused.
                if (savedInstanceState != null && savedInstanceState.getBoolean("RECOVERY_STATUS", false)) {
                    this.initApp();
                    this.resetFragments();
                    this.selectTab(savedInstanceState.getInt("LAST_SELECTED_INDEX", 0));
                } else {
                    Intent intent = this.getIntent();
                    if (intent != null) {
                        // A missing extra counts as true. The extra is set back to true right
                        // after reading, so a false value skips the welcome page only once and
                        // later reads of this intent see true.
                        boolean showWelcome = intent.getBooleanExtra("showWelcome", true);
                        intent.putExtra("showWelcome", true);
                        if (!showWelcome) {
                            this.initApp();
                            this.selectTab(0);
                        } else {
                            this.showWelcome(welcomeFragment);
                            this.initApp();
                        }
                    } else {
                        this.showWelcome(welcomeFragment);
                        this.initApp();
                    }
                }
                // Runs on both logged-in paths so the tool bar matches the current window mode
                // from the start.
                adjustToolBarLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

        ActiveLogger.INSTANCE.log("appLauncher", "MainLauncher onCreate","end");

        // Only on a fresh creation. The float window starts when POP_UP_STOCKS is longer than 3
        // characters, showPopUpSw is on, the service is not running and overlay permission is
        // granted; an empty string of length 0 skips it.
        if (savedInstanceState == null) {
            String popUpStocks = ConfigStore.getInstance().getString("POP_UP_STOCKS", "");
            if (popUpStocks.length() > 3 && ConfigStore.getInstance().getBoolean("showPopUpSw", false)) {
                FloatWindowUtils instance = FloatWindowUtils.INSTANCE;
                if (!instance.isServiceRunning(this, "FloatViewService")) {
                    if (instance.hasOverlayPermission(this)) {
                        FloatViewService.init();
                        FloatViewModel floatViewModel = FloatViewModel.INSTANCE;
                        // The show state is set to true only when it is unset or false, and the
                        // popup data is then cleared.
                        if (floatViewModel.getShowState().getValue() == null || !(Boolean) floatViewModel.getShowState().getValue()) {
                            floatViewModel.getShowState().setValue(true);
                        }

                        floatViewModel.getPopupData().setValue(null);
                    }
                }
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
        // The IM manager is told to go online in background only when BackgroundCheck reports the
        // whole app in the background, but isForeground is cleared on every stop.
        if (BackgroundCheck.isInBackground(this)) {
            WMInit iwindManager = WMInit.sWMInit;
            if (iwindManager != null) {
                iwindManager.setIMBackstageOnline();
            }
        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the app language and keeps it, so setTheme can apply
        // themes to it too.
        this.baseContext = AppLanguageUtils.attachLanguage(newBase);
        super.attachBaseContext(this.baseContext);
    }

    @Override
    public void setTheme(int resId) {
        baseContext.setTheme(resId);
        super.setTheme(resId);
    }

    @Override
    public void onDestroy() {
        // Fragments are removed before super.onDestroy. The receiver is unregistered only outside
        // lite mode, which mirrors the registration in initApp.
        clearFragments();
        super.onDestroy();
        if (!NewsFeatureHelper.isLiteMode()) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
            }
        }

        try {
            // Removes the theme listener registered in initApp; any failure is only logged so the
            // rest of destruction continues.
            AppContextHolder.getInstance().unregister(IThemeChangeListener.class);
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), th);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Records the login state that isLoginStateChanged compares against in onNewIntent.
            this.loggedIn = LoginManager2.getInstance().isLoggedIn();
            this.serviceLocator.resetState();
            PushInit.doPushPermission(this);
            // Applies a tab requested while the activity was away, then clears the request so it
            // is not applied again.
            int localpendingIndex = this.pendingIndex;
            if (localpendingIndex > -1) {
                this.selectTab(localpendingIndex);
                this.resetPendingIndex();
            }

            // Registers for cast-screen responses only when the feature is on and not already
            // registered; onPause unregisters, so the pair follows the resume and pause cycle.
            if (AppConfigFlags.castScreenEnabled && !MessageChannel.getDefault().isRegistered(this)) {
                MessageChannel.getDefault().register(this);
            }
            if (SkyProcessor.isLoggedIn()) {
                AuthData authData = SkyProcessor.getInstance().getAuthData();
                // The expiry dialog appears only when RemainDays is exactly 10 and this account's
                // stored flag is still true, the default. For example, RemainDays 9 shows nothing,
                // and after confirm the flag is false.
                if (authData != null && authData.RemainDays == 10 && ConfigStore.getInstance().getBoolean(this.expirePrefix + authData.AccountID, true)) {
                    showAccountExpireDialog();
                }
                // Opens the download page once when one is pending, downloading is allowed and
                // lite mode is off; showDownloadPage clears the pending flag.
                if (LoginManager2.getInstance().hasPendingDownload() && LoginManager2.getInstance().isDownloadAllowed() && !NewsFeatureHelper.isLiteMode()) {
                    showDownloadPage();
                }
            }

            // False here means onStop ran since the last resume; the flag is set again and the IM
            // connection goes back online.
            if (!isForeground) {
                Logger.getInstance().writeLog("iwindSetStatusError", this.getClass().getSimpleName() + " onResume()，switchToForeground.");
                isForeground = true;
                WMInit.sWMInit.setIMOnLine(false);
            }
            // Hides any open soft keyboard when the screen comes back, but only if a view holds
            // focus.
            InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr != null && inputMgr.isActive() && getCurrentFocus() != null) {
                inputMgr.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            WhitePagesManager.instance.getAccountData();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    @Override
    public void onPause() {
        // Unregisters the cast-screen channel under the same flag used to register it, and sends
        // the widget refresh broadcast on every pause.
        super.onPause();
        if (AppConfigFlags.castScreenEnabled) {
            if (MessageChannel.getDefault().isRegistered(this)) {
                MessageChannel.getDefault().unregister(this);
            }
        }
        sendRefreshWidgetBroadcast();
    }

    public final void sendRefreshWidgetBroadcast() {
        Intent intent = new Intent();
        intent.setAction("windinfo.android.widget.refreshclick");
        sendBroadcast(intent);
    }

    /**
     * The id is stored before setIndex so that a tab switch started from there finds it in the
     * prepare methods. Without a tool bar nothing is stored.
     */
    public void selectTabAndJump(int index, String functionId) {
        if (toolBar == null) return;

        pendingFunctionId = functionId;

        this.toolBar.setIndex(index);
    }

    public void showDownloadPage() {
        // The URL joins the server address for that key, the download page path and the user's
        // wid. The pending flag is cleared so the page opens only once.
        String url = ServerConfig.getInstance().getServerUrl("wx.vendor.example") + "/Vendor.Mobile/download.html?wid=" + SkyProcessor.getInstance().getWindId();
        ARouter.getInstance().build("/windinfo/congfigWebview").withString("stock_commom_url", url).navigation(this);
        LoginManager2.getInstance().setPendingDownload(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For key code 4 on press, super gets the first chance. If it does not consume the event,
        // the home screen is launched instead of closing this activity; if that launch fails, the
        // event falls through to super again.
        if ((event.getKeyCode() == 4) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (super.dispatchKeyEvent(event)) {
                return true;
            }
            Intent home = new Intent();
            try {
                home.setAction(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
            } catch (Exception e) {
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is fed to the three-finger detector only when cast screen is enabled, and it
        // is always passed on to super.
        if (AppConfigFlags.castScreenEnabled) {
            threeFingerDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A three-finger slide anywhere on the screen starts castScreen for the current tab.
     */
    public final ThreeFingerDetector threeFingerDetector = new ThreeFingerDetector(new ThreeFingerDetector.Listener() {
        @Override
        public void onThreeFingerSliding() {
            MainLaunchActivity.onThreeFingerSwipe(MainLaunchActivity.this);
        }
    });

    public static void onThreeFingerSwipe(MainLaunchActivity activity) {
        activity.castScreen();
    }

    @Override
    public void onScreenSizeChange() {
        // Logs both the activity and the application configuration, then lays out the tool bar
        // again for the new size before super runs.
        String message1 = this.getResources().getConfiguration().toString();
        String message2 = this.getApplication().getResources().getConfiguration().toString();
        Logger.getInstance().writeLog("ScreenSizeChange", "onScreenSizeChange newConfig1 = " + message1);
        Logger.getInstance().writeLog("ScreenSizeChange", "onScreenSizeChange configapplication newConfig1 = " + message2);
        adjustToolBarLayout();
        super.onScreenSizeChange();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads, such as in onLaunchStateChanged and
        // initWelcomeFragment, see this intent.
        this.setIntent(intent);

        Logger.getInstance().writeLog("push", "MainLaunchActivity-onNewIntent");
        // Only a "webSetting" function is handled by handleFunctionIntent. Otherwise, a logged-in
        // user gets the generic jump, a mainTabId selects a tab, and a changed login state reloads
        // the theme.
        boolean isSuccessfulLaunch = this.handleFunctionIntent(intent);
        if (isSuccessfulLaunch) {
            Logger.getInstance().writeLog("push", "processNewIntent");
        } else {
            boolean isLoginFromThird5TH = SkyProcessor.isLoggedIn();
            if (isLoginFromThird5TH) {
                Logger.getInstance().writeLog("push", "onNewIntent onIntentJump");
                Bundle bundle = intent.getExtras();
                JumpDispatcher.instance.dispatch(this, bundle);
            }

            int tab = intent.getIntExtra("mainTabId", -1);
            if (tab != -1) {
                // handleTabClick reads the tab from the view tag, so the tag must be set first;
                // for example, mainTabId 3 becomes tag 3 and shows the market tab.
                this.toolBar.setTag(tab);
                onTabClick(this.toolBar, (MotionEvent) null);
            }
            if (this.isLoginStateChanged()) {
                this.reloadTheme();
            }
        }
    }

    /**
     * Order matters: the theme is applied, fragments are dropped, the tool bar is rebuilt and
     * resized, and reselecting the current tab then builds fresh fragments under the new theme.
     */
    public final void reloadTheme() {
        ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
        this.clearFragments();
        this.refreshToolBar();
        this.toolBar.changeSize(UIScreen.getScreenSize(this));
        this.selectTab(this.toolBar.selectedIndex);
        this.setWindInfoStatusBarColor();
    }

    public final void showAccountExpireDialog() {
        try {
            if (accountExpireDialog != null) {
                accountExpireDialog.dismiss();
            }
            View contentView = LayoutInflater.from(this).inflate(LayoutRes2.account_invalidate_dialog_layout, null);
            TextView contentTV = contentView.findViewById(ViewIds.invalidate_content_id);
            String prefix = ResourceUtils2.getString(StringRes2.account_expire_text);
            // The expiry text is a format string filled with the formatted expiry value.
            String expireTips = String.format(prefix, NumberFormatter.formatExpireValue());
            contentTV.setText(expireTips);

            contentView.findViewById(ViewIds.confirm_id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (accountExpireDialog != null) {
                        accountExpireDialog.dismiss();

                        try {
                            AuthData authData = SkyProcessor.getInstance().getAuthData();
                            if (authData != null) {
                                // Storing false under this account's key stops the check in
                                // onResume from showing the dialog again for this account.
                                ConfigStore.getInstance().putBoolean(expirePrefix + authData.AccountID, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                        }

                    }
                }
            });

            // The dialog is cancelable, and cancelling does not write the flag, so it returns on
            // the next resume while RemainDays is still 10.
            accountExpireDialog = new WaitDialog(this, 0, 0, contentView, StyleIds.SimpleDialogTheme);
            accountExpireDialog.setCancelable(true);
            accountExpireDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

    }

    /**
     * Returns true for any "webSetting" function, even when finalTag is missing (-1) or not one of
     * 1 to 4 and nothing is navigated. For any other function it returns false.
     */
    public boolean handleFunctionIntent(Intent intent) {
        String func = intent.getStringExtra("functionId");
        Logger.getInstance().writeLog("push", "MainLanchActivity----processNewIntent=" + func);
        if ("webSetting".equals(func)) {
            UserActionTracker.track(EventNames.pushFuncClick);
            String tabId = intent.getStringExtra("tabId");
            Logger.getInstance().writeLog("push", "MainLanchActivity----onNewIntent----tabId=" + tabId);
            int finalTag = intent.getIntExtra("finalTag", -1);
            if (finalTag != -1) {
                if (finalTag == 3) {
                    // If the market tab is already selected, the sub-tab jump happens directly.
                    // Otherwise it goes through selectTabAndJump, so prepareMarketFragment applies
                    // the id during the switch.
                    if (this.toolBar.selectedIndex == 3) {
                        if (this.marketFragment != null) {
                            this.marketFragment.setTargetTab(tabId);
                            this.marketFragment.jumpToTargetTab();
                        }
                    } else {
                        this.selectTabAndJump(3, tabId);
                        this.toolBar.setTag(finalTag);
                    }
                } else if (finalTag == 2) {
                    // The tab is clicked first so the news fragment exists before jumpTab; if it
                    // is still null, only a log line is written.
                    Logger.getInstance().writeLog("push", "MainLanchActivity----to newsfragment=" + finalTag);
                    this.toolBar.setTag(finalTag);
                    onTabClick(this.toolBar, (MotionEvent) null);
                    if (this.newsFragment != null) {
                        this.newsFragment.jumpTab(tabId);
                    } else {
                        LogHelper.d("info", "跳转至资讯Tab时，infoFragment is null");
                    }
                } else if (4 == finalTag) {
                    this.toolBar.setTag(finalTag);
                    onTabClick(this.toolBar, (MotionEvent) null);
                    if (this.menuFragment != null) {
                        this.menuFragment.onPushJump();
                    }
                } else if (finalTag == 1) {
                    this.toolBar.setTag(finalTag);
                    onTabClick(this.toolBar, (MotionEvent) null);
                    if (selfOrgFragment != null && selfOrgFragment instanceof SelfOrgFragmentProxy) {
                        int tabIndex = intent.getIntExtra("tabIndex", 0);
                        ((SelfOrgFragmentProxy)selfOrgFragment).setChildPage(tabIndex);
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Works only on tabs 1 to 3 when that tab's fragment exists; tabs 0 and 4 do nothing. Progress
     * is shown first and hidden when onReceiveCastScreen gets the response.
     */
    public final void castScreen() {
        try {
            int currentIx = this.toolBar.selectedIndex;
            switch (currentIx) {
                case 1:
                    if (selfOrgFragment != null && selfOrgFragment instanceof CastScreenCallback) {
                        showProgressMum();
                        ((CastScreenCallback) selfOrgFragment).doCastScreen();
                    }
                    break;
                case 2:
                    if (this.newsFragment != null) {
                        showProgressMum();
                        this.newsFragment.doCastScreen();
                    }
                    break;
                case 3:
                    if (marketFragment != null) {
                        showProgressMum();
                        marketFragment.doCastScreen();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

    }

    /**
     * Delivered on the main thread. Progress is hidden even for a null response; result 1 counts
     * as success and any other value as failure.
     */
    @Receiver(
            threadType = ThreadType.MAIN
    )
    public void onReceiveCastScreen(CastScreenResponse response) {
        this.hideProgressMum();
        if (response == null) return;
        this.showCastScreenResult(response.result == 1);
    }

    @Override
    public void onLaunchStateChanged(int state) {
        // Only state 0 acts. It marks the launch, dispatches the launch intent's extras, tracks
        // whether push is enabled with user type "inst" for logged-in users or "open" otherwise,
        // and clears the fund auth callbacks.
        if (state == 0) {
            LoginManager2.markLaunched();
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                JumpDispatcher.instance.dispatch(this, extras);
            }
            boolean isPushEnabled = PushSettings.isPushEnabled(this);
            String userType;
            if (LoginManager2.getInstance().isLoggedIn()) {
                userType = "inst";
            } else {
                userType = "open";
            }
            if (isPushEnabled) {
                UserActionTracker.track(EventNames.launchPushEnabled, new SkyUserAction.ParamItem("UserType", userType));
            } else {
                UserActionTracker.track(EventNames.launchPushDisabled, new SkyUserAction.ParamItem("UserType", userType));
            }
            resetFundAuth();
        }
    }

    @Override
    public void onLaunchStart() {
    }

    @Override
    public void onLaunchEnd() {
    }

    public final void resetFundAuth() {
        FundAuthManager.getInstance().setAuthCallback(null);
        FundAuthManager.getInstance().setAuthListener(null);
    }

    public final void resetPendingIndex() {
        this.pendingIndex = -1;
    }

    public void selectTab(int index) {
        this.toolBar.setIndex(index);
    }

    /**
     * In magic window mode the tool bar becomes a vertical left column 70dp wide, or 50dp when the
     * screen is under 500dp (480dp gives 50dp). Otherwise it is a 46dp bottom bar. Passing 0 to
     * addRule clears the rule from the other mode.
     */
    public void adjustToolBarLayout() {
        if (TabletManager.INSTANCE.isMagicWindowMode(this.getApplicationContext())) {
            int leftWidth = 70;
            if (UIScreen.getScreenWidthDp(this) < 500) {
                leftWidth = 50;
            }
            toolBar.setOrientation(LinearLayout.VERTICAL);
            toolBar.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.width = NumberUtils2.dp2px(leftWidth);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            toolBar.setLayoutParams(params);

            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            containerParams.addRule(RelativeLayout.ABOVE, 0);
            containerParams.addRule(RelativeLayout.RIGHT_OF, ViewIds.toolbar);
            container.setLayoutParams(containerParams);

            // The left content padding equals the column width so content is not drawn under the
            // side tool bar.
            UIScreen.setContentPadding(this, NumberUtils2.dp2px(leftWidth), 0, 0, 0);
        } else {
            toolBar.setOrientation(LinearLayout.HORIZONTAL);
            toolBar.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = NumberUtils2.dp2px(46);
            toolBar.setLayoutParams(params);

            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            containerParams.addRule(RelativeLayout.ABOVE, ViewIds.line);
            containerParams.addRule(RelativeLayout.RIGHT_OF, 0);
            container.setLayoutParams(containerParams);

            UIScreen.setContentPadding(this, 0, 0, 0, 0);

        }
    }

    public final void refreshToolBar() {
        NewsFeatureHelper.setupToolBar(toolBar, tabIds, tabNormalIds, tabSelectedIds, tabExtraIds, this);
    }

    /**
     * Builds new lists on every call, has NewsFeatureHelper fill them, then applies them to the
     * tool bar; without a tool bar it returns before touching the lists.
     */
    public void initToolBar(boolean reset) {
        if (toolBar == null) return;
        tabIds = new ArrayList<>();
        tabNormalIds = new ArrayList<>();
        tabSelectedIds = new ArrayList<>();
        tabExtraIds = new ArrayList<>();
        NewsFeatureHelper.fillTabLists(tabIds, tabNormalIds, tabSelectedIds, tabExtraIds);
        refreshToolBar();
    }

    /**
     * Registered in initApp for local USER_ACTION broadcasts outside lite mode. It reads
     * IWIND_UNREAD (default 0), badges tab 4 at its top right and posts the count on the
     * MessageBus; errors are only logged.
     */
    public final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public synchronized void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    int unreadCount = intent.getIntExtra("IWIND_UNREAD", 0);
                    // 更新ToolBar
                    toolBar.setSmallIconNoCount(4, null, new TextViewModel("" + unreadCount), UIToolBarView.IconAlignment.RIGHT_TOP);
                    // 发出MessageBus消息
                    MessageBus.getDefault().post(new UnreadMsgModel(unreadCount));
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.MainLaunchActivity$4", e);
            }
        }
    };

    @Override
    public void onTabClick(View v, MotionEvent event) {
        this.handleTabClick(v, event, false);
    }

    @Override
    public void onTabDoubleClick(View v, MotionEvent event) {
        // Double-tapping while news is already the current tab refreshes it first, then the usual
        // tab handling runs.
        Fragment fragment = currentFragment;
        NewsFragment news = newsFragment;
        if (news != null && fragment == news) {
            news.refreshDataWithDoubleClick();
        }
        this.handleTabClick(v, event, true);
    }

    /**
     * Runs on every onCreate path, including the one that finishes for login. It fills the shared
     * ToolBarCache models, builds the tool bar, starts quotes, registers the receiver and theme
     * listener, sends clipboard reports and checks for root.
     */
    public final void initApp() {
        ActiveLogger.INSTANCE.log("appLauncher", "MainLauncher onCreateProxy","start");
        this.mainPath = getIntent().getStringExtra("main_path");
        if (ConfigStore.getInstance().getBoolean("isShowUETool", false)) {
            UEToolHelper.show(500);
        }

        ToolBarCache.backText = new TextViewModel("", -855310, -855310, 15, 1);
        ToolBarCache.backText.margin_left = 6;
        // The back button image follows the style type, with the white variant for the white
        // style.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) {
            ToolBarCache.backImage = new ImageViewModel(DrawableRes2.back_btn_white, DrawableRes2.back_btn_click, UINavigationBar.DEF_BAR_HEIGHT, UINavigationBar.DEF_BAR_HEIGHT);
        } else {
            ToolBarCache.backImage = new ImageViewModel(DrawableRes2.back_btn, DrawableRes2.back_btn_click, UINavigationBar.DEF_BAR_HEIGHT, UINavigationBar.DEF_BAR_HEIGHT);
        }

        this.initToolBar(false);
        int homeIcon = ThemeUtils.pickRes(DrawableRes2.common_home, DrawableRes2.common_home_white);
        ToolBarCache.homeImage = new ImageViewModel(homeIcon, homeIcon);
        ToolBarCache.homeText = new TextViewModel("", -855310, -855310, 15, 1);
        QuoteManager.getInstance().init();

        // 注册用户行为监听广播
        if (!NewsFeatureHelper.isLiteMode()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("wind.android.iwind.USER_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(unreadReceiver, intentFilter);
        }

        ClipboardCountReporter.getInstance().report();
        ClipboardEventReporter.getInstance().report();
        ClipboardCountUploadManager.getInstance().uploadCachedCategory(2);
        // 监听主题变化
        AppContextHolder.getInstance().register(IThemeChangeListener.class, themeChangeListener);

        // 检查设备Root信息
        checkRootDevice();
        ActiveLogger.INSTANCE.log("appLauncher", "MainLauncher onCreateProxy","end");
    }

    /**
     * Skipped when the root check is disabled. On a rooted device the warning's cancel exits the
     * app and confirm only closes it; failures are logged.
     */
    public final void checkRootDevice() {
        try {
            if (!AppContextHolder.isRootCheckSkipped()) {
                boolean isRooted = DeviceUtils.isDeviceRooted();
                if (isRooted) {
                    CommonAlertDialog dialog = CommonAlertDialog.createDialog(ResourceUtils2.getString(StringRes2.tips), ResourceUtils2.getString(StringRes2.device_root_message));
                    dialog.setCancelListener(MainLaunchActivity::exitApp);
                    dialog.setConformListener((view) -> {
                        dismissDialog(dialog, view);
                    });
                    dialog.showDialog(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

    }

    /**
     * Same as clearFragments; used by the restore path in onCreate.
     */
    public final void resetFragments() {
        clearFragments();
    }

    @Override
    public void onItemClick(View view, MotionEvent event, int touchIndex) {
        Logger.getInstance().writeLog("MainLaunchActivity_onItemClick", "currentIndex: " + currentIndex + ", touchIndex: " + touchIndex);
        Logger.getInstance().writeLog("MainLaunchActivity_onItemClick", "isWindowForLeftRight: " + UIScreen.isWindowForLeftRight(this));
        Logger.getInstance().writeLog("MainLaunchActivity_onItemClick", "isEnableMagicWindow: " + UIScreen.isEnableMagicWindow(this));
        Logger.getInstance().writeLog("MainLaunchActivity_onItemClick", "Configuration: " + getResources().getConfiguration().toString());

        // 华为独立AliceChat点击事件，直接跳转AliceChat
        if (RomUtils.isHuawei()) {
            // On Huawei devices with ALICE_CHAT_FULL_SCREEN_VALUE set to 1, touching index 2 opens
            // AliceChat as its own page and returns before the normal tool bar handling.
            int aliceChatFullScreenFlag = ConfigStore.getInstance().getInt("ALICE_CHAT_FULL_SCREEN_VALUE", 0);
            if (aliceChatFullScreenFlag == 1) {
                if (touchIndex == 2) {
                    ARouter.getInstance().build("/windinfo/aliceChat")
                            .withString("page", "select")
                            .navigation();
                    return;
                }
            }
        }

        // A label of exactly "AliceChat" switches the bars to the white style; any other text
        // label restores the default style.
        if (view instanceof UIToolBarView.TextLayout) {
            UIToolBarView.TextLayout textLayout = (UIToolBarView.TextLayout) view;
            if (textLayout.getLabel() != null && TextUtils.equals(textLayout.getLabel().getText(), "AliceChat")) {
                // 点击AliceChat，底部栏和状态栏切换为白色样式
                updateToolBarStyle(true);
            } else {
                // 恢复底部栏和状态栏的默认样式
                updateToolBarStyle(false);
            }
        }

        // In left-right split mode, changing tabs while an EmptyActivity is tracked finishes every
        // other tracked activity except this one, EmptyActivity and MainActivity.
        if (UIScreen.isWindowForLeftRight(this)) {
            // 左右分屏模式下，切换ToolBar即清理打开的Activity
            if (currentIndex != touchIndex) {
                // The outer loop only checks whether an EmptyActivity is tracked; the inner loop
                // does the finishing, and the break makes it run once.
                for (Map.Entry<String, WeakReference<Activity>> entry : ActivityTracker.getInstance().getActivities().entrySet()) {
                    Activity activity = entry.getValue().get();
                    Logger.getInstance().writeLog("MainLaunchActivity_onItemClick", "activity: " + activity);
                    if (activity instanceof EmptyActivity) {
                        for (Map.Entry<String, WeakReference<Activity>> item : ActivityTracker.getInstance().getActivities().entrySet()) {
                            String key = item.getKey();
                            Activity targetActivity = item.getValue().get();
                            if (targetActivity != null &&
                                    !(targetActivity instanceof MainLaunchActivity) &&
                                    !(targetActivity instanceof EmptyActivity) &&
                                    !(targetActivity instanceof MainActivity)) {
                                // 底部Tab切换时不需要动画
                                targetActivity.overridePendingTransition(0, 0);
                                // The transition is overridden before finish so closing these
                                // pages during a tab switch has no animation.
                                targetActivity.finish();
                            }
                        }
                        break;
                    }
                }
            }
        }

        // The interface's default click handling runs last, after any style change and cleanup.
        ToolBarListener.super.onItemClick(view, event, touchIndex);
        Logger.getInstance().writeLog("MainLaunchActivity_onItemClick", "-------------------------------------------------------------");
    }

    /**
     * The white style first checks access for home index "2", and a refusal leaves the bars
     * unchanged. The default style picks the tool bar colour from the current style type.
     */
    public final void updateToolBarStyle(boolean isWhite) {
        if (isWhite) {
            if (!WhitePagesManager.instance.checkClickAccess(this, "home_index", "2")) {
                return;
            }

            toolBar.setBG(ColorIds.windinfo_bottom_toolbar_bg_w);
            line.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            setWindInfoAliceStatusBarColor();
        } else {
            ListViewUtils.applyLineColor(line);
            toolBar.setBG(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                    ColorIds.windinfo_bottom_toolbar_bg :
                    ColorIds.windinfo_bottom_toolbar_bg_w);
            setWindInfoStatusBarColor();
        }
    }

    /**
     * Fetches the PushNotifier lazily; if none is available, nothing is shown and the lookup is
     * tried again on the next call.
     */
    public final void showPushNotify(int index) {
        if (this.pushNotifyHelper == null) {
            this.pushNotifyHelper = ComponentFactory.get(PushNotifier.class);
        }

        if (this.pushNotifyHelper != null) {
            this.pushNotifyHelper.showPushNotify(this, index);
        }

    }

    // 处理点击事件
    public final void handleTabClick(View view, MotionEvent event, boolean isDoubleClick) {
        // Handles both single and double clicks for the tab stored in the view tag. A null tag
        // throws inside the try, and the error is only logged.
        try {
            // 获取当前点击的TabIndex
            String index = view.getTag().toString();
            int newIndex = NumberUtils2.parseInt(index);

            // 检查白名单权限
            if (!WhitePagesManager.instance.checkClickAccess(this, "home_index", "" + newIndex)) {
                // A refused tab puts the previous selection back on the bar and changes nothing
                // else.
                this.toolBar.setSelectedIndex(this.currentIndex);
                return;
            }

            // 更新索引
            currentIndex = newIndex;
            // 更新底部导航栏选中状态
            this.toolBar.setSelectedIndex(newIndex);
            // 回调主页切换方法
            this.onTabChanged(newIndex);

            switch (newIndex) {
                case 0:
                    // Reaching home removes the welcome and guide pages, shows the home tab, then
                    // offers the notification permission dialog.
                    try {
                        // 移除欢迎页和引导页
                        if (welcomeFragment != null) {
                            this.removeFragment(welcomeFragment);
                            this.welcomeFragment = null;
                        }
                        if (guidFragment != null) {
                            this.removeFragment(guidFragment);
                            this.guidFragment = null;
                        }
                        // 显示首页
                        this.showTabFragment(0);
                        // 检查通知权限
                        this.showNotificationPermissionDialog(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    }

                    break;
                case 1:
                    try {
                        // The static fromTabClick flag is set before the fragment is shown, so it
                        // is already in place when the tab appears.
                        BaseQuotationFragment.fromTabClick = true;
                        // 显示"自选"
                        showTabFragment(1);
                        // Tabs 1 and 3 run the login location check right after the tab is shown.
                        LoginLocationCheckHelper.check(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    }

                    break;
                case 2:
                    try {
                        NewsListFragment.Companion.setFromTabClick(true);
                        // 显示"资讯"
                        showTabFragment(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    }

                    break;
                case 3:
                    try {
                        // 显示"行情"
                        showTabFragment(3);
                        // 检查地址权限
                        LoginLocationCheckHelper.check(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    }

                    break;
                case 4:
                    try {
                        MenuFragment.Companion.setFromTabClick(true);
                        UserActionTracker.track("MENU_CLICK_BOTTOM_MENU");
                        // 显示"我的"
                        showTabFragment(4);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
    }

    @Override
    public void withSkinChanged() {
        // Reapplies the black or white app theme and recolours the divider line.
        ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
        ListViewUtils.applyLineColor(line);
    }

    @Override
    public void onClick(int viewId, Object obj) {
        // An existing welcome page is marked not to show the splash ad and replaces main_body.
        // Otherwise a new one is built with isSplashNoAdd true and added to home_body.
        if (viewId == ViewIds.guid_to_welcome) {
            if (welcomeFragment != null) {
                welcomeFragment.setSplashNoAdd(true);
                this.showFragments(welcomeFragment);
            } else {
                WelcomeFragment fragment = new WelcomeFragment();
                this.welcomeFragment = fragment;
                this.initWelcomeFragment(fragment, true);

                this.addFragment(welcomeFragment);
            }
        }
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    /**
     * DPAD up and down scroll news on ACTION_DOWN only while news is the current tab, and the event
     * is consumed only if the scroll succeeded.
     * Two space releases within 500ms open the keyboard dialog: releases at 1000 and 1400 match,
     * while 1000 and 1600 count as a new first press.
     */
    @Override
    public boolean onInput(@NonNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        Logger.getInstance().writeLog("MainLaunchActivity", "MainLaunchActivity keyCode=" + keyCode);
        Logger.getInstance().writeLog("MainLaunchActivity", "MainLaunchActivity action=" + action);
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (newsFragment != null && currentFragment == newsFragment) {
                    // Scrolling runs only while news is the current tab; if it fails, the event
                    // falls through to the final return false.
                    boolean scrolled = keyCode == KeyEvent.KEYCODE_DPAD_UP ? newsFragment.onKeyUp() : newsFragment.onKeyDown();
                    if (scrolled) {
                        String direction = keyCode == KeyEvent.KEYCODE_DPAD_UP ? "↑" : "↓";
                        Logger.getInstance().writeLog("MainLaunchActivity", "键盘滚动: " + direction);
                        return true; // 消费事件
                    }
                }
                // 如果不是newsFragment或滚动失败，继续处理其他逻辑
            }
        } else if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_SPACE) {
                // Matched only when a first press was recorded within 500ms. The time is not reset
                // after a match, so with releases at 1000, 1400 and 1450, 1400 opens the dialog
                // and 1450 becomes a fresh first press without a new time.
                if (lastKeyTime != 0 && System.currentTimeMillis() - lastKeyTime <= 500) {
                    if (keyCode == lastKeyCode) {
                        Logger.getInstance().writeLog("MainLaunchActivity", "MainLaunchActivity 双击匹配： " + keyCode + " -- lastKeyCode: " + lastKeyCode);
                        // 双击匹配成功
                        new KeyboardInputDialogJava(this).show(getSupportFragmentManager(), "android");
                        lastKeyCode = -1;// 重置记录，避免连续触发
                        return true; // 消费事件
                    } else {
                        Logger.getInstance().writeLog("MainLaunchActivity", "MainLaunchActivity 双击没匹配： " + keyCode + " -- lastKeyCode: " + lastKeyCode);
                        // 双击没匹配，更新第一个键的信息
                        lastKeyCode = keyCode;
                        return false; // 不消费事件
                    }
                } else { // 第一次点击或超时，记录第一个键信息
                    // Only a first press or a timed-out press updates lastKeyTime.
                    lastKeyTime = System.currentTimeMillis();
                    Logger.getInstance().writeLog("MainLaunchActivity", "MainLaunchActivity 第一次点击： " + keyCode + " -- lastKeyCode: " + lastKeyCode);
                    lastKeyCode = keyCode;
                }
            }
        }

        return false; // 不处理键盘事件
    }

    /**
     * -1 means no first press is waiting; a match resets it so a third quick release does not open
     * a second dialog.
     */
    public int lastKeyCode = -1; // 用于记录上次按键
    public long lastKeyTime = 0; // 记录上次按键时间

    /**
     * Shown only on Android 13 and above, when push is enabled and the pre-prompt has never been
     * answered.
     */
    public void showNotificationPermissionDialog(FragmentActivity activity) {
        boolean isPushNotificationOn = PushSettings.isPushEnabled(activity);
        boolean isPermissionAlertAllow = ConfigStore.getInstance().getBoolean("NOTIFICATIONS_PERMISSION_ALERT_ALLOW", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isPushNotificationOn && !isPermissionAlertAllow) {
            PermissionDialogHelper.showPermissionDialog(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, ResourceUtils2.getString(AppStringRes.permission_notifications_alert_tip) + ResourceUtils2.getString(AppStringRes.permission_allow_alert_tip_msg2),
                    (isAllowed) -> this.requestNotificationPermission(activity, isAllowed));
        }
    }

    /**
     * The system request runs only if the user accepted the pre-prompt. The stored flag is set
     * either way, so the pre-prompt appears at most once.
     */
    public final void requestNotificationPermission(FragmentActivity activity, boolean isAllowed) {
        if (isAllowed) {
            PermissionHelper.requestPermission(activity
                    , Manifest.permission.POST_NOTIFICATIONS
                    , new NotificationPermissionCallback(this)
                    , ResourceUtils2.getString(StringRes2.need_notification_permission)
                        + ","
                        + ResourceUtils2.getString(StringRes2.need_notification_permission_open)
            );
        }
        ConfigStore.getInstance().putBoolean("NOTIFICATIONS_PERMISSION_ALERT_ALLOW", true);
    }
}
