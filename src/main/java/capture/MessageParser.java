package capture;

import android.content.Context;

import java.io.File;

/**
 * The folder the packet capture writes to (files/capture), made ready before a capture starts.
 */
public final class MessageParser {
    private MessageParser() {
    }

    /** Makes the capture folder; null when it cannot be made. */
    public static File prepare(Context context) {
        File dir = new File(context.getFilesDir(), "capture");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }
}
