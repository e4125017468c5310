package windinfo.android.utils.http;

import java.io.File;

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

    /** True while an ad download runs; the welcome screen waits a little for it. */
    public static volatile boolean isAdLoading;

    /** The ad whose image was downloaded last, if any. */
    public static AdResponseModel.AdData currentAd;

    /**
     * The local file of the image at url in the ad folder, named by the last part of the address;
     * "" when url is empty. The file may not exist yet.
     */
    public static String getImagePath(String url) {
        return localPath(url);
    }

    /** The local file of the video at url, as getImagePath; "" when the ad has no video. */
    public static String getVideoPath(String url) {
        return localPath(url);
    }

    /** The downloaded image of ad; "" when there is no ad or its image is not on the device. */
    public static String getLocalImagePath(AdResponseModel.AdData ad) {
        if (ad == null) {
            return "";
        }
        String path = localPath(ad.url);
        return !path.isEmpty() && new File(path).exists() ? path : "";
    }

    private static String localPath(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        return new File(DownloadPaths.adImageDir, url.substring(url.lastIndexOf('/') + 1)).getPath();
    }

    public static void init() {
        imageUrl = ConfigStore.getInstance().getString(KEY_IMAGE_URL, "");
        videoUrl = ConfigStore.getInstance().getString(KEY_VIDEO_URL, "");
    }
}
