/*
 * Runs the app's four-tab home screen and routes launch intents, share links and app-wide events
 * into it. initView builds the tabs from the parallel TAB_ arrays. handleLaunchBundle later
 * selects a tab and passes it extras or an action, and onTabChanged records the current tab that
 * handleBack relies on. onCreate sets up the window, views, intent handling, message-channel
 * registration and deferred idle work in that order, and onDestroy undoes the registration.
 * onResume tries a pending share link first, then a pending meeting, and then refreshes the
 * schedule tab's dot, whose dismissed-today state is stored per user in SpHelper.
 */
package com.selmetix.peacall.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import base.config.RtcConfig;

import bm.Logger2;

import com.alibaba.fastjson.JSONObject;
import com.blankj.util.AppUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.selmetix.lib.active.certificate.CallbackHolder;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.active.guide.GuideFragment;
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.lib.active.meeting.api.data.SimpleMeetingInfo;
import com.lorletec.wfcinfo.update.UpdateManager;
import com.selmetix.lib.common.base.PeacallSimpleActivity;
import crash.CrashManager;
import com.selmetix.lib.common.sdk.SdkHelper;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.pui.tab.DFragmentTabHost;
import com.selmetix.lib.utils.permission.PermissionManager;
import com.selmetix.lib.utils.permission.PermissionRationale;
import com.selmetix.lib.utils.permission.RationaleCallback;
import com.selmetix.peacall.home.schedule.api.data.ScheduleItem;
import com.selmetix.peacall.home.schedule.api.data.SchedulesDetailsData;
import com.selmetix.peacall.live.twoelements.TwoElementsVerifier;

import ap.ScheduleRepository;
import callback.ResultCallback;

import gm.HomeCleanup;
import gm.HomeLifecycleHelper;

import h.ChannelInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import value.Empty;
import value.Labeled;
import value.Level;
import value.Marker;

import com.selmetix.eagle.useraction.UserActionTracker;

import transform.ResponseTransform;

import nr.PushManager;

import mainthread.MainSchedulers;

import pj.JoinMeetingDialog;
import pj.PendingMeetingStore;

import meeting.api.MeetingApi;

import rj.MeetingCache;

import rtc.api.netservice.ResponseBody;

import schedulers.IoScheduler;

import observer.ResponseObserver;

import featureflags.FeatureFlags;

import vo.ColorRes2;
import vo.DrawableRes2;
import vo.HomeTabFragment;
import vo.IdRes2;
import vo.LayoutRes2;
import vo.StringRes3;
import wft.WftHomeCallback;

import router.LiveLinkRouter;
import router.LiveRouter;

import tracking.EventTracker;
import x00.SessionTracker;

import utils.CalendarSync;
import app.config.ClickFilterUtil;
import dateutils.DateFormatter;
import utils.SpHelper;
import statusbar.StatusBarHelper;

/**
 * Acts as its own tab-change listener and tab interceptor, so both tab switches and taps on the
 * already-selected tab come back here. Methods annotated with Receiver are delivered on the main
 * thread once onCreate registers the activity with MessageChannel.
 */
