/*
 * Serves as the Tinker ApplicationLike delegate for the app and gates startup on a stored
 * privacy-consent flag before splitting setup by process. onBaseContextAttached installs MultiDex,
 * initialises AppContextHolder and records the singleton. onCreate then runs the consent-guarded
 * setup. In the main process it registers the init module classes, share configs, login and
 * app-status listeners and optional services; other processes get an empty module list and a
 * per-process WebView data directory. A successful login response refreshes the shared AppUtil
 * flags and purchase and app data on a worker thread, runs a one-time check, and updates the
 * connection session.
 */
package windinfo.android.brimelin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.safe.SdkSafeContext;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.entry.ApplicationLike;
import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.eagle.EagleInit;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.F5Init;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.InitConfig;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.log.crash.CrashHandler;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.safe.SafeInit;
import com.selmetix.share.config.PlatformName;
import com.selmetix.share.config.ShareConfig;
import com.selmetix.sky.SkyLoginManager;
import com.selmetix.sky.SkyProcessor;

import util.ConfigResources;
import app.config.ListUtils;
import app.config.ThreadUtil;
import app.event.EventNames;
import bridge.GroupReportService;

import login.LoginManager2;

import purchase.CouplePurchaseConfig;

import connection.ConnectionHolder;

import appstate.AppUtil;
import appstate.ChatSendSource;

import registry.InitRegistry;

import java.util.ArrayList;

import sharing.MessageParser;

import skylogin.SkyLoginListener;

import env.AMTGLinkViewModel;
import env.AppEnv;

import chart.AxisTextLabels;

import process.BondStockDistributionViewModel;

import appcontext.AppContextHolder;

import awake.AwakeConfig;

import web.service.ProcessAwakeService;

import wind.WMInit;
import wind.android.f9.WindF9Init;
import wind.push.PushInit;

import windinfo.android.WindInfoInit;
import windinfo.android.push.PushKeepAliveService;

import flags.ProcessFlags;

public class WFCAppContext extends ApplicationLike implements SkyLoginListener, Utils.OnAppStatusChangedListener {
    /**
     * Preference key for the consent flag. isAgreePrivacy reads the same literal, so both must
     * change together.
     */
    public static final String PRIVACY_KEY = "isPoliciesAgreed";
    public static final String LOGIN_DEVICE_VERIFY="LOGIN_DEVICE_VERIFY";
    /**
     * Assigned in onBaseContextAttached, so getInstance returns null before that callback has run.
     */
    private static WFCAppContext sAppContext;

    public static WFCAppContext getInstance() {
        return sAppContext;
    }

    /**
     * Makes checkWFC run only on the first successful login response in this process; later
     * responses only update the connection session. It is written from the ThreadUtil worker
     * thread.
     */
    private boolean loginSuccessBefore = false;
    public WFCAppContext(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                         long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        // MultiDex has to be installed before any class from a secondary dex file is loaded, so it
        // comes before everything else.
        MultiDex.install(base);
        AppContextHolder.init(getApplication(), false);
        // The key is removed only when the stored preference is not true. If reading preferences
        // throws, isAgreePrivacy returns true and the key is kept.
        if (!isAgreePrivacy(base))
            AppContextHolder.removeKey(PRIVACY_KEY);
        sAppContext = this;
    }


    public InitConfig getConfig() {
        return AppContextHolder.getInitConfig();
    }

    @Override
    public Resources getResources(Resources resources) {
        // Every resource lookup for the application goes through ConfigResources' wrapper around
        // the base Resources.
        return ConfigResources.wrap(getApplication(), resources);
    }

