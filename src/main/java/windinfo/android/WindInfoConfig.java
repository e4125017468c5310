/*
 * Supplies this app's settings and startup steps to the BaseConfig superclass, mostly as fixed
 * values. initialize() runs super.initialize() first, then submits MMKV and encrypted-database
 * setup as named tasks through AppContextHolder. It then registers four login plugins and sets up
 * tablet mode, the update/style controller, crash handling, theme and the login manager, in that
 * order. setupLibraries() later sets up charts, crash-handler filters and sharing, and calls
 * LoginManager.prepare(). Most overrides carry @SneakyThrows, so a checked exception thrown inside
 * them escapes without being declared.
 */
package windinfo.android;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.wind.wkey.WKeyResNative;

import com.blankj.utilcode.util.SafeRunnable;
import com.tencent.mmkv.MMKV;
import com.tencent.tinker.entry.ApplicationLike;
import com.selmetix.bondbase.permission.BondPermissionManager;
import com.selmetix.db.CommDao;
import com.selmetix.db.DBHelperConfig;
import com.selmetix.db.DBInit;
import com.selmetix.db.DatabaseHelper;
import com.selmetix.init.component.AMTGLinkViewModel;
import com.selmetix.init.component.BalanceSheetStringIds;
import com.selmetix.init.config.ActivityLaunchListener;
import com.selmetix.init.config.AppConfig;
import com.selmetix.init.config.AppConfigFlags;
import com.selmetix.init.config.BaseConfig;
import com.selmetix.log.crash.CrashHandler;
import com.selmetix.log.log1.Logger;
import com.selmetix.log.log2.WLog2;
import com.selmetix.share.config.PlatformName;
import com.selmetix.share.config.ShareConfig;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.login.plug.LoggerLoginPlugin;
import com.selmetix.sky.login.plug.RegionLoginPlugin;
import com.selmetix.sky.login.plug.SafeLoginPlugin;
import com.selmetix.sky.login.plug.SkyPluginSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

import updatelog.LogListener;
import updatelog.MessageParser;

import resource.StyleController;

import app.config.ListUtils;

import app.tablet.TabletManager;

import permissions.AppUtil;

import bridge.Bridge;

import crash.CrashManager;

import constants.ConfigConstants;

import updateconfig.StyleConfigCallback;

import extension.ExtensionConfig;

import device.DeviceIdUtils;

import chart.ChartSetup;

import launch.LaunchListenerProvider;

import font.FontManager;

import async.AsyncRunner;

import appcontext.AppContextHolder;

import share.ShareManager;

import ui.chart.WindChartLogger;
import ui.chart.WindChartResourceProvider;
import ui.chart.api.WindChart;

import theme.ThemeHelper;

import wind.ExtendFunConfig;
import wind.wm.WMExtensionConfig;

import wind.wm.model.ChatMessage;
import wind.wm.model.ExtendFunCamera;
import wind.wm.model.ExtendFunCardShare;
import wind.wm.model.ExtendFunDocument;
import wind.wm.model.ExtendFunFile;
import wind.wm.model.ExtendFunGallery;
import wind.wm.model.ExtendFunPhoneCall;
import wind.wm.model.ExtendFunVoiceCall;

import windinfo.android.bussiness.login.LoginManager;
import windinfo.android.bussiness.login.LoginPageHelper;
import windinfo.android.bussiness.login.LogoSettingActivity;
import windinfo.android.bussiness.setting.about.WFTUpdateAlertDialog;
import windinfo.android.database.EncryptedDBHelper;

public class WindInfoConfig extends BaseConfig {

    /**
     * Kept only to be handed to CrashManager.init in initCrashHandler; it is set once in the
     * constructor and is public, so other code can replace it before that call.
     */
    public ApplicationLike applicationLike;

    @SneakyThrows
    public WindInfoConfig(Context context, @NonNull ApplicationLike applicationLike) {
        // The base class holds the Context that getContext() returns, which every later task here
        // uses, including the tasks that run after the constructor has returned.
        super(context);
        this.applicationLike = applicationLike;
    }

    @SneakyThrows
    @Override
    public int getFlags() {
        // Zero means no flag bits are set for this build.
        return 0;
    }

    @SneakyThrows
    @Override
    public boolean isPluginEnabled() {
        return true;
    }

