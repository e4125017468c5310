package windinfo.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that keeps the process alive so push messages keep arriving; off unless
 * turned on.
 */
public class PushKeepAliveService extends Service {
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, PushKeepAliveService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