    private void handleNonMainProcess() {
        // WebView.setDataDirectorySuffix exists only from API 28. It must run before any WebView
        // is created in the process. For package "a.b" and process name "web", the suffix is
        // "a.b:web".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String suffix = getApplication().getPackageName() + ":" + BondStockDistributionViewModel.getProcessName(getApplication());

            LogHelper.i("Multi process init", "Current directory suffix is： "+suffix);

            //解决多进程同一个webview目录/data/data/包名/app_webview 报异常问题
            WebView.setDataDirectorySuffix(suffix);
        }
    }

    private void initBugly() {
        SdkSafeContext.get(getApplication())
                .enableGetPackageInfo(false)
                .enableGetRunningApp(false)
                .setDescription("Bugly")
                .appendWhiteListPackages(new String[]{getApplication().getPackageName()});
    }

    @Override
    public void onCreate() {
        InitRegistry.INSTANCE.register(getApplication(), this);
        AppContextHolder.initSdk(getApplication(), new GroupReportService(getApplication(), this), false);
        // The first lambda supplies the current consent value from preferences. The second holds
        // all process-specific setup and returns true.
        AppContextHolder.checkPrivacy(PRIVACY_KEY, () -> isAgreePrivacy(getApplication()), () -> {
            if (!BondStockDistributionViewModel.isMainProcess(getApplication())) {
                // An empty module list keeps the main-process init classes out of non-main
                // processes.
                AppContextHolder.setModules(new ArrayList<>());
                initForWebProcess();
                handleNonMainProcess();
            } else {
                onCreateLazy();
            }
            return true;
        });
        // Runs after checkPrivacy returns, whichever process branch was taken.
        ProcessFlags.instance.setEnabled(true);
    }

    private void onCreateLazy() {
        try {
            // The order of additions here is the order of the list handed to setModules.
            ArrayList<Class<?>> modules = new ArrayList<>();
            ListUtils.add(modules, WindF9Init.class);
            ListUtils.add(modules, F5Init.class);
            ListUtils.add(modules, PushInit.class);
            ListUtils.add(modules, WindInfoInit.class);
            ListUtils.add(modules, SafeInit.class);
            ListUtils.add(modules, EagleInit.class);
            ListUtils.add(modules, WMInit.class);
            AppContextHolder.setModules(modules);
            // Registering here is what makes onSkyLoginResp and onSkySiteChanged fire, and it
            // happens only in the main process.
            SkyLoginManager.getInstance().addListener(this);

            initShare();
            subMitUserAction();
            // Registers onForeground and onBackground. Each foreground transition resubmits the
            // user-action events.
            AppUtils.registerAppStatusChangedListener(this);
            if (PushKeepAliveService.isEnabled()) {
                PushKeepAliveService.start(getApplication());
            }

            if (AwakeConfig.INSTANCE.isEnabled()) {
                LogHelper.i("AwakeService", "start AwakeService");
                ProcessAwakeService.start(getApplication());
            }


            // In debug mode, WebView contents become inspectable through remote debugging.
            if (AppContextHolder.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            AxisTextLabels.init();
        } catch (Throwable e) {
            if (AppContextHolder.isDebug()) {
                throw new RuntimeException(e);
            }
            try {
                CrashHandler.getInstance().reportException(e);
            } catch (Throwable t) {
                Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCAppContext", t);
            }
        }
    }

    private void initForWebProcess() {
    }

    private void initShare() {
        try {
            // Any failure while building or passing these configs is logged, and startup continues
            // without sharing setup.
            ArrayList<ShareConfig> config = new ArrayList<>();
            //微信分享配置
            ListUtils.add(config, new ShareConfig(PlatformName.WeChat).put("appId", "YOUR_WECHAT_APP_ID"));
            ListUtils.add(config, new ShareConfig(PlatformName.WeChatMoment).put("appId", "YOUR_WECHAT_APP_ID"));
            //微博分享配置
            ListUtils
                    .add(config, new ShareConfig(PlatformName.Weibo).put("appKey", "YOUR_WEIBO_APP_KEY").put("shareClientOnly", true));
            MessageParser.init(getApplication(), config);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCAppContext", e);
        }
    }

    public void subMitUserAction() {
        try {
            //把当前连接的wifi名称提交上去
            String ssid = null;
            WifiManager manager = (WifiManager) getApplication().
                    getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            manager.getWifiState();
            WifiInfo wi = manager.getConnectionInfo();
            if (wi != null)
                ssid = wi.getSSID();
            Logger.getInstance().writeLog("wifi_function", "当前连接的wifi:" + ssid);
            // Each ParamItem is a name/value pair. The style value is "black" only for STYLE_BLACK
            // and "white" for any other style type.
            SkyUserAction.ParamItem style = new SkyUserAction.ParamItem("style", CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ? "black" : "white");
            SkyUserAction.ParamItem version = new SkyUserAction.ParamItem("version", AppContextHolder.getDelegate().getAppInfo().getVersion());
            SkyUserAction.ParamItem manufacture = new SkyUserAction.ParamItem("manufacture", android.os.Build.MANUFACTURER);
            SkyUserAction.ParamItem release = new SkyUserAction.ParamItem("release", Build.VERSION.RELEASE);
            SkyUserAction.ParamItem wlan = null;
            // wlan stays null when ssid is null or empty, and that null item is still passed to
            // track.
            if (!TextUtils.isEmpty(ssid)) {
                wlan = new SkyUserAction.ParamItem("wlan", ssid);
            }
            if (wlan != null) {
                UserActionTracker.track(EventNames.actionAppStartOnResume, style, wlan, version, manufacture,release);
            } else {
                UserActionTracker.track(EventNames.actionAppStartOnResume, style, wlan, version, manufacture,release);
            }
            // A second event is tracked with the same parameter set.
            UserActionTracker.track(EventNames.actionAppStartOnResumeDum, style, wlan, version, manufacture,release);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @Override
    public void onTerminate() {
        // Shutdown is delegated entirely to AppContextHolder's delegate.
        AppContextHolder.getDelegate().shutdown();
    }

    /**
     * Called from the worker task in onSkyLoginResp. The one-time check comes first, and the
     * session update runs on every call.
     */
    public void initSkyLogin(int statusCode) {
        try {
            if (!loginSuccessBefore) {
                checkWFC();
                loginSuccessBefore = true;
            }
            ConnectionHolder.update(SkyProcessor.getInstance().getSession());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    private void checkWFC() {
        try{
            LoginManager2 loginManager = LoginManager2.getInstance();
            // check(true) runs only when needsCheck reports true. Any throwable is logged, so
            // initSkyLogin still goes on to update the session.
            if (loginManager.needsCheck()) loginManager.check(true);
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCAppContext", throwable);
        }
    }

    @Override
    public void onSkyLoginResp(int statusCode) {
        // Only status code 0 continues; any other code leaves all state unchanged.
        if (statusCode != 0) return;
        try {
            // The refresh runs on a ThreadUtil worker rather than the caller's thread. Example:
            // site type 0 sets isNonDefaultSite to false, and link status 0 sets
            // isLinkStatusNormal to true. Both flags are set before purchase and app data load.
            ThreadUtil.execute(() -> {
                try {
                    ChatSendSource.getInstance().clear();
                    AppUtil.isNonDefaultSite = AppEnv.INSTANCE.getSiteType() != 0;
                    AppUtil.isLinkStatusNormal = AMTGLinkViewModel.getStatus() == 0;
                    CouplePurchaseConfig.getInstance().load();
                    MyAppManager.refresh();
                    if (DeviceUtils.isDeviceRooted()) {
                        UserActionTracker.track("ROOT_DEVICE");
                    }
                    initSkyLogin(statusCode);
                }catch (Throwable throwable){
                    Logger.getInstance().tryCatchLog("windinfo.android.brimelin.WFCAppContext", throwable);
                }
            });
        } catch (Exception exception) {
            if (AppContextHolder.isDebug()) {
                throw new RuntimeException(exception);
            } else {
                CrashHandler.getInstance().reportException(exception);
            }
        }
    }

    @Override
    public void onSkySiteChanged(@Nullable SkyServerBlock oldSite, @Nullable SkyServerBlock newSite) {
        // The flag is recomputed from AppEnv, not from the oldSite or newSite arguments. Site type
        // 2, for example, sets it to true.
        AppUtil.isNonDefaultSite = AppEnv.INSTANCE.getSiteType() != 0;
    }

    @Override
    public void onForeground(Activity activity) {
        // Every return to the foreground sends both start-up events again with freshly read Wi-Fi
        // and device values.
        subMitUserAction();
    }

    @Override
    public void onBackground(Activity activity) {
    }

    private boolean isAgreePrivacy(Context context) {
        try {
            // An absent key counts as not agreed. If the preference read throws, consent is
            // treated as given.
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isPoliciesAgreed", false);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }
}
