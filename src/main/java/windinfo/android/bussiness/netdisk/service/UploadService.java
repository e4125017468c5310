package windinfo.android.bussiness.netdisk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selmetix.messagechannel.processor.MessageChannel;

import windinfo.android.bussiness.netdisk.api.UploadResult;

/**
 * Uploads files (the "files" extra, a list of UploadingInfo) to the cloud disk on the action
 * windinfo.android.netdisk.UPLOAD_FILE, and posts the UploadResult on the MessageChannel.
 * Stand-in: the cloud disk server is outside this build, so every upload ends as failed.
 */
public class UploadService extends Service {
    public static final String ACTION_UPLOAD_FILE = "windinfo.android.netdisk.UPLOAD_FILE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_UPLOAD_FILE.equals(intent.getAction())) {
            MessageChannel.getDefault().post(new UploadResult(UploadResult.FAILURE, new UploadResult.Node()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
