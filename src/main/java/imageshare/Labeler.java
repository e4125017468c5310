package imageshare;

import android.app.Activity;
import android.view.View;

import b10.ImageSaveCallback;
import share.impl.CommonImageUtil;

/**
 * Makes the share image of a page that shows no picture of its own: what view shows, saved as an
 * image with the app's watermark asked for (share.impl.CommonImageUtil), handed to callback as a
 * path ("" when it could not be saved).
 */
public final class Labeler {
    private Labeler() {
    }

    public static void show(Activity activity, View view, ImageSaveCallback callback) {
        CommonImageUtil.saveViewToImage(activity, view, null, null, true, callback);
    }
}
