package wind.push;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pushsetting.PushSettings;
import wind.push.obj.PushChannelConfig;
import wind.push.obj.PushRegiParams;

/**
 * Start-up module of the push messages. Stand-in for the phone makers' push services, which this
 * build has no SDKs for: a channel registration only records which channels are registered.
 */
public class PushInit implements Initializer {
    private static final String LOG_TAG = "PushDebug";
    private static final List<String> registeredChannels = new ArrayList<>();
    /** The system's notification switch for the app as last seen; null before the first look. */
    private static Boolean pushPermitted;

    private Context context;

    /**
     * Appends a line to the push debug log.
     */
    public static void writeDebugFileLog(String text) {
        Logger.getInstance().writeLog(LOG_TAG, text);
    }

    /**
     * Registers the channels that the params' config turns on, replacing the earlier ones. Without
     * a config no channel stays registered.
     */
    public static void dealPushChannelRegi(PushRegiParams params) {
        PushChannelConfig config = params == null ? null : params.getChannelConfig();
        List<String> channels = config == null ? Collections.<String>emptyList() : config.getEnabledChannels();
        synchronized (registeredChannels) {
            registeredChannels.clear();
            registeredChannels.addAll(channels);
        }
        writeDebugFileLog("dealPushChannelRegi channels=" + channels);
    }

    /**
     * Unregisters the app from all push channels, as when the user turns pushes off; unbind asks
     * that the channels' bindings to this device go too (the makers' services are not in this
     * build, so only the record of registered channels is cleared).
     */
    public static void dealPushUnRegi(boolean unbind) {
        synchronized (registeredChannels) {
            registeredChannels.clear();
        }
        writeDebugFileLog("dealPushUnRegi unbind=" + unbind);
    }

    /** The push channels registered now. */
    public static List<String> getRegisteredChannels() {
        synchronized (registeredChannels) {
            return new ArrayList<>(registeredChannels);
        }
    }

    /**
     * Looks at the system's notification switch for the app each time the main screen resumes,
     * since the user may have turned it on or off meanwhile, and notes a change in the push debug
     * log. The makers' push services that would be told are not in this build.
     */
    public static synchronized void doPushPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean enabled = PushSettings.isPushEnabled(activity);
        if (pushPermitted == null || pushPermitted != enabled) {
            pushPermitted = enabled;
            writeDebugFileLog("doPushPermission enabled=" + enabled);
        }
    }

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        context = application;
        return this;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
