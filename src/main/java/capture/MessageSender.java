package capture;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The packet capture's session: start opens the capture file of that start time in the capture
 * folder (MessageParser.prepare) and writes its first line, stop closes it.
 */
public final class MessageSender {
    private static Writer writer;

    private MessageSender() {
    }

    public static synchronized void start(Context context, String dateStr) {
        stop();
        File dir = MessageParser.prepare(context);
        if (dir == null) {
            return;
        }
        try {
            writer = new FileWriter(new File(dir, "capture_" + dateStr.replace(':', '-') + ".log"), true);
            writer.write("capture started " + dateStr + "\n");
            writer.flush();
        } catch (IOException e) {
            stop();
        }
    }

    public static synchronized void stop() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the file is left as written
            }
            writer = null;
        }
    }
}
