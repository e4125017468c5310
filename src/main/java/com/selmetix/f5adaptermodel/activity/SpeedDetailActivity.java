/*
 * Shows a swipeable detail screen for a list of security codes. onCreate takes the codes from a
 * one-shot session hand-off or from saved state and trims long lists around the start index. It
 * then builds the pager adapter, navigation icons and a two-row title, and requests category data
 * for the codes near the current position. Each page selection (onPageSelected) refreshes the
 * title name and attribute tags, the optional T+0 badge, the bottom bar, the manual refresh button
 * and a private-fund qualification dialog, mostly through asynchronous callbacks. Shared fields
 * such as position, currentWindCode, switchingFlag and skipResumeRefresh link the lifecycle,
 * paging and landscape-return paths. Almost every method catches Throwable and logs it, so a
 * failure stops that method partway instead of crashing the screen.
 */
package com.selmetix.f5adaptermodel.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.gps.LoginLocationCheckHelper;
import com.selmetix.category.CategoryQuery;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.common.F5WindTypeCache;
import com.selmetix.f5.common.UperposChecker;
import com.selmetix.f5.common.WindTypeCallback;
import com.selmetix.f5.header.view.charts.trend.uperpos.F5KlineUperposModel;
import com.selmetix.f5.header.view.charts.trend.uperpos.F5TrendUperposModel;
import com.selmetix.f5adaptermodel.fragment.F5CompatibleDetailFragment;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.shell.delegate.Callback;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.dataplatform.DataPlatformRepository;
import com.selmetix.sky.business.faster.model.BaseTableRsp;
import com.selmetix.sky.business.faster.model.Table;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import access.AccessGate;

import adcache.CacheHelper;

import app.config.ClickFilterUtil;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;

import bus.LocalEventBus;

import eventbus.EventCenter;
import eventbus.EventSubscribe;

import feature.NewsFeatureHelper;

import holder.FinanceDataHolder;

import kline.KlineSelected;

import launcher.ActivityLauncher;
import launcher.ActivityResultHandler;

import org.greenrobot.eventbus.ThreadMode;

import pager.SpeedPagerAdapter;

import registry.ActivityRegistry;

import resources.ActionIds;
import resources.AutoDisposer;
import resources.BalanceSheetStringIds;
import resources.ColorIds;
import resources.ConfigIds;
import resources.MiddlewareResourceIds;

import rights.AppUtil;

import scheduler.AsyncRunner;

import sectype.FundCodeUtil;
import sectype.SecTypeChecks;

import speedrefresh.SpeedRefreshManager;

import table.BottomOperateAdapter;
import table.TableCell;

import theme.ThemeUtils;

import tracking.ChatSendSource;

import ui.UIButton;
import ui.bell.DinTextView;
import ui.data.ImageViewModel;
import ui.listener.ConfigurationChangedProvider;
import ui.listener.TouchEventListener;

import viewutil.ListViewUtils;

import wind.android.f5.activity.BaseSpeedActivity;
import wind.android.f5.activity.CurveFilterActivity;
import wind.android.f5.fragment.MessageParser;
import wind.android.f5.fragment.PrivacyAlertDialog;
import wind.android.f5.fragment.SpeedPageFragment;
import wind.android.f5.manager.PrivatePlacementManager;
import wind.android.f5.manager.RequestInfo;
import wind.android.f5.model.StockTypeModel;
import wind.android.f5.model.base.CBaseModel;
import wind.android.f5.util.F5StatKeys;
import wind.android.f5.view.F5ViewPagerScroll;
import wind.android.f5.view.StockTypePopup;
import wind.android.f5.view.adapter.OnStockTypeClickListener;
import wind.android.f5.view.base.CBaseView;
import wind.android.f5.view.base.CStockView;
import wind.android.f5.view.element.F5StockNameTextView;
import wind.android.f5.view.element.SpeedHeaderManager;
import wind.android.f9.activity.base.F5SeriesActivity;
import wind.android.f9.activity.base.F9SeriesActivityV2;
import wind.android.f9.util.FuturesController;
import wind.android.f9.util.FuturesTypeUtil;

/**
 * F5个股详情
 **/
public class SpeedDetailActivity extends BaseSpeedActivity implements F5ViewPagerScroll.PageSelectedListener, TouchEventListener, MessageParser, ConfigurationChangedProvider {
    /**
     * Pixel size of 22dp, computed once when the class loads. It is passed to navigationBar for
     * the search, share and custom-indicator icons so they all share one size.
     */
    public static final int NAV_ICON_SIZE = SizeUtils.dp2px(22F);
    public F5ViewPagerScroll viewPager;
    /**
     * Codes backing the pager after setWindCodeList. A list of more than 100 is cut to a window
     * around the start index, so this array holds at most 100 entries in that case. position
     * indexes into it, and onSaveInstanceState stores it.
     */
    public String[] windCodes;
    /**
     * Index of the shown page. It starts from the intent or saved state, is shifted by trimming in
     * setWindCodeList, and is then updated by onPageSelected whenever the user moves to another
     * in-range page.
     */
    public int position;
    public SpeedPagerAdapter pagerAdapter;
    public DinTextView stockNameView;
    public LinearLayout titleSubLayout;
    public LinearLayout attrLayout;
    public LinearLayout bottomLayout;
    public TextView changeView;
    public TextView tPlusZeroView;
    public StockTypePopup stockTypePopup;
    /**
     * Tab indexes taken from the intent extras, where -1 means none. While one is zero or more,
     * onPageSelected applies it to every fragment that gets selected, not just the first.
     */
    public int selectedTab = -1;
    public int topTabViewEnum = -1;
    /**
     * Non-empty codes from windCodes, in their original order; setWindCodeList only appends to it.
     * refreshPager hands this list to the pager, and onPageSelected checks the page index against
     * its size.
     */
    public final List<String> windCodeList = new ArrayList<>();
    /**
     * Both flags are read once in onCreate from the user's permissions. handleRefreshMessage adds
     * the manual refresh button only when the flag that matches the page's security type is false.
     */
    public boolean hasNavRefresh = false;//是否刷新全局开关
    public boolean hasSecondNavRefresh = false;//是否刷新全局开关
    /**
     * 可能由于切换屏幕方向接下来的onResume()触发的刷新
     */
    public boolean skipResumeRefresh = false;
    /**
     * Matches one character in the basic CJK ideograph range. When an attribute name longer than
     * two characters contains such a character, its tag is sized at 12dp per character. For
     * example, a three-character name becomes 36dp wide instead of the fixed 25dp.
     */
    public final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Gets each new Configuration in onConfigurationChanged. It is exposed read-only through
     * getConfigChangedLiveData to satisfy ConfigurationChangedProvider.
     */
    public final MutableLiveData<Configuration> configChangedLiveData = new MutableLiveData<>();
    /**
     * Code of the page on screen. It is empty until the first page selection and is read by the
     * tag builders, the T+0 request, the touch handlers and the stock type popup.
     */
    public String currentWindCode = "";
    public UIButton refreshButton;
    public View shadeMaskView;
    public Dialog privacyDialog;
    /**
     * Rebuilds the pager pages through notifyDataSetChanged. handleRefreshMessage posts it with a
     * 400 ms delay, and the start of onPageSelected removes any pending post so it does not fire
     * after a page switch.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (pagerAdapter != null) {
                    LogHelper.d("SpeedDetailActivity", "adapter.notifyDataSetChanged()");
                    pagerAdapter.notifyDataSetChanged();
                }
            }catch (Throwable e){
                Logger.getInstance().tryCatchLog(getClass().getName(),e);
            }
        }
    };

    /**
     * Decides whether the landscape view may open. The result is true unless the current code's
     * wind type is -7, -9 or 27, and any exception gives false, so a failed lookup keeps the
     * screen in portrait.
     */
    public boolean realScreenChangeSurrpot() {
        try {
            boolean result = false;
            int windType = FundCodeUtil.getWindType(currentWindCode, null);

            if (-7 != windType && windType != -9 && windType != 27) {
                result = true;
            }
            return result;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return false;
        }
    }

