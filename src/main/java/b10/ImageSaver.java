package b10;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.log.log1.Logger;

import java.io.IOException;

import share.impl.CommonImageUtil;

/**
 * Saves a picture that a screen made (e.g. the world map with its time axis) as an image to share,
 * as CommonImageUtil saves a view: written to the app's cache (share/), its path handed to the
 * callback on the main thread ("" when it could not be saved).
 */
public final class ImageSaver {
    private ImageSaver() {
    }

    /**
     * title names what the picture shows and is not drawn; withWatermark and withQrCode ask for the
     * app's watermark and QR code, which this build has no art for, so none is drawn; footer, when
     * given, is drawn under the picture.
     */
    public static void shareImage(Activity activity, Bitmap bitmap, String title, boolean withWatermark,
                                  boolean withQrCode, View footer, ImageSaveCallback callback) {
        String path = "";
        try {
            if (activity != null && bitmap != null) {
                path = CommonImageUtil.saveBitmap(activity, withFooter(bitmap, footer));
            }
        } catch (IOException | RuntimeException e) {
            Logger.getInstance().saveThrowableLog(ImageSaver.class.getName(), e);
        }
        final String result = path;
        if (callback != null && activity != null) {
            activity.runOnUiThread(() -> callback.onResult(result));
        }
    }

    private static Bitmap withFooter(Bitmap bitmap, View footer) {
        if (footer == null || footer.getWidth() <= 0 || footer.getHeight() <= 0) {
            return bitmap;
        }
        Bitmap joined = Bitmap.createBitmap(Math.max(bitmap.getWidth(), footer.getWidth()),
                bitmap.getHeight() + footer.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(joined);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.translate(0, bitmap.getHeight());
        footer.draw(canvas);
        bitmap.recycle();
        return joined;
    }
}
