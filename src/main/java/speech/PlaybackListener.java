package speech;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;

/**
 * Hears a voice player speak a text: its start, pauses, progress, end (error null when it spoke
 * to the end) and stop.
 */
public interface PlaybackListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onCompleted(SpeechError error);

    void onStopped(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    /** A player of several pieces goes from the piece at previousIndex to the one at index. */
    default void onSpeakProgressIndex(int index, int previousIndex) {
    }

    /** The player's parameters (such as its play rate, and so its duration) changed. */
    default void onParameterUpdate() {
    }
}
