package b10;

/**
 * Hears where a view saved as an image was written: the file's path, or "" when it was not saved.
 */
public interface ImageSaveCallback {
    void onResult(String filePath);
}