    /**
     * Forces portrait on every resume, because the landscape screen may have changed the
     * orientation. The current page's data is reloaded before super.onResume unless the landscape
     * return already moved the pager. The qualification check then runs again, so returning from
     * another screen re-checks a private fund. If pagerAdapter is missing, the first call throws,
     * and the rest, including the flag reset, is skipped.
     */
    @Override
    public void onResume() {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            final SpeedPageFragment fragment = pagerAdapter.getFragment(position);
            if (!skipResumeRefresh && fragment != null) {
                fragment.refreshData();
            }
            if (bottomBarModel != null) {
                bottomBarModel.onResume();
            }
            super.onResume();

            CBaseModel currentFragment = pagerAdapter.getModel(position);
            checkPrivatePlacement(currentFragment);
            ChatSendSource.setPageFlag(false, "F5");
            // Clearing the flag here means only the single resume that follows a landscape return
            // is skipped.
            skipResumeRefresh = false; //恢复状态
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Pauses the bottom bar model after the base class pauses, the reverse of the order used in
     * onResume.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            if (bottomBarModel != null) {
                bottomBarModel.onPause();
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * 横屏展示详情
     */
    public void startLandscapeDetail(Bundle addBundle) {
        try {
            openLandscapeActivity("", "", "", addBundle);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Opens the landscape view only when realScreenChangeSurrpot allows it; otherwise the call
     * does nothing. The extra bundle is copied first, so the position and date keys set after it
     * override any keys with the same names in that bundle.
     */
    public void openLandscapeActivity(final String setUpDate, final String plateCode, final String mPerformEndDate, Bundle addBundle) {
        try {
            if (realScreenChangeSurrpot()) {
                // Hands the whole code array over through F5Session rather than intent extras.
                // This is the same hand-off that onCreate reads and then clears.
                F5Session.getInstance().setTransferCodes(windCodes);
                Intent intent = new Intent(SpeedDetailActivity.this, F5CompatibleLandscapeDetailsActivity.class);
                if (addBundle != null) {
                    intent.putExtras(addBundle);
                }
                intent.putExtra("position", position);
                intent.putExtra("activity_animation_type", -1);
                intent.putExtra("setUpDate", setUpDate);
                intent.putExtra("plateCode", plateCode);
                intent.putExtra("mPerformEndDate", mPerformEndDate);
                // On RESULT_OK, the landscape screen's "index" moves this pager without animation,
                // defaulting to the current page. switchingFlag keeps the bottom bar for one
                // refresh. skipResumeRefresh is true only when the index differs. For example,
                // current page 3 and returned index 5 give skip = true, because the page change
                // already reloads page 5.
                ActivityLauncher.getInstance().startForResult(SpeedDetailActivity.this, intent, new ActivityResultHandler() {
                    @Override
                    public void handleResult(int resultCode, Intent data) {
                        try {
                            SpeedDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            if (resultCode == RESULT_OK) {
                                int position = data.getIntExtra("index", viewPager.getCurrentPosition());
                                switchingFlag = true;
                                skipResumeRefresh = viewPager.getCurrentPosition() != position;
                                viewPager.setCurrentItem(position, false);
                            }
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog(getClass().getName(),e);
                        }
                    }
                });
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Handles three request codes: 2 posts a trend overlay event, 3 posts a K-line overlay event,
     * and 500 re-checks a paid permission. Any other code is ignored after the base class handles
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 2) {
                // A null intent or an empty "windCode" extra ends the handling without posting
                // anything.
                final String code = null == data ? null : data.getStringExtra("windCode");

                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // The overlay event is posted only after the wind type query calls back, and only
                // when UperposChecker supports the returned code. The event pairs that code with
                // the code on screen.
                F5WindTypeCache.Companion.getInstance().queryType(code, new WindTypeCallback() {
                    @Override
                    public void getType(int windType) {
                        try {
                            if (UperposChecker.Companion.isSupported(code)) {
                                LocalEventBus.getInstance().post(new F5TrendUperposModel(code, currentWindCode));
                            }
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog(getClass().getName(),e);
                        }
                    }
                });

            } else if (requestCode == 3) {
                final String code = null == data ? null : data.getStringExtra("windCode");
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                // The K-line overlay event is posted when the current fragment is the compatible
                // detail fragment, and also when the current detail view is a CStockView whose
                // header view exists.
                if (pagerAdapter.getFragment(position) instanceof F5CompatibleDetailFragment) {
                    LocalEventBus.getInstance().post(new F5KlineUperposModel(code, currentWindCode));
                }

                CBaseView baseView = getCurrentDetailView();

                if (baseView instanceof CStockView) {
                    CStockView cStockView = (CStockView) baseView;
                    if (cStockView.speedHeaderView != null) {
                        LocalEventBus.getInstance().post(new F5KlineUperposModel(code, currentWindCode));
                    }
                }

            } else if (requestCode == 500) {
                // Once the permission check completes, onMagnifierPaySucceeded reports the
                // purchase action, but only if the user now has the paid permission.
                AppUtil.checkPermission("EQ_VIP_CWFDJ", () -> onMagnifierPaySucceeded());
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Static because it uses no activity state. It logs under the fixed class name, since
     * getClass() is not available in a static method.
     */
    private static void onMagnifierPaySucceeded() {
        try {
            if (AppUtil.hasPaidPermission()) {
                UserActionTracker.report("ACTION_F5_FINANCE_MAGNIFYINGGlASS_PAY_SUCCEED");
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5adaptermodel.activity.SpeedDetailActivity",e);
        }
    }

    @Override
    public void onBack() {
        try {
            super.onBack();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Returns the detail view of the fragment at position. It returns null when that fragment has
     * not been created yet or when the lookup throws.
     */
    @Override
    public CBaseView getCurrentDetailView() {
        try {
            SpeedPageFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                return fragment.getDetailView();
            }
            return null;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return null;
        }
    }

    /**
     * Publishes the new configuration before resizing the name view, so observers and the title
     * width both follow a rotation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            configChangedLiveData.setValue(newConfig);
            updateStockNameWidth();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Order matters: the base class sets up navigationBar and bottomBarModel, the layout must
     * exist before findViewById, and the pager must exist before the adapter is built. Codes come
     * first from the session hand-off, which is used once and then cleared. Otherwise a single
     * default code is used, unless saved state holds a non-empty array. The index comes from the
     * intent's "position" extra, or from saved state when that saved array is used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            try {
                super.onCreate(savedInstanceState);
                ChatSendSource.setPageFlag(true, "F5");

                // Clears the K-line selection and the selected code and index kept in the shared
                // session, so state from a previous detail screen is not carried in.
                KlineSelected.setIndex(-1);
                F5Session.getInstance().setSelectedCode(null);
                F5Session.getInstance().setSelectedIndex(null, 0);
                // Added to the registry here and removed in onDestroy.
                ActivityRegistry.instance.add(this);

                String[] codes = null;
                int index = 0;
                Bundle bundle = this.getIntent().getExtras();
                if (bundle != null) {
                    index = bundle.getInt("position");
                    selectedTab = bundle.getInt("selectedTab", -1);
                    topTabViewEnum = bundle.getInt("topTabViewEnum", -1);
                }
                // Reading and then nulling the transfer codes makes the hand-off single use. A
                // later recreation of this activity falls back to the default code or to saved
                // state.
                if (F5Session.getInstance().getTransferCodes() != null) {
                    codes = F5Session.getInstance().getTransferCodes();
                    F5Session.getInstance().setTransferCodes(null);
                } else {
                    codes = new String[]{"000001.SH"};
                    if (savedInstanceState != null) {
                        //1 系统回收重启
                        try {
                            String[] savedCodes = savedInstanceState.getStringArray("windCodes");
                            if (ListUtils.isNotEmpty(savedCodes)) {
                                index = savedInstanceState.getInt("position", 0);
                                codes = savedCodes;
                                // 发现codes以后就使用，不再使用Bundle作为参数传递了
                                savedInstanceState.putStringArray("windCodes", null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The session keeps the full, untrimmed array, while windCodes and position may be
                // trimmed to a window by the next call.
                F5Session.getInstance().setWindCodes(codes);
                setWindCodeList(codes, index);

                setContentView(AutoDisposer.speed_pager_screen);
                bottomLayout = findViewById(MiddlewareResourceIds.bottomLayout);

                viewPager = (F5ViewPagerScroll) findViewById(MiddlewareResourceIds.speed_pager);
                // getOrCreatePagerAdapter reads viewPager.getViewPager(), so it must run after
                // viewPager is looked up.
                pagerAdapter = getOrCreatePagerAdapter();
                viewPager.setAdapter(pagerAdapter);

                viewPager.setPageSelectedListener(this);

                // The pager is not given its codes here. After the category request for up to five
                // codes around position calls back, onPreGetSecType switches to the main thread
                // and refreshPager fills the pager.
                loadCategoryRange(position, this::onPreGetSecType);

                // initNavigationBar indexes windCodes with position, so it must run after
                // setWindCodeList.
                initNavigationBar();
                initTitle();

                hasNavRefresh = AppUtil.hasNavRefreshPermission(SkyProcessor.getInstance().getUserInfo());
                hasSecondNavRefresh = AppUtil.hasSecondNavRefreshPermission(SkyProcessor.getInstance().getUserInfo());
                // Registered for event delivery here and unregistered in onDestroy.
                EventCenter.getDefault().register(this);
                // 启动定位检查
                LoginLocationCheckHelper.check(SpeedDetailActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Creates the adapter only on the first call and wires in the click listener and this
     * activity. Later calls return the same instance, and an exception returns null.
     */
    public SpeedPagerAdapter getOrCreatePagerAdapter() {
        try {
            if (pagerAdapter == null) {
                pagerAdapter = new SpeedPagerAdapter(SpeedDetailActivity.this, viewPager.getViewPager(), getSupportFragmentManager());
                pagerAdapter.clickListener = onClickListener;
                pagerAdapter.attach(this);
            }
            return pagerAdapter;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return null;
        }
    }

    private static void onViewClicked(View view) {
    }


    /**
     * Keeps at most the codes around the start index when there are more than 100, and shifts
     * position to match. For example, 300 codes with position 120 give start 70 and end 170, so
     * 100 codes are kept and position becomes 50. Position 10 gives start 0 and end 60, so 60
     * codes are kept and position stays 10. A null or empty array leaves every field unchanged.
     */
    public final void setWindCodeList(String[] codes, int position) {
        try {
            if (ListUtils.isEmpty(codes)) {
                return;
            }

            try {
                if (ListUtils.length(codes) <= 100) {
                    this.windCodes = codes;
                    this.position = position;
                } else {
                    // 超过100个产品代码时，只保留position前后各50个windCode
                    final int startIndex = position - 50;
                    // The end is exclusive, so the window covers 50 codes before position, the
                    // code at position, and 49 after it, clipped at both array ends.
                    final int endIndex = position + 50;
                    final int startPostition = Math.max(0, startIndex);
                    final int endPostition = Math.min(codes.length, endIndex);
                    final int trimedLength = endPostition - startPostition;
                    final String trimedCodes[] = new String[trimedLength];
                    System.arraycopy(codes, startPostition, trimedCodes, 0, trimedLength);

                    this.windCodes = trimedCodes;

                    // Subtracting the clipped start makes position index the trimmed array.
                    // Without it, the pager would open on the wrong code.
                    this.position = position - startPostition;
                }
                //非空产品代码集
                for (String windcode : windCodes) {
                    if (!TextUtils.isEmpty(windcode)) {
                        windCodeList.add(windcode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }


    /**
     * Runs after onCreate when saved state exists. It re-applies the saved codes and position and
     * pushes them to the pager. An empty saved array leaves the state that onCreate built.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            if (savedInstanceState != null) {
                String[] codes = savedInstanceState.getStringArray("windCodes");
                if (ListUtils.isEmpty(codes)) {
                    return;
                }
                int position = savedInstanceState.getInt("position", 0);
                setWindCodeList(codes, position);
                refreshPager();
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Set true by the landscape-return handler and cleared by refreshBottomLayout on its next run.
     */
    public boolean switchingFlag = false;

    /**
     * Hands the non-empty code list and the current position to the pager widget, which builds its
     * pages from them.
     */
    public final void refreshPager() {
        try {
            try {
                viewPager.setWindCodes(windCodeList, position);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Saves the possibly trimmed windCodes and position under the keys that onCreate and
     * onRestoreInstanceState read back. A recreated screen therefore sees at most the trimmed
     * window.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        try {
            super.onSaveInstanceState(savedInstanceState);
            if (savedInstanceState != null && windCodes != null) {
                savedInstanceState.putStringArray("windCodes", windCodes);
                savedInstanceState.putInt("position", position);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * The activity becomes the bar's listener. A theme-dependent search icon always goes in the
     * right slot. A share icon goes in the second slot only when sharing is enabled and the
     * current code's security type supports it.
     */
    private void initNavigationBar() {
        try {
            navigationBar.setListener(this);

            int nav_search = ThemeUtils.getThemeRes(ConfigIds.icon_search_b, ConfigIds.icon_search_w);
            ImageView navSearch = new ImageView(this);
            navSearch.setImageResource(nav_search);
            navigationBar.setRightView(navSearch, NAV_ICON_SIZE);

            int secType = FundCodeUtil.getSecType(windCodes[position]);
            if (NewsFeatureHelper.isShareEnabled() && SecTypeChecks.isShareSupported(secType)) {
                ImageView imgShare = new ImageView(this);
                imgShare.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgShare.setImageResource(getShareIconRes());
                navigationBar.setRightSecondView(imgShare, NAV_ICON_SIZE);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Picks the share icon for the current theme and returns 0 if the lookup throws.
     */
    public int getShareIconRes() {
        try {
            return ThemeUtils.getThemeRes(ConfigIds.icon_share_b, ConfigIds.icon_share_w);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return 0;
        }
    }

    /**
     * Builds the title as a vertical stack: the name on top, then a row holding the change text,
     * the attribute tags and the T+0 badge, which stays hidden until loadTPlusZero confirms it.
     * The name is 3/5 of the screen width; for example, a 1080px-wide screen gives 648px.
     * updateStockNameWidth repeats this after configuration changes.
     */
    private void initTitle() {
        // 标题栏区域
        try {
            final LinearLayout titleLayout = new LinearLayout(SpeedDetailActivity.this);
            titleLayout.setOrientation(LinearLayout.VERTICAL);
            stockNameView = new F5StockNameTextView(this);
            stockNameView.setGravity(Gravity.CENTER);
            titleSubLayout = new LinearLayout(SpeedDetailActivity.this);
            titleSubLayout.setOrientation(LinearLayout.HORIZONTAL);
            titleSubLayout.setGravity(Gravity.CENTER);
            changeView = new TextView(SpeedDetailActivity.this);
            changeView.setMaxLines(1);
            changeView.setGravity(Gravity.CENTER_VERTICAL);

            attrLayout = new LinearLayout(SpeedDetailActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            attrLayout.setLayoutParams(layoutParams);
            attrLayout.setGravity(Gravity.CENTER);
            attrLayout.setOrientation(LinearLayout.HORIZONTAL);
            attrLayout.setVisibility(View.VISIBLE);
            stockNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            stockNameView.setTextColor(ResourceUtils2.getThemeColor(ColorIds.wind_neutral_normal_text_color_black,
                    ColorIds.wind_neutral_normal_text_color_white));


            ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(
                    UIScreen.getScreenWidth(SpeedDetailActivity.this) * 3 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            stockNameView.setTvWidth(UIScreen.getScreenWidth(this) * 3 / 5);
            stockNameView.setLayoutParams(itemLayoutParams);
            stockNameView.setSingleLine(true);

            changeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            tPlusZeroView = new TextView(SpeedDetailActivity.this);
            tPlusZeroView.setMaxLines(1);
            tPlusZeroView.setGravity(Gravity.CENTER_VERTICAL);
            tPlusZeroView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            LinearLayout.LayoutParams tPlusZeroViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            tPlusZeroViewLayoutParams.leftMargin = ConvertUtils.dp2px(6);
            tPlusZeroView.setLayoutParams(tPlusZeroViewLayoutParams);
            tPlusZeroView.setVisibility(View.GONE);
            changeView.setTextColor(CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? 0xFF707070 : 0xFF262626);

            titleLayout.addView(stockNameView);
            titleLayout.addView(titleSubLayout);
            // addView gave titleSubLayout default LinearLayout params, which is why this cast
            // works. Reading the params before addView would return null.
            LinearLayout.LayoutParams titleSubLayoutParams = (LinearLayout.LayoutParams) titleSubLayout.getLayoutParams();

            titleSubLayoutParams.setMargins(0, ConvertUtils.dp2px(3F), 0, 0);
            titleSubLayoutParams.gravity = Gravity.CENTER;
            titleSubLayoutParams.height = SizeUtils.dp2px(18F);
            LinearLayout.LayoutParams changeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(15F));

            titleSubLayout.setLayoutParams(titleSubLayoutParams);

            titleSubLayout.addView(changeView);
            titleSubLayout.addView(attrLayout);
            titleSubLayout.addView(tPlusZeroView);

            navigationBar.setTitleView(titleLayout);

            // The sub row starts visible or gone according to the bottom bar model. Without a
            // model it keeps the VISIBLE default.
            if (bottomBarModel != null) {
                setTitleSubLayoutVisible(bottomBarModel.isSubTitleVisible());
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * A no-op until initTitle has created titleSubLayout.
     */
    public final void setTitleSubLayoutVisible(boolean visible) {
        try {
            if (titleSubLayout != null) {
                if (visible) {
                    titleSubLayout.setVisibility(View.VISIBLE);
                } else {
                    titleSubLayout.setVisibility(View.GONE);
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Rebuilds the attribute tags from the session's attribute list for the current code, where
     * each entry gives a name. Tags are 15x17dp for names of two characters or fewer. Longer names
     * are 25x17dp, or 12dp per character when they contain a Chinese character. When the list is
     * present, CDR and star-market tags are added if the security type calls for them and the list
     * did not include them.
     */
    public final void addStockAttrTags(LinearLayout ll) {
        try {
            if (F5Session.getInstance().stockAttrMap.containsKey(currentWindCode)) {
                int cdrFlag = 0;
                int kFlag = 0;
                int cou = ListUtils.count(F5Session.getInstance().stockAttrMap.get(currentWindCode));

                for (int i = 0; i < cou; i++) {
                    HashMap map = ListUtils.getMap(F5Session.getInstance().stockAttrMap.get(currentWindCode), i);

                    if (map != null) {
                        String name = (String) map.get("StockAttrName");
                        // 已有 CDR 标签
                        if ("CDR".equals(name)) {
                            cdrFlag = 1;
                        }
                        // 已有 科 标签
                        if ("科".equals(name)) {
                            kFlag = 1;
                        }
                        // A null name becomes empty so the length check below cannot throw.
                        // createAttrTextView hides a tag whose processed text is empty.
                        if (name == null) {
                            name = "";
                        }
                        TextView tv = createAttrTextView(ll, name, (String) map.get("StockAttrBg"), (String) map.get("StockAttrColor"));

                        LinearLayout.LayoutParams params;
                        if (name.length() > 2) {
                            params = new LinearLayout.LayoutParams(SizeUtils.dp2px(25F), SizeUtils.dp2px(17F));
                            Matcher chineseMatcher = chinesePattern.matcher(name);
                            if (chineseMatcher.find()) {
                                params = new LinearLayout.LayoutParams(NumberUtils2.dp2px(name.length() * 12), NumberUtils2.dp2px(17F));
                            }
                        } else {
                            params = new LinearLayout.LayoutParams(SizeUtils.dp2px(15F), SizeUtils.dp2px(17F));
                        }
                        params.leftMargin = SizeUtils.dp2px(3F);

                        ll.addView(tv, params);
                    }
                }
                // The fallback tags use fixed sizes and are added only when the code has an entry
                // in the attribute map, because they sit inside that check.
                int secType = FundCodeUtil.getSecType(currentWindCode);
                // 未返回 CDR 标签时补充
                if (SecTypeChecks.isCdrType(secType)) {
                    if (cdrFlag == 0) {
                        TextView tv = createAttrTextView(ll, "CDR", "da6848", "ffffff");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(25F), SizeUtils.dp2px(15F));
                        params.leftMargin = SizeUtils.dp2px(3F);
                        ll.addView(tv, params);
                    }
                }
                // 添加 科 标签
                if (SecTypeChecks.isStarMarketType(secType)) {
                    if (kFlag == 0) {
                        TextView tv = createAttrTextView(ll, "科", "37afc1", "ffffff");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(15F), SizeUtils.dp2px(15F));
                        params.leftMargin = SizeUtils.dp2px(3F);
                        ll.addView(tv, params);
                    }
                }
            }

            // 市场数量布局
            TextView marketNumTv = ll.findViewById(MiddlewareResourceIds.tv_marker_num);
            if (marketNumTv != null) {
                int marketNum = F5Session.getInstance().getMarketCount(currentWindCode);
                marketNumTv.setVisibility(marketNum == 0 ? View.GONE : View.VISIBLE);
                marketNumTv.setText(ResourceUtils2.formatString(BalanceSheetStringIds.f5_market_num, Integer.valueOf(marketNum)));
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Creates one tag view. Its text goes through SpeedHeaderManager.dealStockAttrName, and its
     * colors come from the session's pair for the current code: index 0 for text, index 1 for
     * background. The caller supplies the layout params when it adds the view, and an exception
     * returns null.
     */
    public final TextView createAttrTextView(LinearLayout ll, String attrContent, String bg, String color) {
        try {
            TextView textView = new TextView(ll.getContext());

            int colorGroup[] = F5Session.getInstance().getAttrColors(currentWindCode);

            String content = SpeedHeaderManager.dealStockAttrName(attrContent);
            textView.setText(content);
            textView.setTextColor(colorGroup[0]);
            textView.setBackgroundColor(colorGroup[1]);

            if (!TextUtils.isEmpty(content)) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(15F), SizeUtils.dp2px(15F));
            if (content.length() > 2) {
                params = new LinearLayout.LayoutParams(SizeUtils.dp2px(25F), SizeUtils.dp2px(17F));

                Matcher chineseMatcher = chinesePattern.matcher(content);
                if (chineseMatcher.find()) {
                    params = new LinearLayout.LayoutParams(NumberUtils2.dp2px(content.length() * 12), NumberUtils2.dp2px(17F));
                }
            }
            params.leftMargin = SizeUtils.dp2px(3F);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils2.getDimension(ActionIds.mini_content_font_size));
            return textView;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return null;
        }
    }

    /**
     * When the model's code differs from the one shown, the name is blanked to a space until the
     * category callback supplies the new name, and currentWindCode moves to the new code. The tags
     * are always cleared and rebuilt.
     */
    public final void updateTitleAttrs(CBaseModel model) {
        try {
            try {
                if (!TextUtils.equals(model.windCode, currentWindCode)) {
                    stockNameView.setText(" ");
                    currentWindCode = model.windCode;
                }
                attrLayout.removeAllViews();
                addStockAttrTags(attrLayout);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Passed to the adapter in getOrCreatePagerAdapter and detached from it in onDestroy.
     */
    public View.OnClickListener onClickListener = v -> onViewClicked(v);

    /**
     * Once set, onPageChangeCheck does nothing more, so the initial page selection it triggers
     * happens only once.
     */
    public boolean pageSettledFlag = false;

    /**
     * The first time the pager reports the stored position, this runs the full onPageSelected
     * setup for that page.
     */
    @Override
    public void onPageChangeCheck(int currentPosition) {
        try {
            if (!pageSettledFlag) {
                if (currentPosition == position) {
                    pageSettledFlag = true;
                    onPageSelected(position, viewPager.getViewPager());
                }
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Runs the full update for a newly selected page. It cancels the pending pager refresh and
     * prefetches categories for nearby codes. After a bounds check it records the position, title,
     * tags and code, then subscribes to the name, binds the fragment's title views and queries the
     * security type. It ends with the qualification check. An index outside windCodeList only
     * cancels the pending refresh and prefetches categories.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int positionPre, ViewPager viewpager) {
        try {
            try {
                // 取消计划中的延时刷新
                AsyncRunner.getInstance().removeCallbacks(refreshRunnable);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }

            // Prefetches category data for up to five codes centred on the new page. The callback
            // only logs the result.
            loadCategoryRange(positionPre, this::logSecTypeResult);

            if (windCodeList.size() > positionPre && positionPre >= 0) {

                position = positionPre;
                CBaseModel currentFragment = pagerAdapter.getModel(positionPre);

                // Stops here when the adapter has no model for this page yet; the title and bottom
                // bar keep their previous state.
                if (currentFragment == null) {
                    return;
                }

                updateTitleAttrs(currentFragment);
                currentWindCode = currentFragment.windCode;

                // Hides the badge left from the previous page before a new T+0 request may show it
                // again.
                tPlusZeroView.setVisibility(View.GONE);


                if (SecTypeChecks.isTPlusZeroCandidate(currentWindCode)) {
                    loadTPlusZero();
                }

                LogHelper.d("SpeedDetailActivity", currentFragment.windCode + "onPageSelected=" + currentFragment.secType);


                // An empty code stops after the title updates, so no name, type or qualification
                // work is started.
                if (TextUtils.isEmpty(currentFragment.windCode)) {
                    return;
                }

                // Each category result goes to postStockName, which applies it on the UI thread
                // through updateStockName.
                CategoryQuery.INSTANCE.subscribeCategory(currentFragment.windCode,
                        chatCodeMap -> postStockName(currentFragment, chatCodeMap));

                //判断F5是否可以更改详情页面
                if (SecTypeChecks.isCustomIndicator(currentFragment.windCode)) {
                    int rightImageId = ThemeUtils.getThemeRes(ConfigIds.filter_edit, ConfigIds.filter_edit_click);
                    ImageView diyImageView = new ImageView(this);
                    diyImageView.setImageResource(rightImageId);
                    navigationBar.setRightView(diyImageView, NAV_ICON_SIZE);
                }

                // Gives the fragment the shared title views and tells it the page is shown. Each
                // requested tab is re-applied on every selection while its value is zero or more.
                SpeedPageFragment fragment = pagerAdapter.getFragment(positionPre);
                if (null != fragment) {
                    fragment.bindTitleViews(stockNameView, changeView, attrLayout);
                    fragment.onPageShown();
                    if (selectedTab >= 0) {
                        fragment.selectTab(selectedTab);
                    }
                    if (this.topTabViewEnum >= 0) {
                        fragment.selectTopTab(this.topTabViewEnum);
                    }
                }

                // Once the security type is known, a fund with no cached name loads its stock info
                // first. Both paths end in scheduleModelRefresh with the type returned by the
                // query.
                FundCodeUtil.querySecType(currentFragment.windCode, new FundCodeUtil.ResultCallback() {
                    @Override
                    public void onResult(final int stockType, final String windcode) {
                        try {
                            int secType = FundCodeUtil.getSecType(windcode);
                            String stockName = FundCodeUtil.getStockName(windcode);
                            if (SecTypeChecks.isFundType(secType) && stockName == null) {
                                FundCodeUtil.loadStockInfo(windcode, () -> refreshModel(stockType, currentFragment));
                            } else {
                                refreshModel(stockType, currentFragment);
                            }
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog(getClass().getName(),e);
                        }
                    }

                    public final void refreshModel(int secType, final CBaseModel currentFragment) {
                        try {
                            scheduleModelRefresh(secType, currentFragment);
                        }catch (Throwable e){
                            Logger.getInstance().tryCatchLog(getClass().getName(),e);
                        }
                    }
                });
                checkPrivatePlacement(currentFragment);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Runs only for a model whose initial security type is a private fund. If the qualification
     * check says the user is not qualified, any dialog already showing is dismissed. A
     * non-cancelable dialog then opens over a snapshot of the window: cancel closes this screen,
     * and confirm opens the qualification web page built from the web server base URL.
     */
    public final void checkPrivatePlacement(CBaseModel currentFragment) {
        try {
            try {
                if (currentFragment != null) {
                    if (SecTypeChecks.isPrivateFundType(currentFragment.initSecType)) {
                        PrivatePlacementManager.Companion.getInstance().checkQualification(new PrivatePlacementManager.QualificationCallback() {
                            @Override
                            public void onResult(boolean isQualified) {
                                try {
                                    if (isQualified) {
                                        return;
                                    }
                                    try {
                                        //弹出风险测评提示框
                                        if (privacyDialog != null && privacyDialog.isShowing()) {
                                            privacyDialog.dismiss();
                                        }
                                        privacyDialog = new PrivacyAlertDialog.Builder(SpeedDetailActivity.this).setTitle(ResourceUtils2.getString(BalanceSheetStringIds.tips))
                                                .setMessage(ResourceUtils2.getString(BalanceSheetStringIds.tip_risk_evaluation))
                                                .setCancelable(false).setCanceledOnTouchOutside(false)
                                                .setBlurBackground(ImageUtils.view2Bitmap(SpeedDetailActivity.this.getWindow().getDecorView()))
                                                .setNegativeButton(ResourceUtils2.getString(BalanceSheetStringIds.pickerview_cancel),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                try {
                                                                    SpeedDetailActivity.this.finish();
                                                                }catch (Throwable e){
                                                                    Logger.getInstance().tryCatchLog(getClass().getName(),e);
                                                                }
                                                            }
                                                        })
                                                .setPositiveButton(ResourceUtils2.getString(BalanceSheetStringIds.pickerview_submit),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                try {
                                                                    String base = ServerConfig.getInstance()
                                                                            .getUrl(ServerConfig.KEY_WEB_SERVER);
                                                                    String url = base + "/FundStaticWeb/PrivateFundF9/index.html#/QualifiedInvestor";
                                                                    ARouter.getInstance().build("/windinfo/congfigWebview").withString("stock_commom_url", url).navigation(SpeedDetailActivity.this);

                                                                }catch (Throwable e){
                                                                    Logger.getInstance().tryCatchLog(getClass().getName(),e);
                                                                }
                                                            }
                                                        }).show();
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog(getClass().getName(), e);
                                    }
                                }catch (Throwable e){
                                    Logger.getInstance().tryCatchLog(getClass().getName(),e);
                                }
                            }
                        });
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Looks up the model's code in the category result. It picks the English or Chinese short name
     * and strips the market suffix after the first dot, so "000001.SH" gives "000001". A ".CS"
     * code of type 23, or any type that needs ellipsis, shows the name alone, cut in the middle.
     * Other types show "name(code)". A missing category leaves the title blank.
     */
    private void updateStockName(Map chatCodeMap, CBaseModel currentFragment) {
        try {
            CategoryModel category = (CategoryModel) chatCodeMap.get(currentFragment.windCode);

            if (category != null) {
                String shortName = AppLanguageUtils.isEnglish() ? category.enShortname : category.cnShortname;
                String windcode = category.windCode;
                // A code with no dot, or with a dot in first place, is shown unchanged.
                if (windcode.indexOf(".") > 0) {
                    windcode = windcode.substring(0, windcode.indexOf("."));
                }

                // 简称调整
                if (currentFragment.windCode.endsWith(".CS") && category.getType() == 23 || isStockTypeNeedEllipsis(category.getType()))
                {
                    stockNameView.setText(shortName);
                    stockNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                } else {
                    stockNameView.setText(shortName + "(" + windcode + ")");
                    stockNameView.setEllipsize(null);
                }

                stockNameView.requestLayout();


                // Passes the resolved name and type, as a string, to the empty hook that
                // subclasses can override.
                onStockNameResolved(category.windCode, shortName, String.valueOf(category.getType()));
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Returns true for every type except index types, stock connect types, 65 and 21. Those
     * exceptions keep the code in brackets after the name. An exception returns false.
     */
    public final boolean isStockTypeNeedEllipsis(int stockType) {
        try {
            return !(SecTypeChecks.isIndexType(stockType) || SecTypeChecks.isStockConnectType(stockType) || stockType == 65 || stockType == 21);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return false;
        }
    }

    // 产品名称解析完成后的回调，供子类处理
    public void onStockNameResolved(String windCode, String resolvedName, String secType) {

    }

    /**
     * Reports true whenever the category request calls back, without looking at the result map. A
     * null callback is skipped.
     */
    private static void notifyCallbackSuccess(Callback<Boolean> callback, Map result) {
        try {
            if (callback != null) {
                callback.callback(true);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("com.selmetix.f5adaptermodel.activity.SpeedDetailActivity",e);
        }
    }

    /**
     * Requests categories for the codes from current-2 to current+2, clipped to the array. For
     * example, current 0 of 10 requests codes 0 to 2, and current 9 requests codes 7 to 9. A
     * current index beyond the array can make end fall below start; then nothing is requested and
     * the callback never fires, which also leaves the pager unfilled when this is the startup
     * call.
     */
    public final void loadCategoryRange(int current, Callback<Boolean> callback) {
        try {
            int start = Math.max(current - 2, 0);
            int end = Math.min(current + 2, windCodes.length - 1) + 1;

            if (end < start) {
                return;
            }

            List<String> protocolWindCode = new ArrayList<>(
                    Arrays.asList(windCodes).subList(start, end));
            CategoryQuery.INSTANCE.requestCategories(protocolWindCode.toArray(new String[0]), result -> notifyCallbackSuccess(callback, result));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Category results may arrive off the main thread, so the title update is moved onto the UI
     * thread.
     */
    private void postStockName(CBaseModel currentFragment, Map chatCodeMap) {
        try {
            runOnUiThread(() -> updateStockName(chatCodeMap, currentFragment));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Status 0 or 1 triggers a global speed refresh after the base class handles the status. The
     * manual refresh button calls this with 0.
     */
    @Override
    public void onSpeedStatusChange(int status, String dtStartLoading) {
        try {
            try {
                super.onSpeedStatusChange(status, dtStartLoading);
                if (status == 0 || status == 1) {
                    SpeedRefreshManager.getInstance().refresh();
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Dispatches on an Integer tag. 300 opens the curve filter screen for a custom indicator, or
     * otherwise the search screen through an action limited to this package, recording two user
     * actions. 600 forwards to the bottom bar's shade handler, and 200 opens the stock type list.
     * A touch on the refresh button triggers a refresh even without a tag.
     */
    @Override
    public void touchEvent(View v, MotionEvent event) {
        try {
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                if (((Integer) v.getTag()) == 300) {

                    if (SecTypeChecks.isCustomIndicator(currentWindCode)) {// F5自定义

                        Intent intent = new Intent(SpeedDetailActivity.this, CurveFilterActivity.class);
                        intent.putExtra("indicatorId", currentWindCode);

                        SpeedDetailActivity.this.startActivity(intent);
                    } else {
                        SkyUserAction.ParamItem item = new SkyUserAction.ParamItem("FromPageID", F5StatKeys.f5);
                        UserAction.getInstance().record("ACTION_SEAERCH", item);
                        Intent intent = new Intent();
                        intent.setAction("wind.andorid.WIND_SEARCH");
                        intent.setPackage(getPackageName());
                        SpeedDetailActivity.this.startActivity(intent);
                        UserActionTracker.report("922602010058", new SkyUserAction.ParamItem("page_source", "F5"));
                    }
                } else if (((Integer) v.getTag()) == 600) {
                    bottomBarModel.onShadeClick();
                } else if (((Integer) v.getTag()) == 200) {
                    onClickedStockType();
                }
            }

            if (refreshButton != null && v == refreshButton) {
                onSpeedStatusChange(0, null);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Asks the data platform whether the current code supports T+0, sending the code and the user
     * id as a JSON string under "data0". A true value in the first cell of the returned table
     * shows the badge in the session's attribute colors. A null, empty or non-table reply, or an
     * error, leaves the badge hidden.
     */
    public final void loadTPlusZero() {
        try {
            // The code is captured at request time so that a reply arriving after the user has
            // moved to another page is dropped instead of showing on the wrong title.
            final String requestedWindCode = this.currentWindCode;
            Map<String, String> paramMap = new HashMap<>();
            Map<Short, Class<? extends BaseTableRsp>> valueTypeMap = new HashMap<>();
            valueTypeMap.put((short) 1, Table.class);
            paramMap.put("data0", "{\"windCode\": \"" + this.currentWindCode + "\", " +
                    "\"userId\": " + SkyProcessor.getInstance().getUserId() + " }");
            HugeString paramString = new HugeString(JsonUtils2.toJson(paramMap));

            DataPlatformRepository.RequestModel requestModel = new DataPlatformRepository.RequestModel(411L, "1.0", paramString);

            new DataPlatformRepository().startRequestGroupFaster(requestModel, valueTypeMap, new IRequestCall<Map<String, BaseTableRsp>>() {
                @Override
                public void call2(Map<String, BaseTableRsp> data, int processorID) {
                    try {
                        if (data == null) {
                            return;
                        }
                        BaseTableRsp baseTableRsp = data.get("data0");

                        if (baseTableRsp instanceof Table) {
                            BottomOperateAdapter baseReceiverAdapter = baseTableRsp.getTableContent();
                            if (baseReceiverAdapter.getRowCount() <= 0) {
                                return;
                            }

                            TableCell tableCell = baseReceiverAdapter.getCell(0, 0);
                            if (tableCell == null) {
                                return;
                            }

                            // The first cell's value is turned into text and parsed with false as
                            // the default, so an unparseable value counts as not T+0.
                            boolean isTPlusZero = NumberUtils2.parseBoolean("" + tableCell.getValue(), false);
                            LogHelper.d("jdoe", "=============是否T0" + isTPlusZero);

                            if (isTPlusZero) {
                                ThreadUtils.runOnUiThread(() -> {
                                    try {
                                        if (!TextUtils.equals(requestedWindCode, currentWindCode)) {
                                            return;
                                        }
                                        int colorGroup[] = F5Session.getInstance().getAttrColors(currentWindCode);
                                        tPlusZeroView.setTextColor(colorGroup[0]);
                                        tPlusZeroView.setBackgroundColor(colorGroup[1]);
                                        tPlusZeroView.setText("T+0");
                                        tPlusZeroView.setPadding(ConvertUtils.dp2px(3), 0, ConvertUtils.dp2px(3), 0);
                                        tPlusZeroView.setVisibility(View.VISIBLE);
                                    } catch (Throwable e) {
                                        Logger.getInstance().tryCatchLog(getClass().getName(), e);
                                    }
                                });
                            }
                        }
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(getClass().getName(), e);
                    }
                }

                @Override
                public void error(int errorCode, int processorID) {
                    try {
                        LogHelper.d("jdoe", "=====中台 411 返回数据异常");
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog(getClass().getName(),e);
                    }
                }
            });
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * The pager view is returned as the view used for long screenshots.
     */
    @Override
    public View getLongCaptureView() {
        try {
            return viewPager;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return null;
        }
    }

    /**
     * Message 0 re-runs the full page selection for the current position, refreshing the title,
     * the bottom bar and the other per-page state without a swipe.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            try {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    ViewPager vp = viewPager.getViewPager();
                    onPageSelected(position, vp);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Returns 0 only if reading the field throws, which a plain field read does not do.
     */
    public int getPosition() {
        try {
            return position;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return 0;
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onLoadMore(String event) {
    }

    /**
     * Ignores fast repeat clicks, codes without attribute data, a missing navigation bar and a
     * popup that is already showing. Otherwise it loads the stock types. Updates replace the data
     * of the existing popup, and the first non-empty load opens the list, each on the UI thread.
     */
    public final void onClickedStockType() {
        try {
            LogHelper.d("SpeedDetailActivity", "onClickedStockType");
            if (ClickFilterUtil.isFastClick()) {
                return;
            }

            if (!F5Session.getInstance().stockAttrMap.containsKey(currentWindCode)) {
                return;
            }
            try {
                // This return leaves the whole method, not just the inner try, so no type request
                // is sent.
                if (navigationBar == null) return;
                if (stockTypePopup != null && stockTypePopup.isShowing()) {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }


            RequestInfo.loadStockTypes(currentWindCode, F5Session.getInstance().stockAttrMap.get(currentWindCode), new RequestInfo.StockTypeCallback() {
                @Override
                public void onTypesUpdated(@NonNull final List<StockTypeModel> types) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    try {
                                        stockTypePopup.setData(types);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                                    }
                                }catch (Throwable e){
                                    Logger.getInstance().tryCatchLog(getClass().getName(),e);
                                }
                            }
                        });

                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog(getClass().getName(),e);
                    }
                }

                @Override
                public void onTypesLoaded(@NonNull final List<StockTypeModel> types) {
                    try {
                        if (ListUtils.hasItems(types)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showStockTypeList(types);
                                    }catch (Throwable e){
                                        Logger.getInstance().tryCatchLog(getClass().getName(),e);
                                    }
                                }
                            });
                        }
                    }catch (Throwable e){
                        Logger.getInstance().tryCatchLog(getClass().getName(),e);
                    }
                }
            });

        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Creates a new popup unless one is showing and anchors it below the navigation bar. The "通"
     * and "C" items open the same screen: on tab 5 for stock connect types, otherwise on tab 6.
     * "融" and "M" open tab 2. Every item with a handled icon dismisses the popup; other icons do
     * nothing.
     */
    public final void showStockTypeList(List<StockTypeModel> types) {
        try {
            try {
                if (stockTypePopup == null || !stockTypePopup.isShowing()) {
                    /* 弹出框展示 */
                    stockTypePopup = new StockTypePopup(SpeedDetailActivity.this);
                    stockTypePopup.setData(types);
                    stockTypePopup.setOnItemClickListener(new OnStockTypeClickListener() {
                        @Override
                        public void onItemClick(@NonNull StockTypeModel item) {
                            try {
                                switch (item.getIcon()) {
                                    case "通":
                                        Intent intent = new Intent(SpeedDetailActivity.this, F9SeriesActivityV2.class);
                                        intent.setPackage(SpeedDetailActivity.this.getPackageName());
                                        intent.putExtra("windcode", currentWindCode);
                                        if (SecTypeChecks.isStockConnectType(FundCodeUtil.getSecType(currentWindCode))) {
                                            intent.putExtra("tabName", ResourceUtils2.getString(BalanceSheetStringIds.f5_shares_common_stock));
                                            intent.putExtra("tabIndex", 5);

                                        } else {
                                            intent.putExtra("tabName", ResourceUtils2.getString(BalanceSheetStringIds.margin_trading));
                                            intent.putExtra("tabIndex", 6);
                                        }
                                        startActivity(intent);
                                        stockTypePopup.dismiss();
                                        break;
                                    case "C":
                                        Intent intentC = new Intent(SpeedDetailActivity.this, F9SeriesActivityV2.class);
                                        intentC.setPackage(SpeedDetailActivity.this.getPackageName());
                                        intentC.putExtra("windcode", currentWindCode);
                                        if (SecTypeChecks.isStockConnectType(FundCodeUtil.getSecType(currentWindCode))) {
                                            intentC.putExtra("tabName", ResourceUtils2.getString(BalanceSheetStringIds.f5_shares_common_stock));
                                            intentC.putExtra("tabIndex", 5);
                                        } else {
                                            intentC.putExtra("tabName", ResourceUtils2.getString(BalanceSheetStringIds.margin_trading));
                                            intentC.putExtra("tabIndex", 6);
                                        }
                                        startActivity(intentC);
                                        stockTypePopup.dismiss();
                                        break;
                                    case "融":
                                    case "M":

                                        Intent intent4 = new Intent(SpeedDetailActivity.this, F9SeriesActivityV2.class);
                                        intent4.setPackage(SpeedDetailActivity.this.getPackageName());
                                        intent4.putExtra("windcode", currentWindCode);
                                        intent4.putExtra("tabName", ResourceUtils2.getString(BalanceSheetStringIds.margin_trading));
                                        intent4.putExtra("tabIndex", 2);
                                        startActivity(intent4);
                                        stockTypePopup.dismiss();
                                        break;
                                }
                            }catch (Throwable e){
                                Logger.getInstance().tryCatchLog(getClass().getName(),e);
                            }
                        }
                    });
                    stockTypePopup.showAsDropDown(navigationBar);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Overrides every launch from this screen. A null intent is dropped. A target that is a proper
     * subclass of F5SeriesActivity first passes an access check keyed by an event id chosen from
     * the code's security type. Every launch that goes ahead gets an extra holding this activity's
     * toString().
     */
    @Override
    public void startActivity(Intent intent) {
        if (intent != null) {
            try {
                ComponentName component = intent.getComponent();
                if (component != null) {
                    // 目标为 F5SeriesActivity 的子类时先做准入检查
                    boolean isF5Series = false;
                    try {
                        // Walks up the target's superclass chain. The first step moves to the
                        // superclass, so F5SeriesActivity itself counts as false; only its
                        // subclasses pass. A class that cannot be loaded is logged and treated as
                        // not in the series.
                        Class<?> clazz = Class.forName(component.getClassName());
                        do {
                            if (clazz == null || clazz == Object.class) {
                                break;
                            }
                            clazz = clazz.getSuperclass();
                        } while (clazz != F5SeriesActivity.class);
                        isF5Series = clazz == F5SeriesActivity.class;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                    }
                    if (isF5Series) {
                        String windCode = intent.getStringExtra("windcode");
                        int secType = FundCodeUtil.getSecType(windCode);
                        String eventId;
                        if (SecTypeChecks.isFundType(secType)) {
                            eventId = "922300070128";
                        } else if (SecTypeChecks.isBondType(secType)) {
                            eventId = "922300070108";
                        } else if (secType == 12 || secType == 25 && FuturesTypeUtil.isFuturesCode(windCode)) {
                            String varietyCode = FuturesController.getVarietyCode(windCode);
                            if (FuturesTypeUtil.isCommodity(varietyCode)) {
                                eventId = UserActionTracker.getEventId("GOODS_F9_ENTER");
                            } else if (FuturesTypeUtil.isAgriculture(varietyCode)) {
                                eventId = UserActionTracker.getEventId("F9_FARM_ENTER");
                            } else {
                                eventId = null;
                            }
                        } else {
                            eventId = null;
                        }
                        int accessCode = AccessGate.getInstance().checkAccess(eventId);
                        // A non-zero access code shows the access tip and cancels the launch. The
                        // bond branch's id is exempt and always proceeds.
                        if (accessCode != 0 && !TextUtils.equals("922300070108", eventId)) {
                            AccessGate.getInstance().showAccessTip(this, accessCode);
                            return;
                        }
                    }
                }
                intent.putExtra("windinfo.android.news.LOAD_MORE", toString());
                super.startActivity(intent);
            }catch (Throwable e){
                Logger.getInstance().tryCatchLog(getClass().getName(),e);
            }
        }
    }

    /**
     * Defers the model refresh by sending message 0 to a handler from AsyncRunner.create, whose
     * callback runs handleRefreshMessage with this type and model.
     */
    public final void scheduleModelRefresh(final int secType, final CBaseModel fragment) {
        try {
            AsyncRunner.create(message -> handleRefreshMessage(fragment, secType, message)).sendEmptyMessage(0);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Rebuilds the bottom bar, then decides on the refresh controls. Type 38 without the first
     * permission, or 64 or 41 without the second, shows the manual refresh button. Delayed-refresh
     * types whose type changed from the initial one schedule a pager rebuild after 400 ms. All
     * other types remove the button.
     */
    private void handleRefreshMessage(CBaseModel fragment, int secType, Message msg) {
        try {
            try {
                LogHelper.d("SpeedDetailActivity", "" + fragment.windCode + "刷新类型="
                        + secType + ",初始类型" + fragment.initSecType);
                refreshBottomLayout(fragment);

                if ((!hasNavRefresh && 38 == secType)
                        || (!hasSecondNavRefresh && (64 == secType || 41 == secType))) {

                    // The button is created once and reused for later pages, sized to the bar
                    // height with normal and pressed refresh icons, and reports touches to
                    // touchEvent.
                    if (refreshButton == null) {
                        refreshButton = new UIButton(SpeedDetailActivity.this);
                        final ImageViewModel state = new ImageViewModel(
                                ConfigIds.icon_refresh, ConfigIds.icon_refresh_click,
                                navigationBar.barHeight, navigationBar.barHeight);
                        refreshButton.setImageModel(state);
                        refreshButton.setTouchListener(this);

                    }

                    if (refreshButton != null) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(navigationBar.barHeight, navigationBar.barHeight);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                        // The right margin of one bar height leaves room for the right-hand icon,
                        // and the -2dp top margin moves the button up slightly.
                        params.setMargins(0, SizeUtils.dp2px(-2F), navigationBar.barHeight, 0);
                        refreshButton.setLayoutParams(params);

                        // The button is detached from any other parent before it is added, and it
                        // is added only when it has no parent, so it never appears in the bar
                        // twice.
                        if (refreshButton.getParent() != null && refreshButton.getParent() != navigationBar)
                            navigationBar.removeView(refreshButton);
                        if (refreshButton.getParent() == null)
                            navigationBar.addView(refreshButton);
                    }
                } else {
                    if (SecTypeChecks.needsDelayedRefresh(secType)) {
                        // An unchanged type needs no rebuild, so the delayed refresh is skipped.
                        if (fragment.initSecType == secType) {
                            return;
                        }
                        LogHelper.d("SpeedDetailActivity", "发送延时任务");
                        AsyncRunner.getInstance().postDelayed(refreshRunnable, 400L);
                    } else {
                        if (refreshButton != null && refreshButton.getParent() != null && refreshButton.getParent() == navigationBar)
                            navigationBar.removeView(refreshButton);
                    }
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Sets the name width to 3/5 of the current screen width, so after a rotation it follows the
     * new width. The params are changed in place and the view is redrawn.
     */
    public final void updateStockNameWidth() {
        try {
            stockNameView.getLayoutParams().width = UIScreen.getScreenWidth(SpeedDetailActivity.this) * 3 / 5;
            stockNameView.setTvWidth(UIScreen.getScreenWidth(this) * 3 / 5);
            stockNameView.invalidate();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Ad-capable security types check the ad cache asynchronously and build the bar from its
     * result. Other types build it at once without an ad. The flag is cleared even when there is
     * no bottom bar model.
     */
    public final void refreshBottomLayout(CBaseModel fragment) {
        try {

            // While switchingFlag is true (set after returning from landscape), the bottom bar is
            // left as it is for one refresh, and the flag is then cleared.
            if (bottomBarModel != null && !switchingFlag) {
                bottomLayout.removeAllViews();
                int secType = FundCodeUtil.getSecType(fragment.windCode);
                if (SecTypeChecks.hasBottomAd(secType)) {
                    CacheHelper.checkAd(fragment.windCode, hasAdview -> postBottomView(fragment, hasAdview));
                } else {
                    showBottomView(false, fragment.windCode);
                }
            }
            switchingFlag = false;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Resets the divider line and asks the bottom bar model for a view for this code. A null view
     * hides both the layout and the line. Otherwise both are shown, and the layout gets a minimum
     * height of 46dp. Re-applying the same params asks for a new layout pass.
     */
    public final void showBottomView(boolean hasAdsView, String windCode) {
        try {
            if (bottomLayout == null) {
                return;
            }
            View line = findViewById(MiddlewareResourceIds.line);
            ListViewUtils.reset(line);
            View view = bottomBarModel.createBottomView(this, hasAdsView, windCode);
            if (view != null) {
                bottomLayout.setVisibility(View.VISIBLE);
                findViewById(MiddlewareResourceIds.line).setVisibility(View.VISIBLE);
                bottomLayout.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
                if (layoutParams != null) {
                    bottomLayout.setMinimumHeight(SizeUtils.dp2px(46F));
                    bottomLayout.setLayoutParams(layoutParams);
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
                findViewById(MiddlewareResourceIds.line).setVisibility(View.GONE);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Logging callback for the neighbour prefetch started by onPageSelected.
     */
    private void logSecTypeResult(Boolean result) {
        try {
            LogHelper.d("SpeedDetailActivity", "preGetSecType result = " + result);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Moves the result of the startup category prefetch to the main thread, where
     * onPreGetSecTypeResult fills the pager.
     */
    private void onPreGetSecType(Boolean result) {
        try {
            ThreadUtil.postToMain(() -> onPreGetSecTypeResult(result));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Fills the pager whatever the result is, so the pager still gets its codes when the category
     * data comes back false.
     */
    private void onPreGetSecTypeResult(Boolean result) {
        try {
            LogHelper.d("SpeedDetailActivity", "init preGetSecType result = " + result);
            refreshPager();
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Releases what onCreate and the adapter set up: the click listener, pending requests, the
     * event registration, the bottom bar model and the registry entry. It also sets the session
     * speed mode to 2 and the speed state to 1.
     */
    @Override
    public void onDestroy() {
        try {
            try {
                super.onDestroy();
                if (null != pagerAdapter) {
                    pagerAdapter.clickListener = null;
                }
                SkyProcessor.getInstance().releaseRequests();
                F5Session.getInstance().speedMode = 2;
                F5Session.getInstance().speedState = 1;
                EventCenter.getDefault().unregister(this);
                if (bottomBarModel != null) {
                    bottomBarModel.onDestroy();
                }
                ActivityRegistry.instance.remove(this);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Exposes the configuration stream read-only; setValue stays inside this class.
     */
    @NonNull
    @Override
    public LiveData<Configuration> getConfigChangedLiveData() {
        try {
            return configChangedLiveData;
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
            return null;
        }
    }

    /**
     * Whenever a view is inflated inside a FinanceDataHolder parent, that holder's code is written
     * into the intent extra "f5_view_code", so the last such inflation wins. The base class then
     * creates the view as usual.
     */
    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        try {
            if (parent instanceof FinanceDataHolder) {
                String code = ((FinanceDataHolder) parent).windCode();
                if (getIntent() != null)
                    getIntent().putExtra("f5_view_code", code);
            }

            return super.onCreateView(parent, name, context, attrs);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(getClass().getName(), e);
            return null;
        }
    }

    /**
     * Showing inflates a mask overlay, sets its image height to shadePostion so the image ends
     * below the title, and adds it to the window's decor view. Hiding removes the overlay that was
     * added and clears the reference, so a second hide does nothing.
     */
    @Override
    public void setShadeMask(boolean bShow, int shadePostion) {
        try {
            if (bShow) {
                shadeMaskView = LayoutInflater.from(SpeedDetailActivity.this).inflate(AutoDisposer.shade_mask, null);
                // 调整蒙层图片位置到title下边
                View picMask = (ConstraintLayout) shadeMaskView.findViewById(MiddlewareResourceIds.shade);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) picMask.getLayoutParams();
                layoutParams.height = shadePostion;
                picMask.setLayoutParams(layoutParams);

                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                decorView.addView(shadeMaskView);
            } else if (shadeMaskView != null) {
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                decorView.removeView(shadeMaskView);
                shadeMaskView = null;
            }
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * The ad check reports through a callback, so the bottom bar is built later through the base
     * class post instead of inside that callback.
     */
    private void postBottomView(CBaseModel fragment, boolean hasAds) {
        try {
            post(() -> applyBottomView(hasAds, fragment));
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }

    /**
     * Builds the bottom bar for the model's code once the ad result is known.
     */
    private void applyBottomView(boolean hasAds, CBaseModel fragment) {
        try {
            showBottomView(hasAds, fragment.windCode);
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog(getClass().getName(),e);
        }
    }
}
