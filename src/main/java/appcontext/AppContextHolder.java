package appcontext;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;
import com.selmetix.init.component.ActivityStack;
import com.selmetix.init.config.AppConfig;
import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;
import com.selmetix.log.log1.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import bridge.GroupReportService;

/**
 * Holds the application and starts the app's modules. Work that needs the user's agreement to
 * the privacy policy waits here (checkPrivacy) until the agreement flag is set (setFlag).
 */
public class AppContextHolder {
    private static final String TAG = "AppContextHolder";

    private static volatile Application application;
    private static volatile boolean debug;
    private static volatile GroupReportService delegate;
    private static volatile InitConfig initConfig = new InitConfig();
    private static final List<Initializer> modules = new ArrayList<>();
    private static final Set<Class<?>> startedModules = new HashSet<>();
    private static final Map<String, List<BooleanSupplier>> waitingForFlag = new HashMap<>();

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
        Utils.init(app);
        app.unregisterActivityLifecycleCallbacks(ActivityStack.getInstance());
        app.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }

    /**
     * Hands over the delegate through which the app gives its information and is shut down; it is
     * also the app's configuration, which the modules get as their InitConfig from now on.
     */
    public static void initSdk(Application app, GroupReportService sdkDelegate, boolean isDebug) {
        application = app;
        delegate = sdkDelegate;
        debug = isDebug;
        if (sdkDelegate != null) {
            initConfig = sdkDelegate;
        }
    }

    /** The same as getContext, under the name some callers use. */
    public static AppContext get() {
        return getContext();
    }

    public static Application getApplication() {
        return application;
    }

    private static volatile AppContext context;

    /**
     * The application, as an AppContext; null before init.
     */
    public static AppContext getContext() {
        Application app = application;
        if (app == null) {
            return null;
        }
        AppContext current = context;
        if (current == null || current.getBaseContext() != app) {
            current = new AppContext(app);
            context = current;
        }
        return current;
    }

    /** The context of the screen in front, for work that follows the screen (e.g. image loads). */
    public static final ScreenProvider screenProvider = new ScreenProvider();

    /** Gives the screen in front: its activity while one is alive, else the application. */
    public static final class ScreenProvider {
        ScreenProvider() {
        }

        public Context context() {
            android.app.Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            if (top != null && !top.isFinishing() && !top.isDestroyed()) {
                return top;
            }
            return getContext();
        }
    }

    /** The ConfigStore key of the fund purchase page's path, which the home fund cards' buy button opens. */
    public static final String FUND_BUY_URL_KEY = "HY_QR_BUS_URL";

    /** The ConfigStore key of the fund purchase page's path (FUND_BUY_URL_KEY). */
    public static String getConfigKey() {
        return FUND_BUY_URL_KEY;
    }

    /**
     * The application's context, with the app's version.
     */
    public static class AppContext extends ContextWrapper {
        AppContext(Context base) {
            super(base);
        }

        /**
         * The app's version name; "" when the package manager does not know it.
         */
        public String getVersion() {
            try {
                String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                return name == null ? "" : name;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }

    /**
     * The modules' shared config: the app config the host registered (under AppConfig.class in the
     * InitConfig) and the listeners of app-wide events, one per interface.
     */
    public static final ConfigManager configManager = new ConfigManager();

    /** The holder as an object, for the Kotlin callers that reach its members through an instance. */
    public static final Instance instance = new Instance();

    public static final class Instance {
        private final Map<Class<?>, List<Object>> services = new HashMap<>();

        Instance() {
        }

        private volatile boolean pierce;

        /** Whether requests are traced end to end ("pierce"): they then share the trace id "pierce". */
        public boolean isPierce() {
            return pierce;
        }

        public void setPierce(boolean pierce) {
            this.pierce = pierce;
        }

        /** The main (sky) connection's config that the app initialised it with; null before that. */
        public sky.SkyConfig skyConfig() {
            return com.selmetix.sky.api.SkyInitApi.getConfig();
        }

        public Application getApplication() {
            return application;
        }

        /** The open session's account data (AuthData); null for any other type or without a session. */
        public <T> T get(Class<T> type) {
            Object value = com.selmetix.sky.SkyProcessor.getInstance().getAuthData();
            return type.isInstance(value) ? type.cast(value) : null;
        }

        /** The user as the login sees it. */
        public UserInfo getUserInfo() {
            return new UserInfo();
        }

        /** Adds service to the services of the interface type (several may be registered). */
        public <T> void register(Class<T> type, T service) {
            if (type == null || service == null) {
                return;
            }
            synchronized (services) {
                List<Object> list = services.get(type);
                if (list == null) {
                    list = new ArrayList<>();
                    services.put(type, list);
                }
                list.add(service);
            }
        }

        /** Runs action on each registered service of the interface type, the first registered first. */
        public <T> void forEachService(Class<T> type, java.util.function.Consumer<T> action) {
            List<Object> list;
            synchronized (services) {
                List<Object> registered = services.get(type);
                list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            }
            for (Object service : list) {
                action.accept(type.cast(service));
            }
        }
    }

    /** The user as the login sees it. */
    public static final class UserInfo {
        UserInfo() {
        }

        /** The user's type (SkyProcessor.userType) as the login parameter "specificusertype" sends it. */
        public String getSpecificUserType() {
            return String.valueOf(com.selmetix.sky.SkyProcessor.getInstance().userType);
        }
    }

    public static final class ConfigManager {
        ConfigManager() {
        }

        /** The app's config; null until the host registers one. */
        public AppConfig getAppConfig() {
            return initConfig.get(AppConfig.class);
        }

        /** Makes listener the one listener of the interface type. */
        public <T> void register(Class<T> type, T listener) {
            core.AppContextHolder.getInstance().register(type, listener);
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * The app as the chat server's login is told about it (WMLoginManager.login): the main
     * connection's app key, version and device id, and the logged-in account. Read when asked, so
     * it follows the connection's config and the current login.
     */
    public static LoginIdentity initConfig() {
        return new LoginIdentity();
    }

    public static final class LoginIdentity {
        LoginIdentity() {
        }

        /** The main connection's app key; "" before the connection is set up. */
        public String appKey() {
            sky.SkyConfig config = com.selmetix.sky.api.SkyInitApi.getConfig();
            String key = config == null ? null : config.getAppKey();
            return key == null ? "" : key;
        }

        /** The connection's version, else the app's version name; "" when neither is known. */
        public String getVersion() {
            sky.SkyConfig config = com.selmetix.sky.api.SkyInitApi.getConfig();
            String version = config == null ? null : config.getVersion();
            if (version != null) {
                return version;
            }
            AppContext context = getContext();
            return context == null ? "" : context.getVersion();
        }

        /** The connection's device id, else the id this app keeps for the device. */
        public String deviceId() {
            sky.SkyConfig config = com.selmetix.sky.api.SkyInitApi.getConfig();
            String id = config == null ? null : config.getDeviceId();
            if (id != null) {
                return id;
            }
            Application app = application;
            return app == null ? "" : device.DeviceIdUtils.getDeviceId(app);
        }

        /** The logged-in account; null while no one is logged in. */
        public Account getAppConfig() {
            int accountId = com.selmetix.sky.SkyProcessor.getInstance().getAccountId();
            return accountId == -1 ? null : new Account(String.valueOf(accountId));
        }
    }

    /** A logged-in account: its id (the CRM id the chat server knows the customer by). */
    public static final class Account {
        public final String accountId;

        Account(String accountId) {
            this.accountId = accountId;
        }
    }

    /** Runs the start-up work on a worker thread. */
    public static void submitTask(Runnable task) {
        app.config.ThreadUtil.execute(task);
    }

    /** Runs the start-up work on the main thread, after its delay. */
    public static void submitUiTask(com.selmetix.init.component.InitTask task) {
        app.config.ThreadUtil.postDelayed(task::execute, task.getDelayMillis());
    }

    public static InitConfig getInitConfig() {
        return initConfig;
    }

    public static GroupReportService getDelegate() {
        return delegate;
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Removes the stored value of the key from the app's default preferences.
     */
    public static void removeKey(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * Stores the flag as set and runs the work that checkPrivacy kept waiting for it.
     */
    public static void setFlag(String key) {
        preferences().edit().putBoolean(key, true).apply();
        List<BooleanSupplier> actions;
        synchronized (waitingForFlag) {
            actions = waitingForFlag.remove(key);
        }
        if (actions != null) {
            for (BooleanSupplier action : actions) {
                runOrWait(key, action);
            }
        }
    }

    /**
     * Runs the action now when the condition holds (the user has agreed), else once the key's flag
     * is set. An action that returns false has not finished and waits for the next setFlag.
     */
    public static void checkPrivacy(String key, BooleanSupplier condition, BooleanSupplier action) {
        boolean ready;
        synchronized (waitingForFlag) {
            ready = condition.getAsBoolean();
            if (!ready) {
                waitFor(key, action);
            }
        }
        if (ready) {
            runOrWait(key, action);
        }
    }

    private static void runOrWait(String key, BooleanSupplier action) {
        if (!action.getAsBoolean()) {
            waitFor(key, action);
        }
    }

    private static void waitFor(String key, BooleanSupplier action) {
        synchronized (waitingForFlag) {
            List<BooleanSupplier> actions = waitingForFlag.get(key);
            if (actions == null) {
                actions = new ArrayList<>();
                waitingForFlag.put(key, actions);
            }
            actions.add(action);
        }
    }

    /**
     * Starts each module class (an Initializer) once: its dependencies first, then attach with the
     * application and the shared InitConfig, then onCreate.
     */
    public static void setModules(List<Class<?>> moduleClasses) {
        for (Class<?> moduleClass : moduleClasses) {
            startModule(moduleClass);
        }
    }

    private static void startModule(Class<?> moduleClass) {
        synchronized (startedModules) {
            if (!startedModules.add(moduleClass)) {
                return;
            }
        }
        Initializer module;
        try {
            module = (Initializer) moduleClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create module " + moduleClass.getName(), e);
        }
        List<Class<? extends Initializer>> dependencies = module.dependencies();
        if (dependencies != null) {
            for (Class<? extends Initializer> dependency : dependencies) {
                startModule(dependency);
            }
        }
        Initializer attached = module.attach(application, initConfig);
        if (attached == null) {
            LogHelper.e(TAG, "module not attached: " + moduleClass.getName());
            return;
        }
        synchronized (modules) {
            modules.add(attached);
        }
        attached.onCreate();
    }

    /**
     * Ends the started modules, the last started first.
     */
    public static void terminateModules() {
        List<Initializer> started;
        synchronized (modules) {
            started = new ArrayList<>(modules);
            modules.clear();
        }
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).onTerminate();
        }
    }

    /** The registered implementation of a service interface (ComponentFactory's); null when none is registered. */
    public static <T> T getBean(Class<T> type) {
        return com.selmetix.init.component.ComponentFactory.get(type);
    }
}
