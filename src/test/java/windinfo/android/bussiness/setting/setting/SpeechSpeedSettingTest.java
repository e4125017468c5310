package windinfo.android.bussiness.setting.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import windinfo.android.brimelin.R;
import windinfo.android.f5.kline.KLineConfig;

/**
 * The speech speed page: "test" speaks the sample text at the chosen speed, "save" stores the
 * speed as the user's speech rate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechSpeedSettingTest {

    @Test
    public void testSpeaksAndSaveStoresTheRate() {
        SpeechSpeedSettingActivity page = Robolectric.buildActivity(SpeechSpeedSettingActivity.class).setup().get();
        ((SeekBar) page.findViewById(R.id.speech_speed_seekbar)).setProgress(150);

        page.findViewById(R.id.speech_speed_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The device's engine comes up after the player asked to speak; the text waits for it.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(page.getString(R.string.speech_speed_tip), shadowOf(tts).getLastSpokenText());

        page.findViewById(R.id.speech_speed_save).performClick();
        assertEquals(1.5f, KLineConfig.getInstance().getConfigModel().getKeyUserSpeechRate(), 0.001f);
    }
}
