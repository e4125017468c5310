package com.selmetix.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;
import com.selmetix.log.log1.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up module of the shared base library; the other modules' inits depend on it. It readies
 * ARouter, which opens the pages of the @Route paths.
 */
public class BaseInit implements Initializer {
    private Context context;
    private InitConfig config;
    private boolean created;

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        context = application;
        config = initConfig;
        return this;
    }

    @Override
    public void onCreate() {
        created = true;
        initRouter();
    }

    /**
     * ARouter finds the route groups that its processor writes by scanning the installed dex files,
     * which a host without dex (the JVM) does not have: the groups that the roots (ARouter's own
     * services', the app's) name are handed to it first, then it starts.
     */
    private void initRouter() {
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            new ARouter$$Root$$arouterapi().loadInto(groups);
            new ARouter$$Root$$app().loadInto(groups);
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
            ARouter.init((Application) context.getApplicationContext());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(BaseInit.class.getName(), e);
        }
    }

    @Override
    public void onTerminate() {
        created = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
