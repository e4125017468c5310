package voice;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.iflytek.cloud.SpeechError;

import java.util.Locale;

import speech.PlaybackListener;

/**
 * A voice player: speaks a text with the device's text-to-speech engine at the params' speed and
 * volume, telling a PlaybackListener how it goes. A text asked for before the engine is ready is
 * spoken once it is.
 */
public class ChatSendSource {
    private static final String UTTERANCE = "voice";

    private final PlayerParams params;
    private final TextToSpeech tts;
    private boolean ready;
    private String pendingText;
    private PlaybackListener listener;

    public ChatSendSource(Context context, PlayerParams params) {
        this.params = params == null ? new PlayerParams() : params;
        tts = new TextToSpeech(context.getApplicationContext(), this::onInit);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (listener != null) {
                    listener.onSpeakBegin();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (listener != null) {
                    listener.onCompleted(null);
                }
            }

            @Override
            public void onError(String utteranceId) {
                if (listener != null) {
                    listener.onCompleted(new SpeechError(TextToSpeech.ERROR, "speaking failed"));
                }
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                if (listener != null) {
                    listener.onStopped(null);
                }
            }
        });
    }

    private void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            if (pendingText != null) {
                String text = pendingText;
                pendingText = null;
                speakNow(text);
            }
        } else if (listener != null) {
            listener.onCompleted(new SpeechError(status, "text-to-speech engine not available"));
        }
    }

    public PlayerParams getParams() {
        return params;
    }

    /** Speaks text (after anything spoken before is stopped); listener hears how it goes. */
    public void speak(String text, PlaybackListener listener) {
        this.listener = listener;
        if (ready) {
            speakNow(text);
        } else {
            pendingText = text;
        }
    }

    private void speakNow(String text) {
        tts.setLanguage(Locale.CHINA);
        tts.setSpeechRate(Math.max(params.getSpeed(), 1) / 100f);
        Bundle extras = new Bundle();
        extras.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, params.getVolume() / 100f);
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, extras, UTTERANCE);
    }

    public void stop() {
        pendingText = null;
        tts.stop();
    }

    /** Lets the engine go; the player speaks no more. */
    public void release() {
        pendingText = null;
        tts.shutdown();
    }
}