    @SneakyThrows
    @Override
    public AppConfig getPluginProvider() {
        // A new anonymous ExtendFunConfig is built on each call, so callers do not share one
        // instance.
        return new ExtendFunConfig() {

            @SneakyThrows
            @Override
            public boolean isExtensionEnabled() {
                return true;
            }

            @SneakyThrows
            @Override
            public ExtensionConfig getExtensionConfig() {
                return new WMExtensionConfig();
            }

            @SneakyThrows
            @Override
            public String getUserIdString() {
                // Prefixing with an empty string turns the user id into a String whatever its
                // numeric type.
                return "" + SkyProcessor.getInstance().getUserId();
            }

            @NonNull
            @SneakyThrows
            @Override
            public List<ChatMessage> getExtendFunctions() {
                // A new list is built on each call with seven shared INSTANCE singletons, and the
                // insertion order is the order callers receive.
                List<ChatMessage> list = new ArrayList<>();
                list.add(ExtendFunGallery.INSTANCE);
                list.add(ExtendFunCamera.INSTANCE);
                list.add(ExtendFunCardShare.INSTANCE);
                list.add(ExtendFunFile.INSTANCE);
                list.add(ExtendFunDocument.INSTANCE);
                list.add(ExtendFunPhoneCall.INSTANCE);
                list.add(ExtendFunVoiceCall.INSTANCE);
                return list;
            }
        };
    }

    @SneakyThrows
    @Override
    public boolean isAutoUpdateEnabled() {
        return true;
    }

    @SneakyThrows
    @Override
    public boolean isEnabled() {
        return true;
    }

    @SneakyThrows
    @Override
    public ActivityLaunchListener getNetworkConfig() {
        // The value comes straight from LaunchListenerProvider. The return type is an
        // ActivityLaunchListener even though the method is named for network config.
        return LaunchListenerProvider.getLaunchListener();
    }

    @SneakyThrows
    @NonNull
    @Override
    public String getSid() {
        // A fixed constant; changing it changes the id this config reports.
        return "SID#992C9D24";
    }

    @SneakyThrows
    @Override
    public String[] getConfigValues() {
        // The shared ConfigConstants.VALUES array is returned as is, not copied, so a caller that
        // writes into it changes it for every later caller.
        return ConfigConstants.VALUES;
    }

    @SneakyThrows
    @Override
    public String getModuleTag() {
        return "S12";
    }

    @SneakyThrows
    @Override
    public boolean isTestEnvironment() {
        // Reads the same AppConfigFlags.enabled flag that the StyleController callback uses as its
        // debug switch, so both switch together.
        return AppConfigFlags.enabled;
    }

    @SneakyThrows
    @Override
    public void initialize() {
        //初始化最基本的配置
        super.initialize();
        //异步初始化
        initMmkv();
        // MMKV and the database are only submitted as tasks here. Nothing in initialize() waits
        // for them before the steps below run.
        initDatabase();
        //初始化元素
        registerClass("SafeApplication", SimpleApplication.class.getName());
        // All four plugins are added under the same "ILoginPlugin" key, one after another in this
        // order.
        SkyPluginSet.getInstance().addPlugin("ILoginPlugin", new RegionLoginPlugin());
        SkyPluginSet.getInstance().addPlugin("ILoginPlugin", new LoggerLoginPlugin());
        SkyPluginSet.getInstance().addPlugin("ILoginPlugin", new SafeLoginPlugin(true, true));
        SkyPluginSet.getInstance().addPlugin("ILoginPlugin", new WindinfoSpeedSitePlugin(true));
        // Uses the Application from AppContextHolder rather than getContext().
        TabletManager.INSTANCE.init(AppContextHolder.getApplication());
        initEasyUpdate();
        initCrashHandler();
        ThemeHelper.initTheme();
        // Passes this config object itself, so the login manager can read the values defined in
        // this class.
        LoginManager.INSTANCE.init(getContext(), this, new LoginPageHelper());
    }

    public final void initCrashHandler() {
        // The existing handler is cleared, then CrashManager is initialised right away. Restoring
        // the real default handler is posted as a UI task, so it runs after this method returns.
        CrashHandler.clearUncaughtExceptionHandler();
        CrashManager.INSTANCE.init(getContext(), applicationLike);
        AppContextHolder.submitUiTask(new BalanceSheetStringIds("initCrashManager", 0, 0L, true) {
            @SneakyThrows
            @Override
            public void execute() {
                CrashHandler.getInstance().setRealDefaultUncaughtExceptionHandler();
            }
        });
    }

