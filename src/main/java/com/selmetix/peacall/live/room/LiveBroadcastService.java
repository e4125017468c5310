/*
 * Keeps a live session running in the background as a foreground service with a tap-to-return
 * notification. start and stop go through the shared BackgroundServiceHelper, with start doing
 * nothing for liveId 0. Each start command rebuilds the notification from the intent's liveId and
 * optional liveTitle. Tapping it opens W3CLiveDetailActivity carrying that liveId. Every
 * notification posts to one fixed channel, which is created again each time it is needed.
 */
package com.selmetix.peacall.live.room;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.peacall.live.detail.W3CLiveDetailActivity;
import com.selmetix.peacall.live.room.api.data.JoinLiveInfo;

import res.StringRes;

import service.BackgroundServiceHelper;

/** 直播后台服务 */
public class LiveBroadcastService extends Service {

    public TRTCCloud trtcCloud;

    public static void start(Context cxt, int liveId) {
        // 0 is also the default when callers have no live id, so no service starts for it.
        if (liveId == 0) {
            return;
        }
        Intent intent = new Intent(cxt, LiveBroadcastService.class);
        intent.putExtra("liveId", liveId);
        backgroundPlayer.startService(cxt, intent);
    }

    public static void stop(Context cxt) {
        Intent intent = new Intent(cxt, LiveBroadcastService.class);
        backgroundPlayer.stopService(cxt, intent);
    }

    public static BackgroundServiceHelper backgroundPlayer = new BackgroundServiceHelper(MediaPlayerService.class);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service turns foreground right at creation with a blank notification, before any
        // start command supplies its content.
        startForeground(1, new NotificationCompat.Builder(this, createNotificationChannel3()).build());
        trtcCloud = TRTCCloud.sharedInstance(this);
        backgroundPlayer.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trtcCloud = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system restart the service with a null intent. Without a liveId to
        // show, the service stops itself.
        if (intent != null) {
            Notification notification = buildNotification(intent);
            startForeground(1, notification);
        } else {
            stopSelf();
        }

        return START_STICKY;
    }

    public final Notification buildNotification(Intent intent) {
        String CHANNEL_ID = createNotificationChannel3();
        // 为了版本兼容 选择NotificationCompat构造器
        int liveId = intent.getIntExtra("liveId", 0);
        Intent nfIntent = new Intent(this, W3CLiveDetailActivity.class);
        JoinLiveInfo joinLiveInfo = new JoinLiveInfo();
        joinLiveInfo.liveId = liveId;
        nfIntent.putExtra("JOIN", joinLiveInfo);
        nfIntent.putExtra("liveId", liveId);
        nfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        // From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added only there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        String key = "notification_logo";
        // getIdentifier returns 0 when no drawable named notification_logo exists. The app logo is
        // used next, then the app icon.
        int icon = getResources().getIdentifier(key, "drawable", getPackageName());

        if (icon == 0) {
            ApplicationInfo info = getApplicationInfo();
            if (info.logo > 0) {
                icon = info.logo;
            } else {
                icon = info.icon;
            }
        }

        String notification_title = intent.getStringExtra("liveTitle");
        if (TextUtils.isEmpty(notification_title)) {
            notification_title = getString(StringRes.lib_live_notification_title);
        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(icon)
            .setContentTitle(notification_title)
            .setContentIntent(pendingIntent)
            .build();
        // FLAG_NO_CLEAR stops the user from clearing the notification with the other
        // notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    public final String createNotificationChannel3() {
        String CHANNEL_ID = "com.selmetix.android.rtc_LiveBroadcastService";
        // Creating a channel whose id already exists does not make a second one, so calling this
        // on every build is harmless. The channel's visible name is the package name.
        NotificationChannel chan = new NotificationChannel(CHANNEL_ID, this.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return CHANNEL_ID;
    }

}
