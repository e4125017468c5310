package windinfo.android.bussiness.f5.replay;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import listeners.ReplayControlListener;
import listeners.ReplaySettingListener;
import resources.R;
import windinfo.android.bussiness.f5.replay.model.ReplayDateRes;
import windinfo.android.bussiness.f5.replay.model.ReplayRes;

/**
 * The replay's control bar: the day replayed (its button lists the trade days to choose from), play
 * and pause, the played position (one step a market sample), the time of that sample, the play
 * speed (1X, 3X, 10X, 30X: at 1X one sample a second) and, for a stock, the trade details switch.
 */
public class ReplayF5Controller extends LinearLayout {
    public enum SettingType {
        HSSTOCKSETTING
    }

    private static final String[] SPEEDS = {"1X", "3X", "10X", "30X"};
    private static final int[] SPEED_FACTORS = {1, 3, 10, 30};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView dayView;
    private final TextView playButton;
    private final SeekBar seekBar;
    private final TextView timeView;
    private final TextView speedButton;
    private final TextView tradeButton;

    private ReplayControlListener dateListener;
    private ReplayControlListener speedCallback;
    private ReplaySettingListener settingListener;
    private SettingType settingType;
    private List<String> days = new ArrayList<>();
    private String currentDay;
    private int speedIndex;
    private boolean playing;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (seekBar.getProgress() >= seekBar.getMax()) {
                pauseReplay();
                return;
            }
            setProgress(seekBar.getProgress() + 1);
            handler.postDelayed(this, 1000L / SPEED_FACTORS[speedIndex]);
        }
    };

    public ReplayF5Controller(Context context) {
        this(context, null);
    }

    public ReplayF5Controller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        dayView = button(R.id.replay_calendar, "--");
        dayView.setOnClickListener(v -> chooseDay());
        playButton = button(R.id.replay_play_button, "播放");
        playButton.setOnClickListener(v -> {
            if (playing) {
                pauseReplay();
            } else {
                startReplay();
            }
        });
        seekBar = new SeekBar(context);
        seekBar.setId(R.id.replay_seek_bar);
        seekBar.setMax(0);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && dateListener != null) {
                    dateListener.onProgressChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        timeView = button(R.id.replay_start_time, "--:--:--");
        speedButton = button(R.id.replay_play_speed_button, SPEEDS[0]);
        speedButton.setOnClickListener(v -> {
            speedIndex = (speedIndex + 1) % SPEEDS.length;
            speedButton.setText(SPEEDS[speedIndex]);
            if (speedCallback != null) {
                speedCallback.onSpeedChange(SPEEDS[speedIndex]);
            }
        });
        tradeButton = button(R.id.replay_trade_setting, "成交");
        tradeButton.setSelected(true);
        tradeButton.setVisibility(GONE);
        tradeButton.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            if (settingListener != null) {
                settingListener.onTradeInfoToggled(v.isSelected());
            }
        });
    }

    private TextView button(int id, String text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setOnDateSelectListener(ReplayControlListener listener) {
        dateListener = listener;
    }

    public void setSpeedChangeCallback(ReplayControlListener callback) {
        speedCallback = callback;
    }

    public void setReplaySettingListener(ReplaySettingListener listener) {
        settingListener = listener;
    }

    /** A stock's bar offers the trade details switch. */
    public void setSettingType(SettingType type) {
        settingType = type;
        tradeButton.setVisibility(type == SettingType.HSSTOCKSETTING ? VISIBLE : GONE);
    }

    /** The days to choose from, newest first. */
    public void setReplayDate(ReplayDateRes dates) {
        days = dates == null || dates.resultObject == null ? new ArrayList<String>() : dates.resultObject;
    }

    public void setCurrentDay(String day) {
        currentDay = day;
        dayView.setText(day == null ? "--" : day);
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public void setTimeText(String time) {
        timeView.setText(time);
    }

    /** A new day: the position runs over its market samples. */
    public void setReplayData(ReplayRes replay) {
        int size = replay == null || replay.replayF5Model == null || replay.replayF5Model.marketDatas == null
                ? 0 : replay.replayF5Model.marketDatas.size();
        seekBar.setMax(Math.max(0, size - 1));
    }

    public void resetProgress() {
        setProgress(0);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startReplay() {
        handler.removeCallbacks(step);
        if (seekBar.getProgress() >= seekBar.getMax()) {
            seekBar.setProgress(0);
        }
        playing = true;
        playButton.setText("暂停");
        handler.postDelayed(step, 1000L / SPEED_FACTORS[speedIndex]);
    }

    public void pauseReplay() {
        playing = false;
        handler.removeCallbacks(step);
        playButton.setText("播放");
    }

    /** Stops and goes back to the day's start. */
    public void stopReplay() {
        pauseReplay();
        seekBar.setProgress(0);
    }

    private void setProgress(int progress) {
        seekBar.setProgress(progress);
        if (dateListener != null) {
            dateListener.onProgressChange(progress);
        }
    }

    private void chooseDay() {
        if (days.isEmpty()) {
            return;
        }
        final String[] items = days.toArray(new String[0]);
        new AlertDialog.Builder(getContext()).setItems(items, (dialog, which) -> {
            setCurrentDay(items[which]);
            if (dateListener != null) {
                dateListener.onDateSelect(items[which]);
            }
        }).show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseReplay();
    }
}
