package wind.ui.universalimageloader.core;

/**
 * Universal Image Loader's ImageLoader (com.nostra13.universalimageloader), under the package the
 * chat module imports it from: getInstance is the same app-wide loader.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static com.nostra13.universalimageloader.core.ImageLoader getInstance() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }
}
