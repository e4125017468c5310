package ui.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;

/**
 * The hold-to-talk button of the safe keyboard. While it is held the platform's speech recognizer
 * listens; releasing it ends the speech and hands the text heard to the end listener. Sliding the
 * finger up off the button arms a cancel (released there, nothing is handed on) and sliding back
 * restores it; the pop listener (the voice popup) and the move listener follow each step. Speech
 * held longer than a minute times out.
 */
public class VoiceTouchButton extends AppCompatTextView {
    private static final String TAG = "VoiceTouchButton";
    private static final long TIME_OUT_MILLIS = 60_000;
    /** The language index handed with a result: speech is heard as Mandarin. */
    private static final int LANGUAGE_MANDARIN = 0;

    /** Hears the text that a finished speech gave, with the index of its language. */
    public interface VoiceTouchEndListener {
        void onVoiceTouchEnd(String result, int index);
    }

    /** Hears the finger's moves while the button is held, and the time-out. */
    public interface VoiceTouchMoveListener {
        void voiceTimeOutEvent();

        void moveToRestoreEvent();

        void moveToCancelEvent();
    }

    /** The popup that shows while the button is held. */
    public interface VoiceAndPopListener {
        void onVoiceStart();

        void onVoiceEnd();

        void onMoveToCancel();

        void onMoveToRestore();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOut = this::onTimeOut;
    private VoiceTouchEndListener endListener;
    private VoiceTouchMoveListener moveListener;
    private VoiceAndPopListener popListener;
    private SpeechRecognizer recognizer;
    private boolean listening;
    private boolean canceling;

    public VoiceTouchButton(Context context) {
        this(context, null);
    }

    public VoiceTouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setVoiceTouchEndListener(VoiceTouchEndListener listener) {
        endListener = listener;
    }

    public void setVoiceTouchMoveListener(VoiceTouchMoveListener listener) {
        moveListener = listener;
    }

    public void setVoiceAndPopListener(VoiceAndPopListener listener) {
        popListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startListening();
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean outside = event.getY() < -getHeight() / 2f;
                if (listening && outside != canceling) {
                    canceling = outside;
                    if (outside) {
                        if (popListener != null) {
                            popListener.onMoveToCancel();
                        }
                        if (moveListener != null) {
                            moveListener.moveToCancelEvent();
                        }
                    } else {
                        if (popListener != null) {
                            popListener.onMoveToRestore();
                        }
                        if (moveListener != null) {
                            moveListener.moveToRestoreEvent();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                stopListening(!canceling);
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopListening(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startListening() {
        canceling = false;
        listening = true;
        if (popListener != null) {
            popListener.onVoiceStart();
        }
        handler.postDelayed(timeOut, TIME_OUT_MILLIS);
        try {
            if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
                Logger.getInstance().writeLog(TAG, "no speech recognizer on this device");
                return;
            }
            if (recognizer == null) {
                recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
                recognizer.setRecognitionListener(new ResultListener());
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
            recognizer.startListening(intent);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /** Ends the speech; with deliver the recognizer's result goes to the end listener. */
    private void stopListening(boolean deliver) {
        handler.removeCallbacks(timeOut);
        if (!listening) {
            return;
        }
        listening = false;
        if (popListener != null) {
            popListener.onVoiceEnd();
        }
        if (recognizer != null) {
            if (deliver) {
                recognizer.stopListening();
            } else {
                recognizer.cancel();
            }
        }
    }

    private void onTimeOut() {
        if (moveListener != null) {
            moveListener.voiceTimeOutEvent();
        }
        stopListening(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(timeOut);
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private class ResultListener implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            ArrayList<String> texts = results == null ? null :
                    results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (endListener != null && texts != null && !texts.isEmpty()) {
                endListener.onVoiceTouchEnd(texts.get(0), LANGUAGE_MANDARIN);
            }
        }

        @Override
        public void onError(int error) {
            Logger.getInstance().writeLog(TAG, "speech not recognised: " + error);
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