    public final void initDatabase() {
        // Runs as a task named "initDB". All three attempts below catch Exception, so a failed
        // open is only logged and never reaches the task runner.
        AppContextHolder.submitTask(new AMTGLinkViewModel("initDB", 0) {
            @SneakyThrows
            @Override
            public void run() {
                Logger.getInstance().writeLog("DBInit", "****start");

                // TextUtils.isEmpty treats null and "" alike, so either one leads to creating a
                // key. The key found or created here is used for every attempt, including the one
                // after the file is deleted.
                String databaseKey = WKeyResNative.getDatabaseKey();
                if (TextUtils.isEmpty(databaseKey)) {
                    databaseKey = WKeyResNative.createDatabaseKey();
                }

                // This builder is repeated in full after the delete below. The file name, version,
                // key and helper class must be changed in both places.
                DBInit.init(WindInfoConfig.this.getContext(), new DBHelperConfig.Builder()
                        .setName("WindInfo_Encrypted.db")
                        .setVersion(58)
                        .setKey(databaseKey)
                        .setDBClass(EncryptedDBHelper.class)
                        .build());
                try {
                    // Requesting a readable and then a writable database forces the file to be
                    // opened with the key, so a wrong key or an open failure is thrown here and
                    // not at first real use.
                    DatabaseHelper helper = CommDao.getInstance().getHelper();
                    helper.getReadableDatabase();
                    helper.getWritableDatabase();
                    Logger.getInstance().writeLog("DBInit", "数据库解密成功");
                } catch (Exception ex1) {
                    Logger.getInstance().writeLog("DBInit", "数据库解密失败:" + ex1.toString());
                    Logger.getInstance().writeLog("DBInit", "数据库解密失败:重试一次");
                    //重试一次
                    try {
                        DatabaseHelper helper = CommDao.getInstance().getHelper();
                        helper.getReadableDatabase();
                        helper.getWritableDatabase();
                        Logger.getInstance().writeLog("DBInit", "数据库解密成功");
                    } catch (Exception ex2) {
                        Logger.getInstance().writeLog("DBInit", "数据库解密失败:" + ex2.toString());
                        // After two failures the database file is deleted, which loses its stored
                        // data. The boolean result is only logged, and re-creation runs even if
                        // deletion returned false.
                        boolean deleteDatabase = WindInfoConfig.this.getContext().deleteDatabase("WindInfo_Encrypted.db");
                        Logger.getInstance().writeLog("DBInit", "数据库解密失败删库:" + deleteDatabase);
                        //删库后重新创建
                        DBInit.init(WindInfoConfig.this.getContext(), new DBHelperConfig.Builder()
                                .setName("WindInfo_Encrypted.db")
                                .setVersion(58)
                                .setKey(databaseKey)
                                .setDBClass(EncryptedDBHelper.class)
                                .build());

                        // The third failure is only logged. The task then ends normally and leaves
                        // the helper in whatever state the last open left it.
                        try {
                            DatabaseHelper helper = CommDao.getInstance().getHelper();
                            helper.getReadableDatabase();
                            helper.getWritableDatabase();
                            Logger.getInstance().writeLog("DBInit", "数据库解密成功");
                        } catch (Exception ex3) {
                            Logger.getInstance().writeLog("DBInit", "数据库解密失败:" + ex3.toString());
                            Logger.getInstance().writeLog("DBInit", "重复解密失败");
                        }
                    }
                }

                // Because every attempt catches its own exception, the end marker is written on
                // every path through this task.
                Logger.getInstance().writeLog("DBInit", "****end");
            }
        });
    }

    public final void initMmkv() {
        AppContextHolder.submitTask(new AMTGLinkViewModel("initMMkv", 0) {
            @SneakyThrows
            @Override
            public void run() {
                // MMKV must be initialised before any MMKV instance is used, which is why it is
                // one of the first tasks submitted.
                MMKV.initialize(WindInfoConfig.this.getContext());
            }
        });
    }

