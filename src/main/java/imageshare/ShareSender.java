package imageshare;

import android.app.Activity;

/**
 * sharesender.ShareSender's image saving under the name the financial calendar imports.
 */
public final class ShareSender {
    private ShareSender() {
    }

    /** Copies the image into the device's pictures (sharesender.ShareSender.saveImage). */
    public static boolean saveImage(Activity activity, String imagePath) {
        return sharesender.ShareSender.saveImage(activity, imagePath);
    }
}
