package floating;

import com.selmetix.lib.active.data.AudioFloatData;

/** Shows and hides the floating audio player window; the app's host hands one to LiveFloatManager. */
public interface PipFloatHelper {
    boolean showAudioFloatWindow(AudioFloatData audioFloatData);

    boolean hideFloat(AudioFloatData audioFloatData);
}