    public final void initEasyUpdate() {
        // Submitted as "EasyUp" with 1 as its second argument, where the other tasks here pass 0.
        AppContextHolder.submitTask(new AMTGLinkViewModel("EasyUp", 1) {
            @SneakyThrows
            @Override
            public void run() {

                // All three levels write at M_INFO. Errors are told apart only by the tag: an
                // error with tag "Patch" is logged under "PatchError".
                MessageParser.register(new LogListener() {
                    @SneakyThrows
                    @Override
                    public void debug(@NonNull String tag, @NonNull String msg) {
                        WLog2.log(Bridge.tag, WLog2.LogLevel.M_INFO, tag, msg);
                    }

                    @SneakyThrows
                    @Override
                    public void info(@NonNull String tag, @NonNull String msg) {
                        WLog2.log(Bridge.tag, WLog2.LogLevel.M_INFO, tag, msg);
                    }

                    @SneakyThrows
                    @Override
                    public void error(@NonNull String tag, @NonNull String msg) {
                        WLog2.log(Bridge.tag, WLog2.LogLevel.M_INFO, tag + "Error", msg);
                    }
                });

                StyleController.init(WindInfoConfig.this.getContext(), new StyleConfigCallback() {

                    @NonNull
                    @SneakyThrows
                    @Override
                    public String getDeviceId() {
                        // A device id is looked up on each call, not cached here.
                        return DeviceIdUtils.getDeviceId(WindInfoConfig.this.getContext());
                    }

                    @NonNull
                    @SneakyThrows
                    @Override
                    public String getUserId() {
                        // An account id of -1 is reported as "0", and any other value as its
                        // decimal text; for example 10233 gives "10233".
                        int id = SkyProcessor.getInstance().getAccountId();
                        return "" + (id == -1 ? 0 : id);
                    }

                    @SneakyThrows
                    @Override
                    public boolean isDebug() {
                        return AppConfigFlags.enabled;
                    }
                });
                // Registered after init, so the controller is already set up with the callback
                // before it receives the dialog class.
                StyleController.setUpdateDialog(WFTUpdateAlertDialog.class);
            }
        });
    }

    @NonNull
    @SneakyThrows
    @Override
    public String getVersion() {
        // Only delegates to the base class; the same is true of getDefaultPort below.
        return super.getVersion();
    }

    @SneakyThrows
    @Override
    public String getAppVersion() {
        // A fixed version string, so it has to be edited by hand when the app version changes.
        return "6.2.20";
    }

    @SneakyThrows
    @Override
    public String getAppPrefix() {
        return "S";
    }

    @SneakyThrows
    @Override
    public String getProductCode() {
        return "WFT.M_Android";
    }

    @SneakyThrows
    @Override
    public int getLogoResId() {
        // Looked up on each call, so a logo changed in LogoSettingActivity shows up the next time
        // this is asked.
        return LogoSettingActivity.getCurrentLogo();
    }

    @SneakyThrows
    @Override
    public int getIconRes() {
        // Reads a static field on LiveControlViewModel at call time.
        return LiveControlViewModel.icon;
    }

    @SneakyThrows
    @Override
    public int getDefaultPort() {
        return super.getDefaultPort();
    }

    @SneakyThrows
    @Override
    public int getRequestType() {
        return 34;
    }

