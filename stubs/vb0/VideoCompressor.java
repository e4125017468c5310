/*
 * Stand-in for the video compressor that the chat module calls (an outside library, obfuscated,
 * served by no registry here). It is built with a source and a target path, given a listener and
 * started. This stand-in does no transcoding: it copies the source video to
 * the target unchanged, then reports progress 1.0 and completion, or the failure of the copy.
 */
package vb0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompressor {

    /** Hears the progress (0..1), the failure or the completion of the job. */
    public interface Listener {
        void onProgress(double progress);

        void onFailed(Exception e);

        void onCompleted();
    }

    private final String sourcePath;
    private final String targetPath;
    private Listener listener;

    public VideoCompressor(String sourcePath, String targetPath) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    public VideoCompressor listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /** Runs the job on the calling thread and reports to the listener. */
    public VideoCompressor start() {
        try {
            File target = new File(targetPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(sourcePath);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailed(e);
            }
            return this;
        }
        if (listener != null) {
            listener.onProgress(1.0);
            listener.onCompleted();
        }
        return this;
    }
}
