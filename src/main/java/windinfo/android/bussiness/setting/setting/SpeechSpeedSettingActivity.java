/*
 * Lets the user choose and preview the speech rate on a seek bar. onCreate multiplies the saved
 * rate from KLineConfig by 100 to set the bar position. The test button speaks a tip text through
 * a voice player that is prepared once and then reused. The save button divides the bar position
 * by 100, stores it, and leaves the screen. The player is released on back and on destroy, and the
 * playback callbacks are accepted but ignored.
 */
package windinfo.android.bussiness.setting.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.cloud.SpeechError;
import com.selmetix.log.log1.Logger;
import com.selmetix.voice.playback.IVoicePlayerService;

import voice.ChatSendSource;
import voice.PlayerParams;

import speech.PlaybackListener;

import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import services.AppContextHolder;

import ui.CTextView;

import windinfo.android.common.BaseActivity4WindInfo;
import windinfo.android.f5.kline.KLineConfig;

/**
 * 语音语速设置
 */
public class SpeechSpeedSettingActivity extends BaseActivity4WindInfo implements PlaybackListener {

    public TextView saveButton, testButton;

    public SeekBar speedSeekBar;
    /**
     * Read from resources in onCreate, where it is also shown on screen, so the spoken test
     * matches the displayed text.
     */
    public String testText;
    // 播放测试语音
    public ChatSendSource voicePlayer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_speech_speed);
            navigationBar.setTitle(getString(StringRes2.settings_speech_speed_title));

            // 测试文本
            testText = getString(StringRes2.speech_speed_tip);
            ((CTextView) findViewById(ViewIds.tv_test_text)).setText(testText);

            speedSeekBar = findViewById(ViewIds.speech_speed_seekbar);
            saveButton = findViewById(ViewIds.speech_speed_save);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The rate is saved before onBack so it is stored before the player is
                        // released and the screen closes.
                        saveSpeechRate();

                        onBack();
                    } catch (Throwable b) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity$1", b);
                    }
                }
            });

            testButton = findViewById(ViewIds.speech_speed_test);
            testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        playTestVoice();
                    } catch (Throwable b) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity$2", b);
                    }
                }
            });

            LinearLayout layoutMain = findViewById(ViewIds.layout_bottom);

            // 获取当前的用户语音朗读速度
            float userSpeechSpeed = KLineConfig.getInstance().getConfigModel().getKeyUserSpeechRate();
            // Scaling truncates toward zero: a stored 1.25 becomes position 125, and 0.857 becomes
            // 85.
            speedSeekBar.setProgress((int)(userSpeechSpeed * 100.0));
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity",b);
        }
    }

    @Override
    public void onBack() {
        try {
            // The player is released before super.onBack so playback stops as the screen closes.
            releaseVoicePlayer();
            super.onBack();
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity",b);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            releaseVoicePlayer();
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity",b);
        }
        super.onDestroy();
    }

    private void releaseVoicePlayer() {
        // Stop, then release, then clear the field. Clearing makes the onDestroy call after onBack
        // do nothing and lets playTestVoice prepare a fresh player next time.
        if(voicePlayer != null){
            voicePlayer.stop();
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    // 保存当前的语音语速设置
    public final void saveSpeechRate(){
        try {
            int progress = speedSeekBar.getProgress();
            // 进度条需要归一化
            float normalizedProgress = progress / 100.0f;
            KLineConfig.getInstance().updateKeyUserSpeechRate(normalizedProgress);
        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity",b);
        }
    }

    public final void playTestVoice() {
        try {
            // Prepared on first use only, with volume 80, source and scene set to "test", and
            // autoplay off. If no IVoicePlayerService is registered, voicePlayer stays null and
            // nothing plays.
            if(voicePlayer == null){
                IVoicePlayerService voicePlayerService = AppContextHolder.getService(IVoicePlayerService.class);
                if(voicePlayerService != null){
                    PlayerParams playerParams = new PlayerParams();
                    playerParams.setVolume(80);
                    playerParams.setSource("test");
                    playerParams.setScene("test");
                    playerParams.setAutoPlay(false);
                    voicePlayer = voicePlayerService.prepareVoicePlayer(playerParams);
                }
            }
            if(voicePlayer != null){
                // Stopping first cuts off any test already playing, so each tap starts over at the
                // current bar speed. This activity is passed as the PlaybackListener.
                voicePlayer.stop();
                voicePlayer.getParams().setSpeed(speedSeekBar.getProgress());
                voicePlayer.speak(testText, this);
            }

        } catch (Throwable b){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.setting.SpeechSpeedSettingActivity",b);
        }
    }

    /**
     * Every PlaybackListener callback below is empty, so playback progress, completion and errors
     * never change this screen.
     */
    @Override
    public void onSpeakBegin() {
        // do nothing
    }

    @Override
    public void onSpeakPaused() {
        // do nothing
    }

    @Override
    public void onSpeakResumed() {
        // do nothing
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        // do nothing
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        // do nothing
    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // do nothing
    }

    @Override
    public void onStopped(@Nullable SpeechError speechError) {
        // do nothing
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        // do nothing
    }
}