    @SneakyThrows
    @Override
    public List<String> getPermissionCodes() {
        // A new list is built on each call. Codes from BondPermissionManager and from both AppUtil
        // arrays are mixed in between the literal codes, so where they fall follows the order of
        // these calls.
        List<String> list = new ArrayList<>();
        ListUtils.addItem(list, "iWind_WM");
        ListUtils.addItem(list, "F_Mobile_iWind2");
        ListUtils.addItem(list, "F_MobileWindTrade");
        //PC端PFO权限
        ListUtils.addItem(list, "PFO_PMS");
        ListUtils.addItem(list, "PFO_AMS");
        ListUtils.addItem(list, "NWS_RPP_L1");
        ListUtils.addItem(list, "NWS_RPP_L2");
        ListUtils.addItem(list, "NWS_RPP_VIP");
        ListUtils.addItem(list, "F_IBRQ");
        ListUtils.addItem(list, "F_BONDEVADAC");
        ListUtils.addItem(list, "F_BONDEVACURDAC");
        ListUtils.addItem(list, "BD_DC_CSIV");

        //中债估值
        BondPermissionManager.INSTANCE.addPermissionCodes(list);

        ListUtils.addItem(list, "F_MOBILE_3C");
        ListUtils.addItem(list, "BD_PLT_CCBM_CBIP");

        //养老FOF
        ListUtils.addItem(list, "NWS_RPP_YYHD");
        ListUtils.addItem(list, "WWT_APL_BXZJ");
        ListUtils.addItem(list, "EQ_VIP_CWFDJ");

        // Arrays.asList wraps each array as a fixed-size list view, which is only read when its
        // items are copied into the result.
        ListUtils.addItems(list, Arrays.asList(AppUtil.permissionCodesA));
        ListUtils.addItems(list, Arrays.asList(AppUtil.permissionCodesB));
        ListUtils.addItem(list, "EQ_HQ_SSERQ_L1");
        ListUtils.addItem(list, "EQ_HQ_SZSERQ_L1");
        ListUtils.addItem(list, "CM_HQ_SSERQ_L1");
        ListUtils.addItem(list, "CM_HQ_SZSERQ_L1");
        ListUtils.addItem(list, "F_HKRQ");
        ListUtils.addItem(list, "EQ_HQ_HK_FREERQ");
        ListUtils.addItem(list, "F_RQ_HKPRS");
        ListUtils.addItem(list, "F_RQ_HKPRS_L1");
        ListUtils.addItem(list, "CM_HQ_HKPRS_MAINLAND_FREE");
        ListUtils.addItem(list, "F_NASDAQRQ");
        ListUtils.addItem(list, "F_NYSERQ");
        ListUtils.addItem(list, "F_AMEXRQ");
        ListUtils.addItem(list, "EQ_HQ_NASDAQRQ_MAINLAND");
        ListUtils.addItem(list, "EQ_HQ_NYSERQ_MAINLAND");
        ListUtils.addItem(list, "EQ_HQ_AMEXRQ_MAINLAND");
        ListUtils.addItem(list, "CM_SGX_FUTURE");
        ListUtils.addItem(list, "F_LMERQ");
        ListUtils.addItem(list, "F_CMERQ");
        ListUtils.addItem(list, "F_NYMEXRQ");
        ListUtils.addItem(list, "F_COMEXRQ");
        ListUtils.addItem(list, "F_CBOTRQ");
        ListUtils.addItem(list, "F_IPERQ");
        ListUtils.addItem(list, "F_NYBOTRQ");
        ListUtils.addItem(list, "CM_HQ_MDERQ");
        ListUtils.addItem(list, "EQ_HQ_TSERQ");
        ListUtils.addItem(list, "EQ_HQ_KSERQ");
        ListUtils.addItem(list, "EQ_HQ_BSEINRQ");
        ListUtils.addItem(list, "EQ_HQ_KLSERQ");

        ListUtils.addItem(list, "EQ_HQ_TDRQ");
        ListUtils.addItem(list, "EQ_HQ_ADXRQ");
        ListUtils.addItem(list, "EQ_HQ_DFMRQ");
        ListUtils.addItem(list, "EQ_HQ_DERQ");
        ListUtils.addItem(list, "EQ_HQ_OTCRQ");

        ListUtils.addItem(list, "EQ_HQ_EURONEXTRQ");
        ListUtils.addItem(list, "EQ_HQ_SIXRQ");
        ListUtils.addItem(list, "CM_HQ_EURONEXT");

        ListUtils.addItem(list, "CM_TCM_RUBBER");

        ListUtils.addItem(list, "EQ_HQ_ARCARQ");
        ListUtils.addItem(list, "EQ_HQ_ARCARQ_MAINLAND");
        ListUtils.addItem(list, "CM_HQ_CFFRQ_L1");

        ListUtils.addItem(list, "FX_HQ_CSWAP");
        ListUtils.addItem(list, "FX_DC_CFETS_HQ_FX");
        ListUtils.addItem(list, "CM_HQ_LMERQ_L1");
        ListUtils.addItem(list, "IDX_HQ_MICEX");
        return list;
    }

