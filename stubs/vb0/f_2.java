/*
 * Stand-in for the video compressor that the chat module calls as vb0.f_2 (an outside library,
 * obfuscated, served by no registry here). It is built with a source and a target path, given a
 * listener (K) and started (M). This stand-in does no transcoding: it copies the source video to
 * the target unchanged, then reports progress 1.0 and completion, or the failure of the copy.
 */
package vb0;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class f_2 {

    /** Listener: a = progress (0..1), b = failed, c = completed. */
    public interface b_2 {
        void a(double progress);

        void b(Exception e);

        void c();
    }

    private final String sourcePath;
    private final String targetPath;
    private b_2 listener;

    public f_2(String sourcePath, String targetPath) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    public f_2 K(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Runs the job on the calling thread and reports to the listener. */
    public f_2 M() {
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
                listener.b(e);
            }
            return this;
        }
        if (listener != null) {
            listener.a(1.0);
            listener.c();
        }
        return this;
    }
}
