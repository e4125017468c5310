package imageloader;

import android.widget.ImageView;

/**
 * Loads an image of the live server (a file id or an address) into a view, through
 * {@link image.ImageLoader}.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Loads the image with its corners rounded by radiusDp; placeholder while loading, error without one. */
    public static void loadRound(ImageView view, String fileId, float radiusDp, int placeholder, int error) {
        image.ImageLoader.loadAvatar(view, fileId, radiusDp, placeholder, error);
    }

    /** Loads the image; placeholder while loading, error without one. */
    public static void load(ImageView view, String fileId, int placeholder, int error) {
        image.ImageLoader.load(view, fileId, 0f, placeholder, error);
    }

    public static void load(ImageView view, String fileId) {
        image.ImageLoader.loadImage(view, fileId);
    }
}
