package wind.android.f5.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshots of a screen's content: the view (the activity's whole window when null) drawn into a
 * bitmap, handed to the callback on the main thread.
 */
public final class ScreenShotUtil {

    /** Receives the screenshot; null when the view has no size yet. */
    public interface ScreenShotCallback {
        void onScreenShot(Bitmap bitmap);
    }

    private ScreenShotUtil() {
    }

    public static void takeScreenShot(Activity activity, View view, ScreenShotCallback callback) {
        if (callback == null) {
            return;
        }
        View target = view;
        if (target == null && activity != null) {
            target = activity.getWindow().getDecorView();
        }
        if (target == null) {
            callback.onScreenShot(null);
            return;
        }
        final View shot = target;
        shot.post(() -> callback.onScreenShot(draw(shot)));
    }

    private static Bitmap draw(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