    @SneakyThrows
    @Override
    public void setupLibraries() {
        //初始化图表配置
        ChartSetup.init();

        // The chart library gets a new resource provider and logger here, after ChartSetup.init
        // has run.
        WindChart.init(new WindChartResourceProvider(), new WindChartLogger());

        // The 30-second ignore delay is set only in debug mode; otherwise CrashHandler keeps its
        // own default.
        if (CrashManager.INSTANCE.isDebugMode()) {
            //30000毫秒=30秒
            CrashHandler.getInstance().setIgnoreDelay(30000L);
        }

        // Two classes are registered as ignored sources of exceptions.
        CrashHandler.getInstance().addIgnoredExClass(SafeRunnable.class);
        CrashHandler.getInstance().addIgnoredExClass(AsyncRunner.class);

        // These stack-trace markers cover exceptions raised during Activity and Fragment
        // destruction.
        CrashHandler.getInstance().addIgnoredExStackTrace("Activity.onDestroy");
        CrashHandler.getInstance().addIgnoredExStackTrace("Fragment.onDestroy");
        // Six package prefixes are mapped to two product codes: three prefixes to "WM.M_Android"
        // and three to "PEACALL.M_Android".
        CrashHandler.getInstance().addCrashTerminalFlag("wind.ui", "WM.M_Android");
        CrashHandler.getInstance().addCrashTerminalFlag("wind.iwind", "WM.M_Android");
        CrashHandler.getInstance().addCrashTerminalFlag("wind.WMInit", "WM.M_Android");
        CrashHandler.getInstance().addCrashTerminalFlag("peacall", "PEACALL.M_Android");
        CrashHandler.getInstance().addCrashTerminalFlag("com.selmetix.lib", "PEACALL.M_Android");
        CrashHandler.getInstance().addCrashTerminalFlag("rtc.base", "PEACALL.M_Android");

        // Every thrown exception that reaches the filter is judged by isIgnoredException below.
        CrashHandler.getInstance().addIgnoredFilter(throwable -> {
            return isIgnoredException(throwable);
        });
        // Share configuration and the login prepare step run last, after every crash rule is
        // registered.
        initShareConfig();
        LoginManager.INSTANCE.prepare();
    }

    @SneakyThrows
    public final void initShareConfig() {
        List<ShareConfig> list = new ArrayList<>();
        // Each platform gets one ShareConfig; the Weibo entry also sets shareClientOnly to TRUE.
        ListUtils.addItem(list, new ShareConfig(PlatformName.WeChat).put("appId", "YOUR_WECHAT_APP_ID"));
        ListUtils.addItem(list, new ShareConfig(PlatformName.WeChatMoment).put("appId", "YOUR_WECHAT_APP_ID"));
        ListUtils.addItem(list, new ShareConfig(PlatformName.Weibo).put("appKey", "YOUR_WEIBO_APP_KEY").put("shareClientOnly", Boolean.TRUE));
        // ShareManager receives the whole list in one call, so a platform added later has to be
        // put into this list.
        ShareManager.init(getContext(), list);
    }

    @SneakyThrows
    public static boolean isIgnoredException(Throwable throwable) {
        try {
            // A null throwable throws here; the catch below prints it and the method returns
            // false. The message itself may be null and is passed to matchRegex as it is.
            String msg = throwable.getMessage();
            String className = throwable.getClass().getName();

            // Twelve patterns are checked and any one match returns true. Broad types such as
            // IllegalStateException and IllegalArgumentException are in the list, so how
            // matchRegex compares message and class name decides how much is ignored.
            if (CrashHandler.matchRegex(msg, className, "android.os.DeadSystemException")
                    || CrashHandler.matchRegex(msg, className, "android.view.InflateException")
                    || CrashHandler.matchRegex(msg, className, "java.lang.InternalError")
                    || CrashHandler.matchRegex(msg, className, "java.lang.IllegalStateException")
                    || CrashHandler.matchRegex(msg, className, "java.lang.IllegalArgumentException")
                    || CrashHandler.matchRegex(msg, className, "android.app.BackgroundServiceStartNotAllowedException")
                    || CrashHandler.matchRegex(msg, className, "android.app.RemoteServiceException")
                    || CrashHandler.matchRegex(msg, className, "android.widget.TextView")
                    || CrashHandler.matchRegex(msg, className, "java.util.concurrent.TimeoutException")
                    || CrashHandler.matchRegex(msg, className, "android.os.BadParcelableException")
                    || CrashHandler.matchRegex(msg, className, "Sqlite code 0 SQLITE_OK")
                    || CrashHandler.matchRegex(msg, className, "android.util.SuperNotCalledException")
            ) {
                return true;
            }
        } catch (Exception ex) {
            // An error while matching counts as not ignored, so such exceptions still go through
            // normal crash handling.
            ex.printStackTrace();
        }
        return false;
    }

    @SneakyThrows
    @Override
    public Typeface getTypeface(Context context) {
        // The typeface comes from FontManager for the Context passed in, not from this config's
        // own Context.
        return FontManager.INSTANCE.getTypeface(context);
    }
}
