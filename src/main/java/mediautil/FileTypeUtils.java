package mediautil;

import android.media.MediaMetadataRetriever;

/**
 * Facts about media files.
 */
public final class FileTypeUtils {
    private FileTypeUtils() {
    }

    /**
     * The duration in milliseconds of the audio or video file at path, as its metadata gives it;
     * when the file can't be read, defaultSeconds converted to milliseconds.
     */
    public static long getDuration(String path, long defaultSeconds) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? defaultSeconds * 1000L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return defaultSeconds * 1000L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
