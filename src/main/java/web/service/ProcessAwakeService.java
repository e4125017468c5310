package web.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that keeps the app's process alive while it runs.
 */
public class ProcessAwakeService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, ProcessAwakeService.class));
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
