package com.selmetix.init.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import host.LoginHost;
import login.LoginApi;
import login.config.OneKeyLoginConfig;
import onekey.OneKeyLoginSdk;

/**
 * The app's open activities, the newest last; registered with the application at start.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * The activity created last that is still open; null when none is.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The open activities, the oldest first.
     */
    /** Finishes every open activity (closing the app's screens). */
    public synchronized void finishAll() {
        for (Activity activity : new java.util.ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    /**
     * Asks the operator's one-key login SDK for a login token for this phone's number (the
     * token under "token", the operator's data beside it). Without the app's one-key credentials
     * (LoginSupportConfig.oneKeyLoginConfig) no SDK is started and the request fails with -1; a
     * failure of the SDK itself comes as onSdkError with its own code.
     */
    public void requestOneKeyToken(LoginHost host, DataCallback<HashMap<String, String>> callback) {
        OneKeyLoginConfig config = LoginApi.INSTANCE.getLoginSupportConfig().getOneKeyLoginConfig();
        if (config.getAppId().isEmpty()) {
            callback.error(-1, "one-key login is not configured");
            return;
        }
        OneKeyLoginSdk.getToken(host.getActivity(), config.getAppId(), config.getAesKey(), new OneKeyLoginSdk.TokenListener() {
            @Override
            public void onToken(Map<String, String> result) {
                callback.call(new HashMap<>(result));
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onSdkError(-1, code, message);
            }
        });
    }

    /** Closes the one-key login SDK's authorization page, once a one-key login has ended. */
    public void closeLoginPage() {
        OneKeyLoginSdk.closeAuthPage();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
