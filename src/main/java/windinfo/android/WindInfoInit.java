/*
 * Wires one app module into a startup framework and reacts to login and connection events.
 * attachInternal caches the Application and InitConfig in static fields and registers config
 * suppliers; dependencies names the initializers to run first; onCreate runs the startup steps,
 * some on background threads, and registers this object as a SkyLoginListener. The listener
 * callbacks act only on status 0: they register push channels, may interrupt a first login that
 * still needs verification, and schedule post-login loading. Every method with a body catches any
 * Throwable, logs it through Logger and falls back to null, false or nothing.
 */
package windinfo.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.safe.SdkSafeContext;
import com.blankj.utilcode.util.DeviceUtils;
import com.selmetix.base.BaseInit;
import com.selmetix.base.config.myapp.manager.MyAppCache;
import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.base.config.myapp.manager.SyncOptStockManager;
import com.selmetix.base.config.whitepage.WhitePagesManager;
import com.selmetix.bondbase.util.BondTradeDateUtils;
import com.selmetix.eagle.EagleInit;
import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserAction;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5.bottom.manager.F5BottomManager;
import com.selmetix.f5adaptermodel.F5Init;
import com.selmetix.infolist.subscribeinfo.SubscribeInfoTabManger;
import com.selmetix.init.component.ActivityStack;
import com.selmetix.init.component.InitTask;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.config.InitConfig;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.init.iface.Initializer;
import com.selmetix.init.iface.ProcessSet;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.interfaces.plugin.ConfigIds;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.marketimpl.WindMarketInit;
import com.selmetix.shell.ShellInit;
import com.selmetix.sky.ServerConfig;
import com.selmetix.sky.SkyInit;
import com.selmetix.sky.SkyLoginManager;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.business.SkyBusinessManager;
import com.selmetix.sky.login.plug.AccountDataCache;
import com.selmetix.speed.SpeedInit;

import chat.ChatSendSource;

import appstate.AppUtil;
import appstate.UserDataSync;

import cache.CacheStore;

import env.AppEnv;

import featureswitch.FeatureSwitch;

import linkmodel.AMTGLinkViewModel;

import module.ModuleInitializer;

import net.HttpLogConfig;

import news.NewsFeatureHelper;

import page.ILoginPage;

import postlogin.PostLoginTask;

import preload.Preloader;

import scheme.SchemeDispatcher;

import skylogin.SkyLoginListener;

import speedapi.KLineConfigProvider;
import speedapi.SpeedAuthProvider;

import startup.AppInitHelper;

import app.config.ConfigStore;
import app.config.DateUtils3;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.config.ToastUtils2;

import trie.TrieTreeManager;

import app.event.UrlConstants;

import wfc.LoginManager2;

import gartavex.GartaVexLoader;
import gartavex.GartaVexRequest;
import gartavex.WFTMTCfgXmlAssist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import welvonor.KLineConfigSource;
import welvonor.SpeedAuthConfig;

import ui.wui.weight.WUIComponentInit;

import wind.android.f9.WindF9Init;
import wind.android.f9.intelligent.control.IntelligentController;
import wind.push.PushInit;
import wind.push.obj.PushChannelConfig;
import wind.push.obj.PushRegiParams;

import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager;
import windinfo.android.bussiness.bulletinalert.tool.BulletinAlertManager;
import windinfo.android.bussiness.edb.EDBPlatePresenter;
import windinfo.android.bussiness.f5.tools.FundPurchaseGuideManager;
import windinfo.android.bussiness.home.component.model.MyComponentModule;
import windinfo.android.bussiness.info.manger.InfoColumnManager;
import windinfo.android.bussiness.netdisk.SelfOrgLineManager;
import windinfo.android.bussiness.setting.setting.SettingInitializer;
import windinfo.android.common.network.NetworkProbe;
import windinfo.android.utils.AppContextHolder;
import windinfo.android.utils.LoginDataLoader;
import windinfo.android.utils.LoginStateHelper;
import windinfo.android.utils.SpeechSessionManager;
import windinfo.android.utils.StartupHelper;
import windinfo.android.utils.StartupPreloader;
import windinfo.android.utils.UserConfigLoader;
import windinfo.android.utils.WarmupHelper;
import windinfo.android.utils.http.AdStore;

