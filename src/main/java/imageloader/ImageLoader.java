package imageloader;

import android.widget.ImageView;

/**
 * Loads an image of the live server (a file id or an address) into a view, through
 * {@link image.ImageLoader}.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String fileId) {
        image.ImageLoader.loadImage(view, fileId);
    }
}
