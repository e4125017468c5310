package wind.iwind.webrtcvoicecall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Tells a listener the voice-call volume (and its maximum) whenever the system volume changes,
 * while registered (between registerReceiver and unregisterReceiver).
 */
public class VolumeChangeObserver {

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume, int maxVolume);
    }

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                getCurrentVolume();
            }
        }
    };

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    /** Reads the current volume and hands it to the listener; -1 when there is no audio service. */
    public int getCurrentVolume() {
        if (audioManager == null) {
            return -1;
        }
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        if (listener != null && max > 0) {
            listener.onVolumeChanged(volume, max);
        }
        return volume;
    }

    public void registerReceiver() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
            registered = true;
        }
    }

    public void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
