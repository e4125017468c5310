package voiceplay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.blankj.utilcode.util.Utils;
import com.selmetix.log.log1.Logger;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import playlistener.BondStockDistributionViewModel;
import wind.android.selfstocknews.news.model.NewsTitleData;

/**
 * A news voice player: reads the titles of a column's news list aloud, one after another, with the
 * platform's text-to-speech engine, at the speed the user picks (0.5 is the normal rate: the screen
 * shows it as 1.0). The history player (SelectionMenu) reads a loaded list from the item the user
 * picks and stops at its end; the live player (MiddlewareResourceIds) reads a column's newest news
 * and waits for more at the end. Listeners hear the item it moved to, the play state, and once a
 * second while playing the time spent on the item and the item's length (estimated from its text).
 */
public class MessageParser {
    private static final String TAG = "NewsVoicePlayer";
    /** The speed that reads at the engine's normal rate. */
    private static final float NORMAL_SPEED = 0.5F;
    /** Characters read per second at the normal rate, for the item's estimated length. */
    private static final float CHARS_PER_SECOND = 4F;

    private final boolean live;
    private final List<BondStockDistributionViewModel> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            notifyTime();
            if (playing) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private NewsTitleData titleData;
    private String currentColumnCode;
    private int currentIndex;
    private boolean playing;
    private boolean speaking;
    private float speed = NORMAL_SPEED;
    private long itemStart;
    private TextToSpeech tts;
    private boolean ttsReady;

    public MessageParser(boolean live) {
        this.live = live;
    }

    public void addListener(BondStockDistributionViewModel listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BondStockDistributionViewModel listener) {
        listeners.remove(listener);
    }

    public NewsTitleData getTitleData() {
        return titleData;
    }

    /** Takes the list to read; the column is the one of its request. Playing starts with seekTo. */
    public void setTitleData(NewsTitleData titleData) {
        stopSpeaking();
        this.titleData = titleData;
        this.currentIndex = 0;
        this.currentColumnCode = titleData == null || titleData.getCurrentNews() == null ? null :
                titleData.getCurrentNews().getKey();
    }

    public String getCurrentColumnCode() {
        return currentColumnCode;
    }

    /** Plays the news of the column code as they are added (addNews); a new column starts empty. */
    public void playColumn(String code) {
        if (titleData == null || currentColumnCode == null || !currentColumnCode.equals(code)) {
            stopSpeaking();
            titleData = new NewsTitleData(null);
            currentIndex = 0;
        }
        currentColumnCode = code;
        setPlaying(true);
        speakCurrent();
    }

    /** Adds news of the column code; a playing player that waits reads on. */
    public void addNews(String code, List<String> titles) {
        if (code == null || !code.equals(currentColumnCode) || titleData == null) {
            return;
        }
        titleData.addTitles(titles);
        notifyPosition();
        if (playing && !speaking) {
            speakCurrent();
        }
    }

    public void seekTo(int index) {
        if (index < 0 || index >= getCount()) {
            return;
        }
        stopSpeaking();
        currentIndex = index;
        setPlaying(true);
        notifyPosition();
        speakCurrent();
    }

    public void playNext() {
        seekTo(currentIndex + 1);
    }

    public void playPrevious() {
        seekTo(currentIndex - 1);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Reads the current item again from its start. */
    public void resume() {
        if (getCount() == 0) {
            return;
        }
        setPlaying(true);
        speakCurrent();
    }

    public void pause() {
        stopSpeaking();
        setPlaying(false);
    }

    public void togglePlay() {
        if (playing) {
            pause();
        } else {
            resume();
        }
    }

    /** Stops and forgets the list and the column. */
    public void release() {
        pause();
        titleData = null;
        currentColumnCode = null;
        currentIndex = 0;
        notifyPosition();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCount() {
        return titleData == null ? 0 : titleData.size();
    }

    /** How far through the list the current item is, from 0 to 1. */
    public double getCurrentProgress() {
        int count = getCount();
        return count == 0 ? 0 : (double) currentIndex / count;
    }

    public String getCurrentTimeText() {
        return timeText(speaking ? SystemClock.uptimeMillis() - itemStart : 0);
    }

    public String getTotalTimeText() {
        String title = titleData == null ? null : titleData.getTitle(currentIndex);
        float charsPerSecond = CHARS_PER_SECOND * speed / NORMAL_SPEED;
        return timeText(title == null ? 0 : (long) (title.length() / charsPerSecond * 1000));
    }

    /** The reading speed; NORMAL_SPEED reads at the engine's normal rate. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (tts != null) {
            tts.setSpeechRate(speed / NORMAL_SPEED);
        }
    }

    private void setPlaying(boolean playing) {
        boolean changed = this.playing != playing;
        this.playing = playing;
        handler.removeCallbacks(ticker);
        if (playing) {
            handler.post(ticker);
        }
        if (changed) {
            for (BondStockDistributionViewModel listener : listeners) {
                listener.onPlayStatus(playing);
            }
        }
    }

    private void speakCurrent() {
        String title = titleData == null ? null : titleData.getTitle(currentIndex);
        if (title == null || !playing) {
            return;
        }
        if (tts == null) {
            initEngine();
            return;
        }
        if (!ttsReady) {
            return;
        }
        speaking = true;
        itemStart = SystemClock.uptimeMillis();
        tts.speak(title, TextToSpeech.QUEUE_FLUSH, new Bundle(), "news-" + currentIndex);
    }

    private void stopSpeaking() {
        speaking = false;
        if (tts != null && ttsReady) {
            tts.stop();
        }
    }

    /** The item was read: on to the next, or at the end stop (history) or wait for more (live). */
    private void onItemDone() {
        speaking = false;
        if (currentIndex + 1 < getCount()) {
            currentIndex++;
            notifyPosition();
            speakCurrent();
        } else if (!live) {
            setPlaying(false);
        } else if (getCount() > 0) {
            // The next item that addNews brings is read from this position.
            currentIndex = getCount();
            notifyPosition();
        }
    }

    private void initEngine() {
        try {
            tts = new TextToSpeech(Utils.getApp(), status -> handler.post(() -> {
                ttsReady = status == TextToSpeech.SUCCESS;
                if (!ttsReady) {
                    Logger.getInstance().writeLog(TAG, "no text-to-speech engine: " + status);
                    setPlaying(false);
                    return;
                }
                tts.setLanguage(Locale.CHINA);
                tts.setSpeechRate(speed / NORMAL_SPEED);
                speakCurrent();
            }));
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    handler.post(MessageParser.this::onItemDone);
                }

                @Override
                public void onError(String utteranceId) {
                    handler.post(MessageParser.this::onItemDone);
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    private void notifyPosition() {
        for (BondStockDistributionViewModel listener : listeners) {
            listener.onPlayPosition(currentIndex);
        }
    }

    private void notifyTime() {
        String current = getCurrentTimeText();
        String total = getTotalTimeText();
        for (BondStockDistributionViewModel listener : listeners) {
            listener.onTimeValueBack(current, total);
        }
    }

    private static String timeText(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