public class PeacallHomeActivity extends PeacallSimpleActivity
        implements TabHost.OnTabChangeListener, DFragmentTabHost.TabInterceptor, CallbackHolder.Callback2{

    /**
     * Tags, titles, icons and fragment classes are parallel arrays: entry i of each describes tab
     * i, so all four must keep the same length and order. The tags also serve as fragment tags for
     * findFragmentByTag and as the accepted values of the defaultTab extra.
     */
    public static final String[] TAB_TAGS = {"index", "roadshow", "schedule", "mine"};
    public static final int[] TAB_TITLES = {
            StringRes3.home_tab_index,
            StringRes3.home_tab_roadshow,
            StringRes3.home_tab_schedule,
            StringRes3.home_tab_mine
    };
    public static final int[] TAB_ICONS = {
            DrawableRes2.lib_home_tab_selector_main,
            DrawableRes2.lib_home_tab_selector_roadshow,
            DrawableRes2.lib_home_tab_selector_calendar,
            DrawableRes2.lib_home_tab_selector_mine
    };
    public static final Class[] TAB_FRAGMENTS = {
            HomeFragmentMain.class,
            HomeFragmentRoadshow.class,
            HomeFragmentCalendar.class,
            HomeFragmentMine.class
    };

    /**
     * Assigned in initView. Methods that use it, such as handleLaunchBundle and handleBack, must
     * run after that.
     */
    public DFragmentTabHost tabHost;
    public TabWidget tabWidget;
    /**
     * Dot view inside the schedule tab's indicator. It is captured in initView and stays null if
     * no tab has the schedule tag.
     */
    public View scheduleDot;
    /**
     * Tag of the selected tab, updated in onTabChanged and read by handleBack. It starts as index
     * to match the first tab added.
     */
    public String currentTab = "index";
    /**
     * Shown and hidden by showGuide and hideGuide as guide fragment views are created and
     * destroyed.
     */
    public View guideMask;

    /**
     * Built with this activity as its callback target when the activity object is constructed.
     */
    public final CallbackHolder callbackHolder = new CallbackHolder(this);

    /**
     * setup must run before any addTab, and clearAllTabs drops leftover tabs so each tag is added
     * only once. A defaultTab extra seeds only the arguments of the tab whose tag matches. For
     * example, defaultTab=schedule gives the schedule tab every intent extra, while the other
     * three tabs get empty bundles.
     */
    private void initView(){
        tabHost = (DFragmentTabHost) findView(android.R.id.tabhost);
        tabWidget = (TabWidget) findView(android.R.id.tabs);
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        guideMask = findView(IdRes2.guide_mask);
        // Registered before tabs are added, so a guide fragment created by any tab is seen.
        registerGuideLifecycle();

        LayoutInflater inflater = LayoutInflater.from(this);
        tabHost.clearAllTabs();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            final String tag = TAB_TAGS[i];
            Bundle args = new Bundle();
            // 检查是否需要打开指定页签
            Intent intent = getIntent();
            if (intent != null) {
                String defaultTab = intent.getStringExtra("defaultTab");
                if (!TextUtils.isEmpty(defaultTab) && defaultTab.equals(tag)) {
                    // 有扩展参数就传进去
                    args.putAll(intent.getExtras());
                }
            }
            // 特殊处理日程页签的dot
            View tabView = createTabView(inflater, tabWidget, i, TAB_TITLES[i], TAB_ICONS[i]);
            // Only the schedule indicator carries the dot this activity toggles; the other tabs'
            // indicators are left as inflated.
            if ("schedule".equals(tag)) {
                scheduleDot = tabView.findViewById(IdRes2.dot);
            }
            tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(tabView), TAB_FRAGMENTS[i], args);
        }
        tabHost.setOnTabChangedListener(this);
        tabHost.setTabInterceptor(this);
    }

    /**
     * The light status and navigation bar flags switch system icons to a dark style, which fits
     * the colours set just above. With no window, nothing is styled.
     */
    private void applyWindowStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setStatusBarColor(ContextCompat.getColor(this, ColorRes2.color_f8));
        window.setNavigationBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /**
     * Called from onTabChanged with each tab's colour.
     */
    public final void setStatusBarColor(int color) {
        Activity parent = getParent();
        // When hosted inside a parent activity that implements WftHomeCallback, the parent owns
        // the window colours; otherwise this activity sets its own.
        if (parent instanceof WftHomeCallback) {
            ((WftHomeCallback) parent).changeStatusBarColor(color);
        } else {
            StatusBarHelper.setStatusBarColor(this, color);
        }
    }

    /**
     * Used for the launch intent and, through onNewIntent, for every later intent. An empty or
     * unknown defaultTab is ignored, but launch_action is still processed.
     */
    public final void handleLaunchBundle(@Nullable final Bundle extras) {
        if (extras == null) {
            return;
        }
        String defaultTab = extras.getString("defaultTab");
        if (!TextUtils.isEmpty(defaultTab) && ArrayUtils.contains(TAB_TAGS, defaultTab)) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(defaultTab);
            // If the tab's fragment does not exist yet, the host's stored arguments for that tab
            // are updated so the fragment receives the extras when created. An existing
            // HomeTabFragment is given them directly instead.
            if (fragment == null) {
                tabHost.updateTabInfo(defaultTab, extras);
            } else if (fragment instanceof HomeTabFragment) {
                ((HomeTabFragment) fragment).updateArguments(extras);
            }
            tabHost.setCurrentTabByTag(defaultTab);
        }

        // check action
        String actionName = extras.getString("launch_action");
        Logger2.d("Home", "actionName: " + actionName);
        Logger2.d("Home", "extras: " + extras);
        // The action is dispatched with the nested params bundle, which may be absent.
        if (!TextUtils.isEmpty(actionName)) {
            SdkHelper.handleAction(this, actionName, extras.getBundle("params"));
        }
    }

    /**
     * Acts only on Android 13 and above, where POST_NOTIFICATIONS is a runtime permission. On
     * older versions nothing happens, and onNotificationPermissionChecked is not called.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int rejectCount = SpHelper.getInstance().getInt("w3c_home_notification_reject_count", 0);
            long lastRequestTime = SpHelper.getInstance().getLong("w3c_home_notification_last_request_time", 0L);
            long diff = System.currentTimeMillis() - lastRequestTime;
            // Asking is skipped after three refusals, or within one day (86400000 ms) of the last
            // refusal. Example: rejectCount 1 with the last refusal 30 hours ago gives diff
            // 108000000, which is over a day, so the tip is shown. rejectCount 3 skips no matter
            // how much time has passed. With no stored time, lastRequestTime is 0, so diff is
            // large.
            if (rejectCount >= 3 || diff <= 86400000L) {
                onNotificationPermissionChecked();
                return;
            }

            String appName = getString(StringRes3.lib_utils_permission_tip_notification, AppUtils.getAppNameWithLanguage());
            // The app's own rationale dialog comes first, and only its confirm button leads to the
            // system permission request.
            PermissionRationale.INSTANCE.request(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, appName, new RationaleCallback() {
                @Override
                public void onConfirm() {
                    PermissionManager.requestPermissions(PeacallHomeActivity.this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, new PermissionManager.PermissionCallback() {
                        @Override
                        public void onPermissionDeniedAndNeverAskAgain() {
                            Logger2.i("PeacallHomeActivity", "Notification permission denied and never ask by system permission dialog");
                            // Every refusal path, including never-ask-again here and the tip's
                            // cancel below, adds one refusal and records the time, so the
                            // three-refusal and one-day limits above apply.
                            int newRejectCount = rejectCount + 1;
                            SpHelper.getInstance().putInt("w3c_home_notification_reject_count", newRejectCount);
                            SpHelper.getInstance().putLong("w3c_home_notification_last_request_time", System.currentTimeMillis());
                            onNotificationPermissionChecked();
                        }

                        @Override
                        public void onPermissionGot() {
                            Logger2.i("PeacallHomeActivity", "Notification permission authed");
                            // A grant clears both stored values, so any later prompt starts again
                            // from zero refusals.
                            SpHelper.getInstance().remove("w3c_home_notification_reject_count");
                            SpHelper.getInstance().remove("w3c_home_notification_last_request_time");
                            onNotificationPermissionChecked();
                        }

                        @Override
                        public void onPermissionDenied(String perm) {
                            Logger2.i("PeacallHomeActivity", "Notification permission denied by system permission dialog");
                            int newRejectCount = rejectCount + 1;
                            SpHelper.getInstance().putInt("w3c_home_notification_reject_count", newRejectCount);
                            SpHelper.getInstance().putLong("w3c_home_notification_last_request_time", System.currentTimeMillis());
                            onNotificationPermissionChecked();
                        }
                    }, false, "");
                }

                @Override
                public void onCancel() {
                    Logger2.i("PeacallHomeActivity", "Notification permission rejected by tip dialog");
                    int newRejectCount = rejectCount + 1;
                    SpHelper.getInstance().putInt("w3c_home_notification_reject_count", newRejectCount);
                    SpHelper.getInstance().putLong("w3c_home_notification_last_request_time", System.currentTimeMillis());
                    onNotificationPermissionChecked();
                }
            });
        }
    }

    /**
     * The stored value is the last day (yyyy-MM-dd) this user opened the schedule tab, keyed by
     * user id. If no date is stored, the day's schedules are loaded. A date from an earlier day is
     * removed first and then the schedules are loaded. If today's date is stored, the dot was
     * already dismissed today, so nothing is loaded.
     */
    public final void refreshScheduleDot() {
        String today = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        String spKey = ChannelInfo.getUserId() + "_home_schedule_dot";
        String spDate = SpHelper.getInstance().getString(spKey, "");
        if (TextUtils.isEmpty(spDate)) {
            loadScheduleDot(today);
            return;
        }

        if (!today.equals(spDate)) {
            SpHelper.getInstance().remove(spKey);
            loadScheduleDot(today);
        }
    }

    /**
     * Inflated with attachToRoot false, because the view is handed to the tab spec as its
     * indicator rather than added to parent here.
     */
    public final View createTabView(LayoutInflater inflater, @NonNull ViewGroup parent, int index, int tabTitle, int tabIcon) {
        View view = inflater.inflate(LayoutRes2.item_tab_home, parent, false);
        TextView title = view.findViewById(IdRes2.home_tab_name);
        title.setText(tabTitle);
        ImageView icon = view.findViewById(IdRes2.home_tab_icon);
        icon.setImageResource(tabIcon);
        return view;
    }

    /**
     * The bounds check guards against indices outside the tag array. Taps within 1000 ms of the
     * previous accepted one, keyed by the hash of a fixed string, are dropped, so a rapid double
     * tap triggers one refreshOnReselect.
     */
    public final void onTabReselected(int tabIndex) {
        if (tabIndex >= 0 && tabIndex < TAB_TAGS.length) {
            final String tag = TAB_TAGS[tabIndex];
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment instanceof BaseHomeFragment) {
                HomeTabFragment homeFragment = (BaseHomeFragment) fragment;
                if (!ClickFilterUtil.isFastClick("home_current_tab_click_event".hashCode(), 1000L)) {
                    homeFragment.refreshOnReselect();
                }
            }
        }
    }

    /**
     * Always returns true, so default back handling never runs. When handleBack declines, exitApp
     * backgrounds or finishes the activity.
     */
    @Override
    public boolean shouldInterceptBack() {
        if (!handleBack()) {
            exitApp();
        }
        return true;
    }

    /**
     * The current fragment handles back first. Otherwise any tab other than index switches to
     * index. Example: back on schedule goes to index, and a second back returns false so the
     * caller exits.
     */
    public boolean handleBack() {
        if (TextUtils.isEmpty(currentTab)) {
            return false;
        }
        Fragment curFragment = getSupportFragmentManager().findFragmentByTag(currentTab);
        if (curFragment instanceof HomeTabFragment) {
            if (((HomeTabFragment) curFragment).canHandleBack()) {
                return true;
            }
        }

        if (!"index".equals(currentTab)) {
            tabHost.setCurrentTabByTag("index");
            return true;
        }
        return false;
    }

    public String getCurrentTabTag() {
        return tabHost.getCurrentTabTag();
    }

    /**
     * SessionTracker starts in every build, and CrashManager only in non-overseas builds.
     */
    public final void initCrashReporting() {
        SessionTracker.init();
        if (!ChannelInfo.isOverseasVersion()) {
            CrashManager.INSTANCE.init(this, null);
        }
    }

    /**
     * Registered as a MessageQueue idle handler. Returning false removes it after it first runs,
     * so this work happens once. Calendar sync needs both read and write calendar permissions and
     * is skipped otherwise.
     */
    public final boolean initAfterIdle() {
        if (RtcConfig.isTestSite()) {
            tabHost.preload("mine");
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR")
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
            CalendarSync.prepare(this);
            CalendarSync.sync(this);
        }
        HomeLifecycleHelper.INSTANCE.onCreate(this);
        // Meeting error checks and the meeting cache refresh run only in non-overseas builds,
        // matching the meeting features gated the same way in onCreate and resumePendingMeeting.
        if (!ChannelInfo.isOverseasVersion()) {
            LiveRouter.getInstance().meetingService().checkMeetingErrorMark(this);
            MeetingCache.getInstance().refresh();
        }
        return false;
    }

    /**
     * Reads whatever intent is current, so onNewIntent must call setIntent before calling this.
     */
    public final void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        final Bundle extras = intent.getExtras();
        handleLaunchBundle(extras);
    }

    public void handleExtras(Bundle bundle) {
        handleLaunchBundle(bundle);
    }

    /**
     * moveTaskToBack(false) moves the task only when this is its root activity. When it returns
     * false, the activity finishes instead.
     */
    public final void exitApp(){
        if (!moveTaskToBack(false)) {
            finish();
        }
    }

    /**
     * Looper.myQueue returns the calling thread's queue, so this must run on the main thread for
     * the idle work to run there.
     */
    @MainThread
    public final void queueIdleWork() {
        Looper.myQueue().addIdleHandler(this::initAfterIdle);
    }

    /**
     * Builds the same per-user key and date format as refreshScheduleDot, which compares against
     * this value. Changing either one alone would break that match.
     */
    public final void saveScheduleDotDate() {
        String today = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        String spKey = ChannelInfo.getUserId() + "_home_schedule_dot";
        SpHelper.getInstance().putString(spKey, today);
    }

    /**
     * Registered with recursive true, so a GuideFragment nested as a child of a tab's fragment
     * also triggers the mask. The mask follows the guide's view lifecycle, not its attach state.
     */
    public final void registerGuideLifecycle() {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm,
                                              @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                if (f instanceof GuideFragment) {
                    showGuide();
                }
            }

            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentViewDestroyed(fm, f);
                if (f instanceof GuideFragment) {
                    hideGuide();
                }
            }
        }, true);
    }

    /**
     * Inside a WftHomeCallback parent, the parent is told and the window is left alone. Otherwise
     * this activity applies fixed bar colours itself. The same split appears in showGuide and
     * setStatusBarColor.
     */
    public final void hideGuide() {
        guideMask.setVisibility(View.GONE);
        Activity parent = getParent();
        if (parent instanceof WftHomeCallback) {
            ((WftHomeCallback) parent).onGuideShow(false);
        } else {
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.parseColor("#FFF8F8F8"));
                window.setNavigationBarColor(Color.WHITE);
            }
        }
    }

    /**
     * Mirrors hideGuide, passing true to the parent or applying the guide-state bar colours to
     * this window.
     */
    public final void showGuide() {
        guideMask.setVisibility(View.VISIBLE);
        Activity parent = getParent();
        if (parent instanceof WftHomeCallback) {
            ((WftHomeCallback) parent).onGuideShow(true);
        } else {
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.parseColor("#FF242424"));
                window.setNavigationBarColor(Color.parseColor("#FF262626"));
            }
        }
    }

    /**
     * The order matters: the window is styled before content is set, and initView must run before
     * handleIntent because handleLaunchBundle uses tabHost.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserActionTracker.trackPage("liveHome");

        PushManager.INSTANCE.init(getApplicationContext());
        applyWindowStyle();
        Logger2.log("PeacallHomeActivity onCreate " + savedInstanceState);
        setContentView(LayoutRes2.activity_home);
        initView();
        handleIntent();
        // The isRegistered check avoids registering the same activity twice with MessageChannel.
        if (!MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().register(this);
        }
        // A zero delay still posts the crash-reporting setup as a separate task, so it runs after
        // onCreate returns.
        postDelayed(this::initCrashReporting, 0L);
        // 检查是否需要升级
        if (!ChannelInfo.isOverseasVersion()) {
            UpdateManager.checkUpdate();
            requestNotificationPermission();
            LiveRouter.getInstance().accountService().onAppStart(this);
        }
        // Calendar sync, preloading and meeting checks wait until the main queue is first idle.
        queueIdleWork();

        Map<String, String> params = new HashMap<>();
        params.put("page", "首页");
        EventTracker.track("922603190033", params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration guard in onCreate, so no Receiver method is called on a
        // destroyed activity.
        if (MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().unregister(this);
        }
        PushManager.INSTANCE.release(getApplicationContext());
        HomeCleanup.INSTANCE.cleanup();
        FeatureFlags.INSTANCE.reset();
        TwoElementsVerifier.INSTANCE.reset();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, handleIntent would reread the original launch intent instead of this
        // one.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A share link takes priority. The pending-meeting offer is tried only when no link with a
        // join code was found.
        if (!joinMeetingFromLink()) {
            resumePendingMeeting();
        }
        UserActionTracker.trackPage("MAIN-HOME");
        // Refreshed on every resume and reset in onDestroy.
        FeatureFlags.INSTANCE.refresh();
        // 刷新日程红点状态
        refreshScheduleDot();
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void forceUpdate(Empty empty) {
        // Overseas builds show the upgrade dialog as optional; all other builds show it as forced.
        boolean forceUpdate = !ChannelInfo.isOverseasVersion();
        String title = getString(StringRes3.ps_upgrade);
        LiveRouter.getInstance().dialogService().showAppUpdate(this, forceUpdate, title, "");
    }

    /**
     * Opens the meeting carried by a pending share link, if any.
     *
     * @return true if a link with a join code was found and a lookup was started
     */
    public final boolean joinMeetingFromLink() {
        LiveLinkRouter linkRouter = LiveLinkRouter.INSTANCE;
        // The link is cleared as soon as it is read, so each pending link is acted on at most
        // once, even if the lookup below fails.
        JSONObject linkData = linkRouter.getPendingLink();
        linkRouter.clearPendingLink();
        boolean handled = false;
        if (linkData == null) {
            return false;
        }
        String sign = linkData.getString("sign");
        if (sign == null) {
            sign = "";
        }
        String joinCode = linkData.getString("joinCode");
        // fastjson's getIntValue yields 0 when meetingId is absent.
        int meetingId = linkData.getIntValue("meetingId");
        // handled becomes true once the lookup starts, not when it succeeds. A link without a join
        // code is dropped and reported as not handled.
        if (!TextUtils.isEmpty(joinCode)) {
            MeetingApi.MeetingApiProvider.getApi().getLinkInfo(sign, joinCode)
                    .subscribeOn(IoScheduler.io()).observeOn(MainSchedulers.mainThread())
                    .compose(new ResponseTransform<>())
                    .subscribe(new ResponseObserver<MeetingLinkInfo>() {
                        @Override
                        public void onNext(MeetingLinkInfo info) {
                            if (info == null) {
                                return;
                            }
                            // State 1 opens the not-started detail, state 2 offers to join through
                            // a dialog, and state 3 opens the finished detail.
                            int currentState = info.currentState;
                            if (currentState == 1) {
                                LiveRouter.getInstance().meetingService().goUnStartedMeetingDetail(PeacallHomeActivity.this, meetingId);
                            } else if (currentState == 2) {
                                EnterInfo enterInfo = new EnterInfo();
                                enterInfo.meetingId = meetingId;
                                enterInfo.joinCode = joinCode;
                                enterInfo.title = info.title;
                                enterInfo.creatorName = info.creatorName;
                                new JoinMeetingDialog(PeacallHomeActivity.this, enterInfo, 1).show();
                            } else if (currentState == 3) {
                                LiveRouter.getInstance().meetingService().goFinishedMeetingDetail(PeacallHomeActivity.this, meetingId);
                            } else {
                                // Any other state calls this method again. Because the link was
                                // already cleared, that call does nothing unless a new link
                                // arrived in the meantime.
                                PeacallHomeActivity.this.joinMeetingFromLink();
                            }
                        }
                    });
            handled = true;
        }
        return handled;
    }

    /**
     * Offers to rejoin a meeting that was left pending while the meeting service is not running.
     *
     * @return true if a pending meeting was found
     */
    public final boolean resumePendingMeeting() {
        if (ChannelInfo.isOverseasVersion()) {
            return false;
        }
        // A live meeting service means there is nothing to resume, and the stored meeting is left
        // in place.
        if (LiveRouter.getInstance().meetingService().isMeetingServiceAlive(this)) {
            return false;
        }
        SimpleMeetingInfo pendingMeeting = PendingMeetingStore.load(this);
        if (pendingMeeting != null) {
            // Cleared before the lookup, so each stored meeting is offered at most once whatever
            // the request returns.
            PendingMeetingStore.clear(this);
            MeetingApi.MeetingApiProvider.getApi().getLinkInfo("", pendingMeeting.joinCode)
                    .subscribeOn(IoScheduler.io()).observeOn(MainSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ResponseBody<MeetingLinkInfo>>() {
                        @Override
                        public void onNext(ResponseBody<MeetingLinkInfo> body) {
                            if (body != null && body.code == 0) {
                                MeetingLinkInfo data = body.data;
                                if (data != null) {
                                    // Only state 2 offers the rejoin dialog. Any other state
                                    // clears the store again.
                                    if (data.currentState == 2) {
                                        EnterInfo enterInfo = new EnterInfo();
                                        enterInfo.joinCode = pendingMeeting.joinCode;
                                        enterInfo.meetingId = pendingMeeting.meetingId;
                                        new JoinMeetingDialog(PeacallHomeActivity.this, enterInfo, 2).show();
                                    } else {
                                        PendingMeetingStore.clear(PeacallHomeActivity.this);
                                    }
                                }
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Checks for a share link as soon as this event arrives, not only on the next onResume.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onMeetingShareIncoming(Marker marker) {
        joinMeetingFromLink();
    }

    /**
     * Always returns false, so the tab switch goes ahead. A tap counts as a reselect only when it
     * hits the tab that is already current.
     */
    @Override
    public boolean intercept(int index) {
        // 当前页签点击会在此拦截
        if (tabHost.getCurrentTab() == index) {
            Logger2.d("PeacallHomeActivity", "onHomeCurrentTabClick: "  + index);
            onTabReselected(index);
        }
        return false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Kept in sync for handleBack, which chooses the fragment that handles back by this tag.
        currentTab = tabId;
        // 埋点统计
        Map<String, String> params = new HashMap<>();
        if ("index".equals(tabId)) {
            params.put("Page", "首页");
            EventTracker.track("922603190033", params);
            setStatusBarColor(ContextCompat.getColor(this, ColorRes2.color_f8));
        } else if ("mine".equals(tabId)) {
            params.put("Page", "我的");
            params.put("page_source", "3C-Home-Tab");
            EventTracker.track("922603190034", params);
            setStatusBarColor(Color.WHITE);
        } else if ("roadshow".equals(tabId)) {
            params.put("page", "全部路演");
            params.put("page_source", "3C-Home-Tab");
            params.put("enter_page", "RoadshowList");
            EventTracker.track("922603190298", params);
            setStatusBarColor(ContextCompat.getColor(this, ColorRes2.color_f8));
        } else if ("schedule".equals(tabId)) {
            params.put("Page", "我的日程");
            params.put("page_source", "3C-Home-Tab");
            EventTracker.track("922603190261", params);
            setStatusBarColor(ContextCompat.getColor(this, ColorRes2.color_f8));
            // Opening the schedule tab hides the dot and saves today's date, so refreshScheduleDot
            // skips reloading for the rest of the day.
            if (scheduleDot != null) {
                scheduleDot.setVisibility(View.GONE);
            }
            saveScheduleDotDate();
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receiverRequestError(Labeled event) {
        Logger2.d("PeacallHomeActivity", "receiverRequestError error:" + event.getLabel() + event.getCount());
        // Only counts 500100 and 500101 act: overseas builds show the session dialog, and all
        // others log out. Other counts are only logged.
        if (event.getCount() == 500100 || event.getCount() == 500101) {
            if (ChannelInfo.isOverseasVersion()) {
                LiveRouter.getInstance().dialogService().showSessionInvalidDialog(this, event.getCount());
            } else {
                LiveRouter.getInstance().accountService().logout();
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void sessionTokenError(Level event) {
        Logger2.log("SessionTokenErrorEvent code: " + event.level);
        // Overseas builds always show the session dialog. Other builds log out for 500100, 500101
        // and -100000, and show the dialog for any other code.
        if (ChannelInfo.isOverseasVersion()) {
            LiveRouter.getInstance().dialogService().showSessionInvalidDialog(this, event.level);
        } else {
            int code = event.level;
            if (code == 500100 || code == 500101 || code == -100000) {
                LiveRouter.getInstance().accountService().logout();
            } else {
                LiveRouter.getInstance().dialogService().showSessionInvalidDialog(this, event.level);
            }
        }
    }

    /**
     * Reached after every outcome of the notification prompt, including when the prompt is skipped
     * by the refusal limits.
     */
    public final void onNotificationPermissionChecked() {
        Logger2.logTagged("PeacallHomeActivity", "afterNotificationPermissionCheck");
    }

    public void selectIndexTab() {
        tabHost.setCurrentTabByTag("index");
    }

    public final void loadScheduleDot(String date) {
        // A dot that is already visible needs no reload, which avoids repeat requests on each
        // resume.
        if (scheduleDot != null && scheduleDot.getVisibility() == View.VISIBLE) {
            return;
        }
        ScheduleRepository.loadScheduleDetails(date, new ResultCallback<SchedulesDetailsData>() {
            @Override
            public void call(SchedulesDetailsData schedulesDetailsData) {
                // The view change is posted through runOnUiThread, so it happens on the main
                // thread whichever thread delivers the result.
                runOnUiThread(() -> handleDetails(schedulesDetailsData));
            }

            public final void handleDetails(@Nullable SchedulesDetailsData data) {
                if (data == null) {
                    return;
                }
                List<ScheduleItem> scheduleDetails = data.scheduleDetails;
                if (scheduleDetails == null) {
                    return;
                }
                int size = scheduleDetails.size();
                // The dot appears only when the day has at least one schedule item. An empty list
                // leaves the dot as it was.
                if (size > 0 && scheduleDot != null) {
                    scheduleDot.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