public class WindInfoInit implements Initializer, SkyLoginListener {
    public static final String LOGIN_DEVICE_VERIFY_ANDROID_NEWID = "LOGIN_DEVICE_VERIFY_ANDROID_NEWID";
    private static final String wfc_type = "S6";
    /**
     * Set by attachInternal, or filled lazily by getApplication from AppInitHelper when attach
     * never ran.
     */
    private static Application sApplication;
    /**
     * Set by attachInternal, or filled lazily by getConfig; onCreate's background step reads
     * AppInitHelper.getConfig() directly instead.
     */
    private static InitConfig sWindConfig;

    /**
     * Starts the LoginManager2 check only when needsCheck reports true. The catch is local, so a
     * failure here does not stop the later steps of the post-login task that calls it.
     */
    private void checkWFC() {
        try {
            if (LoginManager2.getInstance().needsCheck()) {
                LoginManager2.getInstance().startCheck(true);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
        }
    }

    /**
     * Schedules the runnable on ThreadUtil after delayMillis. If scheduling itself throws, the
     * error is logged and this call does not run the runnable.
     */
    private void doTaskAsync(Runnable runnable, long delayMillis) {
        try {
            ThreadUtil.runDelayed(runnable, delayMillis, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
        }
    }

    /**
     * A null from AppInitHelper leaves the field null, so the next call looks it up again. A
     * thrown lookup returns null.
     */
    public static Application getApplication() {
        try {
            if (sApplication == null) {
                sApplication = AppInitHelper.getApplication();
            }
            return sApplication;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return null;
        }
    }

    /**
     * Uses the same lazy pattern as getApplication: it retries while the field is null and returns
     * null if the lookup throws.
     */
    public static InitConfig getConfig() {
        try {
            if (sWindConfig == null) {
                sWindConfig = AppInitHelper.getConfig();
            }
            return sWindConfig;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return null;
        }
    }

    /**
     * Wraps the cached Application in SdkSafeContext. onImSkyStatusChange uses it as the context
     * for push registration parameters.
     */
    @NonNull
    public static Context getPushContext() {
        try {
            return SdkSafeContext.get(getApplication());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return null;
        }
    }

    // The forced verification is shown at most once a day per user.
    private boolean isNeedShowForceInit() {
        // The key is the prefix joined to the current user id. An empty stored value, or any date
        // other than today's yyyyMMdd string, gives true. An error gives false, so a failed read
        // never triggers the forced check.
        try {
            String savedDate = ConfigStore.getInstance().getString("IS_SHOW_FORCE_INIT_DATE_KEY" + AMTGLinkViewModel.getUserId(), "");
            if (!TextUtils.isEmpty(savedDate) && savedDate.equals(DateUtils3.getInstance().format("yyyyMMdd"))) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return false;
        }
    }

    /**
     * Delegates to attachInternal and returns its result, which is this instance on success and
     * null after a caught error.
     */
    @Override
    @NonNull
    public Initializer attach(@NonNull Context context, InitConfig initConfig) {
        try {
            return attachInternal(context, initConfig);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return null;
        }
    }

    @NonNull
    public WindInfoInit attachInternal(@NonNull Context context, InitConfig initConfig) {
        try {
            sApplication = (Application) context;
            sWindConfig = initConfig;
            // Values are registered as suppliers, not as fixed values. Each supplier logs its own
            // failure and returns null instead of throwing.
            sWindConfig.register("APP_NAME_STRING", () -> {
                try {
                    return ResourceUtils2.getString(R.string.app_name);
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    return null;
                }
            });
            // The black and white style types map to their theme resource ids, boxed as Integer.
            initConfig.register(CommonValue.StyleType.STYLE_BLACK, () -> {
                try {
                    return Integer.valueOf((int) R.style.AppTheme_black);
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    return null;
                }
            });
            initConfig.register(CommonValue.StyleType.STYLE_WHITE, () -> {
                try {
                    return Integer.valueOf((int) R.style.AppTheme_white);
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    return null;
                }
            });
            // Interface classes are the keys here. Each supplier call builds a new implementation
            // object: SpeedAuthConfig for SpeedAuthProvider and KLineConfigSource for
            // KLineConfigProvider.
            initConfig.register(SpeedAuthProvider.class, () -> {
                try {
                    return new SpeedAuthConfig();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    return null;
                }
            });
            initConfig.register(KLineConfigProvider.class, () -> {
                try {
                    return new KLineConfigSource();
                } catch (Throwable e) {
                    Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    return null;
                }
            });
            AdStore.init();
            // Hands AccountDataCache the four account field names it should keep.
            AccountDataCache.Companion.setAccountKeys(new String[]{"OVERSEALOGINLIMIT", "IsBuy", "AccountStage", "countryID"});
            return this;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return null;
        }
    }

    @Override
    public List<Class<? extends Initializer>> dependencies() {
        try {
            ArrayList arrayList = new ArrayList();
            ListUtils.add(arrayList, BaseInit.class);
            ListUtils.add(arrayList, WindF9Init.class);
            ListUtils.add(arrayList, F5Init.class);
            ListUtils.add(arrayList, SkyInit.class);
            ListUtils.add(arrayList, EagleInit.class);
            ListUtils.add(arrayList, SpeedInit.class);
            ListUtils.add(arrayList, ShellInit.class);
            ListUtils.add(arrayList, PushInit.class);
            ListUtils.add(arrayList, WindMarketInit.class);
            return arrayList;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return null;
        }
    }

    /**
     * Does nothing, so configuration changes are ignored by this module.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onCreate() {
        try {
            // The holder receives the Application first, before the remaining steps run.
            AppContextHolder.getInstance().init(getApplication());
            StartupHelper.getInstance().init();
            JumpRouter.INSTANCE.init();
            SchemeDispatcher.getInstance();
            // Preloading is sent to a background thread.
            ThreadUtil.execute(StartupPreloader.INSTANCE::preload);
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Config initialization also runs in the background. Its own catch keeps a
                        // failure from reaching onCreate's handler.
                        AppInitHelper.getConfig().initialize(WindInfoInit.getApplication());
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    }
                }
            });
            // Registering this object here is what routes the status and login callbacks below to
            // this instance.
            SkyLoginManager.getInstance().addListener(this);
            SkyBusinessManager.Companion.getInstance().init();
            AppConfigFlags.loadUrls("default_urls/windinfo_urls.json");
            ConfigIds.init();
            WhitePagesManager.instance.loadConfig();
            GroupDataCache.init();
            Preloader.INSTANCE.init();
            ModuleInitializer.INSTANCE.init();
            // Optimized logging is turned off only when isEnableTestLog is stored as true. A
            // missing key reads as false and leaves the flag unchanged.
            if (ConfigStore.getInstance().getBoolean("isEnableTestLog", false)) {
                WLog2.ENABLE_OPTIMIZE_LOG = false;
            }
            FeatureSwitch.INSTANCE.setEnabled(true);
            // The trie setup is queued with AppInitHelper rather than run inline. Its failures are
            // logged under the anonymous class name with the "$1" suffix.
            AppInitHelper.addTask(new InitTask("TrieTreeManager", 1, 0L, false) {
                @Override
                public void execute() {
                    try {
                        TrieTreeManager.getInstance().init();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(WindInfoInit.class.getName() + "$1", e);
                    }
                }
            });
            WarmupHelper.getInstance().init();
            SettingInitializer.INSTANCE.init();
            // Debug builds log HTTP headers, and other builds log only the basic request and
            // response lines.
            if (AppConfigFlags.debug) {
                HttpLogConfig.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            } else {
                HttpLogConfig.setLevel(HttpLoggingInterceptor.Level.BASIC);
            }
            SkyProcessor.getInstance().setKeepAlive(true);
            // The callback keeps the default onAction behaviour and then writes the function id
            // and its parameters, serialized to JSON, to the log.
            UserAction.getInstance().setCallback(new UserAction.Callback() {
                @Override
                public void onAction(String str, SkyUserAction.ParamItem... items) {
                    try {
                        super.onAction(str, items);
                        Logger.getInstance().writeLog("WindinfoFunctionId", "functionId=" + str + ",params=" + JsonUtils2.toJson(items));
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(WindInfoInit.class.getName() + "$2", e);
                    }
                }
            });
            WUIComponentInit.INSTANCE.init();
            SpeechSessionManager.getInstance().init();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
        }
    }

    @Override
    public void onImSkyStatusChange(int i, String str) {
        if (i != 0) {
            return;
        }
        try {
            String config = ServerConfig.getInstance().getValue(ServerConfig.PUSH_CONFIG_KEY);
            PushInit.writeDebugFileLog(" onImSkyStatusChange - NET_CONNECTED =" + config);
            PushRegiParams pushRegiParams = new PushRegiParams(getPushContext());
            PushChannelConfig channelConfig = PushChannelConfig.parse(config);
            pushRegiParams.setChannelConfig(channelConfig);
            PushInit.dealPushChannelRegi(pushRegiParams);
            PushInit.writeDebugFileLog(" onImSkyStatusChange - NET_CONNECTED END =" + (channelConfig == null));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
        }
    }

    @Override
    public boolean onInterruptFirstLoginCall(boolean firstLogin, int i) {
        try {
            if (i != 0 || !firstLogin || !isNeedShowForceInit() || !SkyProcessor.getInstance().needVerify) {
                return false;
            }
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // No interruption happens when there is no top activity, or when the top activity is
            // an ILoginPage that reports isLoginActivity.
            if (activity == null || (activity instanceof ILoginPage && ((ILoginPage) activity).isLoginActivity())) {
                return false;
            }
            ToastUtils2.show("没有完成安全认证将不能使用", Toast.LENGTH_SHORT);
            SkyProcessor.getInstance().onKickedOut(99, i);
            return true;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
            return false;
        }
    }

    @Override
    public void onSkyLoginResp(int i) {
        if (i != 0) {
            return;
        }
        try {
            UrlConstants.init();
            AppUtil.hasUserLevel = AppEnv.INSTANCE.getUserLevel() != 0;
            AppUtil.userState = AppEnv.INSTANCE.getUserState();
            GroupDataCache.subscribe(SkyProcessor.getInstance().getUserInfo());
            doTaskAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A rooted device is recorded as a ROOT_DEVICE user action before the
                        // network probe starts.
                        if (DeviceUtils.isDeviceRooted()) {
                            UserActionTracker.track("ROOT_DEVICE");
                        }
                        NetworkProbe.INSTANCE.start(null);
                        // Config ids are refreshed only when news features are not restricted.
                        if (!NewsFeatureHelper.isRestricted()) {
                            ConfigIds.refresh();
                        }
                        GartaVexLoader.load();
                        BondTradeDateUtils.INSTANCE.refresh();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    }
                }
            }, 5000L);
            doTaskAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        MyAppManager.getInstance().sync();
                        MyAppCache.load();
                        checkWFC();
                        ChatSendSource.update(SkyProcessor.getInstance().getLoginInfo());
                        // Resets the per-user long stored under the user id joined to
                        // "_KEY_GETTOPIC" to 0.
                        ConfigStore.getInstance().putLong(AMTGLinkViewModel.getUserId() + "_KEY_GETTOPIC", 0L);
                        new GartaVexRequest().send();
                        AlertDataManager.getInstance().refresh();
                        BulletinAlertManager.getInstance().load(null);
                        UserDataSync.getInstance().sync();
                        // Stores the trade-time file path in CacheStore under a fixed key.
                        CacheStore.getInstance().put("SAVE_TRADE_TIME_FILE_NAME_KEY", WFTMTCfgXmlAssist.tradeTimeInfoPath);
                        InfoColumnManager.Companion.getInstance().load();
                        SubscribeInfoTabManger.Companion.getInstance().loadTabs();
                        UserConfigLoader.getInstance().load();
                        F5BottomManager.getInstance().load();
                        new EDBPlatePresenter().loadGroups();
                        MyComponentModule.getInstance().refresh();
                        IntelligentController.init();
                        FundPurchaseGuideManager.refreshCanBuyFunds();
                        LoginDataLoader.getInstance().load();
                        LoginStateHelper.getInstance().update();
                        PostLoginTask.getInstance().execute();
                        SyncOptStockManager.sync();
                        SelfOrgLineManager.INSTANCE.load();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
                    }
                }
            }, 0L);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
        }
    }

    @Override
    public void onSkySiteChanged(@Nullable SkyServerBlock skyServerBlock, @Nullable SkyServerBlock skyServerBlock2) {
    }

    @Override
    public void onSkyStatusChange(int i, String str) {
        if (i != 0) {
            return;
        }
        try {
            LogHelper.d("CLOSE_MARKET_STATUS_PUSH", "subscribeCloseMarketAlert");
            GroupDataCache.subscribe(SkyProcessor.getInstance().getUserInfo());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindInfoInit.class.getName(), e);
        }
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void setSupportProcesses(ProcessSet processSet) {
    }
}
