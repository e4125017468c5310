package windinfo.android.bussiness.alicechat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import java.io.File;

import windinfo.android.bussiness.shell.model.AliceBoxFilesStatusModel;
import windinfo.android.bussiness.shell.model.AliceRecordOptions;
import windinfo.android.bussiness.shell.model.VibrateType;

/**
 * The input bar of the Alice chat: the text field with its send button, the add-file button, the
 * bar of the files added to the question, the history button, a voice recorder, and a mask that
 * the page lays over the bar. What the user does is told to the input menu's listener.
 */
public class AliceImChatPrimaryMenu extends FrameLayout {
    private final EditText editText;
    private final Button sendButton;
    private final Button addFileButton;
    private final Button historyButton;
    private final LinearLayout filesBar;
    private final TextView filesText;
    private final Button parseAgainButton;
    private final View mask;
    private AliceImChatInputMenu.ChatInputMenuListener listener;
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    public AliceImChatPrimaryMenu(Context context) {
        this(context, null);
    }

    public AliceImChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        filesBar = new LinearLayout(context);
        filesBar.setGravity(Gravity.CENTER_VERTICAL);
        filesBar.setVisibility(GONE);
        filesText = new TextView(context);
        filesText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBrowseFiles();
            }
        });
        filesBar.addView(filesText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        parseAgainButton = new Button(context);
        parseAgainButton.setText("↻");
        parseAgainButton.setVisibility(GONE);
        parseAgainButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onParseFilesAgain();
            }
        });
        filesBar.addView(parseAgainButton);
        Button clearButton = new Button(context);
        clearButton.setText("×");
        clearButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClearFiles();
            }
        });
        filesBar.addView(clearButton);
        column.addView(filesBar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        historyButton = new Button(context);
        historyButton.setText("☰");
        historyButton.setVisibility(GONE);
        historyButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowHistoryQA();
            }
        });
        row.addView(historyButton);
        addFileButton = new Button(context);
        addFileButton.setText("+");
        addFileButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShowFileBox();
            }
        });
        row.addView(addFileButton);
        editText = new EditText(context);
        editText.setMaxLines(4);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && listener != null) {
                    listener.onEmpty();
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) {
                listener.onBannerChanged(hasFocus);
            }
        });
        row.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(v -> send());
        row.addView(sendButton);
        column.addView(row);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mask = new View(context);
        mask.setBackgroundColor(0x66000000);
        mask.setVisibility(GONE);
        mask.setClickable(true);
        mask.setOnClickListener(v -> {
            setMaskVisible(false);
            if (listener != null) {
                listener.onMaskUpdate(false);
            }
        });
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setListener(AliceImChatInputMenu.ChatInputMenuListener listener) {
        this.listener = listener;
    }

    private void send() {
        String text = editText.getText().toString();
        if (listener != null) {
            listener.onSendText(text);
        }
        if (!TextUtils.isEmpty(text.trim())) {
            editText.setText("");
        }
    }

    /** Shows or hides the bar's tool button (add files). */
    public void setToolMenuVisible(boolean visible) {
        addFileButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    public void appendText(String text) {
        if (text != null) {
            editText.append(text);
        }
    }

    public void setSendButtonEnable(boolean enable) {
        sendButton.setEnabled(enable);
    }

    /** Sending was turned off by the page: a recording going on is ended. */
    public void onSendDisabled() {
        stopRecord();
    }

    public void setAddFileVisible(boolean visible) {
        addFileButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHistoryQAVisible(boolean visible) {
        historyButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMaskVisible(boolean visible) {
        mask.setVisibility(visible ? VISIBLE : GONE);
        if (listener != null) {
            listener.onMaskChanged(visible);
        }
    }

    /** Shows the files added to the question: their number, and a retry when parsing failed. */
    public void setBoxFilesStatus(AliceBoxFilesStatusModel model) {
        if (model == null || model.getCount() <= 0) {
            filesBar.setVisibility(GONE);
            return;
        }
        filesBar.setVisibility(VISIBLE);
        filesText.setText(model.getCount() + (model.getStatus() == null ? "" : " · " + model.getStatus()));
        parseAgainButton.setVisibility("fail".equals(model.getStatus()) ? VISIBLE : GONE);
    }

    /** Vibrates briefly, longer for a stronger type. */
    public void setVibrateType(VibrateType type) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        String strength = type == null ? null : type.getType();
        long millis = "heavy".equals(strength) ? 50 : "medium".equals(strength) ? 30 : 15;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /** Records a voice message into the app's cache, up to the options' longest duration. */
    public void startRecord(AliceRecordOptions options) {
        if (recorder != null) {
            return;
        }
        MediaRecorder mediaRecorder = null;
        try {
            recordFile = new File(getContext().getCacheDir(), "alice_voice_" + System.currentTimeMillis() + ".m4a");
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            if (options != null && options.getMaxDuration() > 0) {
                mediaRecorder.setMaxDuration(options.getMaxDuration() * 1000);
                mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                });
            }
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog(AliceImChatPrimaryMenu.class.getName(), e);
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            recorder = null;
        }
    }

    /** Ends the recording; the listener gets its length in seconds and its file. */
    public void stopRecord() {
        MediaRecorder mediaRecorder = recorder;
        if (mediaRecorder == null) {
            return;
        }
        recorder = null;
        float seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000f;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Logger.getInstance().tryCatchLog(AliceImChatPrimaryMenu.class.getName(), e);
            mediaRecorder.release();
            return;
        }
        mediaRecorder.release();
        if (listener != null && recordFile != null) {
            listener.onVoiceResult(seconds, recordFile.getAbsolutePath());
        }
    }
}
