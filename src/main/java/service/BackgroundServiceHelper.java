package service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Starts and stops a service that keeps working in the background (a live's broadcast), one at a
 * time with the app's background player, the service class it is made with: starting the service
 * stops the player, whose sound would otherwise go on beside it. The service attaches itself once
 * created; stopping then ends that service (its foreground notification with it).
 */
public class BackgroundServiceHelper {
    private final Class<? extends Service> playerService;
    private Service attached;

    public BackgroundServiceHelper(Class<? extends Service> playerService) {
        this.playerService = playerService;
    }

    public void startService(Context context, Intent intent) {
        context.stopService(new Intent(context, playerService));
        ContextCompat.startForegroundService(context, intent);
    }

    public void stopService(Context context, Intent intent) {
        Service service = attached;
        attached = null;
        if (service != null) {
            service.stopForeground(true);
            service.stopSelf();
        } else {
            context.stopService(intent);
        }
    }

    /** The service is created and running. */
    public void attach(Service service) {
        attached = service;
    }
}
