package windinfo.android.utils.http;

import app.config.ConfigStore;

/**
 * The start-screen ad that the last start downloaded: its image and video addresses, kept in the
 * config store so the next start can show it at once. init() reads them back.
 */
public class AdStore {
    public static final String KEY_IMAGE_URL = "AD_STORE_IMAGE_URL";
    public static final String KEY_VIDEO_URL = "AD_STORE_VIDEO_URL";

    public static String imageUrl = "";
    public static String videoUrl = "";

    public static void init() {
        imageUrl = ConfigStore.getInstance().getString(KEY_IMAGE_URL, "");
        videoUrl = ConfigStore.getInstance().getString(KEY_VIDEO_URL, "");
    }
}
