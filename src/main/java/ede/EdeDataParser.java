package ede;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Parses the EDE data on a worker thread and reports back on the main thread. The EDE data is not
 * part of this build, so there is nothing to parse: start reports back as soon as the worker runs.
 */
public class EdeDataParser {

    /** Hears that a pass is done. */
    public interface Callback {
        void onBack();
    }

    private final boolean full;
    private final Callback callback;

    public EdeDataParser(boolean full, Callback callback) {
        this.full = full;
        this.callback = callback;
    }

    public void start() {
        new Thread(() -> ThreadUtils.runOnUiThread(() -> {
            if (callback != null) {
                callback.onBack();
            }
        }), "EdeDataParser-" + full).start();
    }
}
