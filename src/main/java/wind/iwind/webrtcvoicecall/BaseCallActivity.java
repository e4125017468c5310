package wind.iwind.webrtcvoicecall;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

import wind.iwind.voicecall.BaseVoiceCallActivity;

/**
 * The flow of a one-to-one call screen, driven by the screen's messages (sendEmptyMessage): 1 places the call
 * (onStartCall), 2 answers, 3 refuses and closes, 4 hangs up, 6 ends a call nobody answered within
 * a minute. It rings while a call waits (the ringtone for an incoming call, the ring-back tone for
 * an outgoing one), owns the call's audio routing, and receives the call's events on the EventBus
 * while it lives. Subclasses say what answering, refusing and hanging up do.
 */
public abstract class BaseCallActivity extends BaseVoiceCallActivity {

    /** How the call stands; NORMAL once both sides are talking. */
    public enum CallingState {
        CALLING, NORMAL, REFUSED, NO_RESPONSE, BUSY
    }

    /** A call waits this long for an answer before it ends. */
    public static final long NO_ANSWER_TIMEOUT = 60_000L;

    /** 0: voice call. */
    public int callMode;
    public int userId;
    public String userName;
    public boolean isComingCall;
    /** The call's length as shown when it ended. */
    public String callDuration;
    public CallingState callingState = CallingState.CALLING;
    public CallAudio audioManager;

    private Ringtone ringtone;
    private ToneGenerator ringBackTone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = new CallAudio(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        stopRing();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                onStartCall();
                break;
            case 2:
                stopRing();
                removeMessages(6);
                onAnswerCall();
                break;
            case 3:
                stopRing();
                removeMessages(6);
                callingState = CallingState.REFUSED;
                onRefuseCall();
                audioManager.release(this::finish);
                break;
            case 4:
                stopRing();
                removeMessages(6);
                onHangupCall();
                break;
            case 6:
                callingState = CallingState.NO_RESPONSE;
                sendEmptyMessage(4);
                break;
            default:
                break;
        }
    }

    /** Places the call once the room is known; subclasses dial. */
    public void onStartCall() {
    }

    public abstract void onAnswerCall();

    public abstract void onRefuseCall();

    public abstract void onHangupCall();

    /** The other side answered: no more ringing, no more waiting. */
    public void onCallAccepted() {
        stopRing();
        removeMessages(6);
    }

    /** Voice goes through the earpiece in call mode. */
    public void prepareOutgoingCall() {
        audioManager.startCallMode();
        setSpeakerphoneOn(false);
    }

    public void startOutgoingCall() {
        stopRing();
        ringBackTone = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME / 2);
        ringBackTone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        sendEmptyMessageDelayed(6, NO_ANSWER_TIMEOUT);
    }

    public void prepareIncomingCall() {
        audioManager.startCallMode();
    }

    public void startIncomingCall() {
        stopRing();
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
        sendEmptyMessageDelayed(6, NO_ANSWER_TIMEOUT);
    }

    public void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (ringBackTone != null) {
            ringBackTone.stopTone();
            ringBackTone.release();
            ringBackTone = null;
        }
    }

    public void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    /** Subclasses redraw the hands-free button from the call's state. */
    public void refreshHandsfreeState() {
    }

    /**
     * The audio of a call: call mode with the earpiece or the speaker, and back to normal when the
     * call is over.
     */
    public static class CallAudio {
        private final AudioManager audio;

        public CallAudio(Context context) {
            audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        public void startCallMode() {
            if (audio != null) {
                audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }

        public void setSpeakerphoneOn(boolean on) {
            if (audio != null) {
                audio.setSpeakerphoneOn(on);
            }
        }

        /** A wired or Bluetooth headset is an output now. */
        public boolean isHeadsetConnected() {
            if (audio == null) {
                return false;
            }
            for (AudioDeviceInfo device : audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    return true;
                }
            }
            return false;
        }

        /** Leaves call mode, then runs onReleased. */
        public void release(Runnable onReleased) {
            if (audio != null) {
                audio.setSpeakerphoneOn(false);
                audio.setMode(AudioManager.MODE_NORMAL);
            }
            if (onReleased != null) {
                onReleased.run();
            }
        }
    }
}
