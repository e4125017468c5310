package share.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import b10.ImageSaveCallback;

/**
 * Saves what a screen shows as a PNG image to share: the view, with an optional header view above
 * it and footer view below it, drawn on white, written to the app's cache (share/) and handed to
 * the callback as a path ("" when it could not be saved). The callback runs on the main thread.
 */
public final class CommonImageUtil {
    private CommonImageUtil() {
    }

    /**
     * Saves header (may be null), view and footer (may be null) as one image. withWatermark asks
     * for the app's watermark, which this build has no art for, so none is drawn.
     */
    public static void saveViewToImage(Activity activity, View view, View header, View footer,
                                       boolean withWatermark, ImageSaveCallback callback) {
        String path = "";
        try {
            path = save(activity, view, header, footer);
        } catch (IOException | RuntimeException e) {
            Logger.getInstance().saveThrowableLog(CommonImageUtil.class.getName(), e);
        }
        final String result = path;
        if (callback != null && activity != null) {
            activity.runOnUiThread(() -> callback.onResult(result));
        }
    }

    /** As saveViewToImage; scrollable tells that view is a scrolling container (drawn whole either way). */
    public static void saveViewToImage(Activity activity, View view, View header, View footer,
                                       boolean withWatermark, boolean scrollable, ImageSaveCallback callback) {
        saveViewToImage(activity, view, header, footer, withWatermark, callback);
    }

    /**
     * Saves view alone as an image (no header or footer); title names what it shows and is not
     * drawn.
     */
    public static void saveViewWithoutGuideDot(Activity activity, View view, String title,
                                               boolean withWatermark, ImageSaveCallback callback) {
        saveViewToImage(activity, view, null, null, withWatermark, callback);
    }

    /**
     * Saves bitmap as an image to share and hands its path to the callback ("" when it could not
     * be saved). The flags (toAlbum, withWatermark: both false from the W3C share) ask for the
     * device's album and the app's watermark; as saveViewToImage, it is written to the share cache
     * with no watermark.
     */
    public static void savePic(boolean toAlbum, Activity activity, Bitmap bitmap, boolean withWatermark,
                               ImageSaveCallback callback) {
        String path = "";
        try {
            path = activity == null || bitmap == null ? "" : saveBitmap(activity, bitmap);
        } catch (IOException | RuntimeException e) {
            Logger.getInstance().saveThrowableLog(CommonImageUtil.class.getName(), e);
        }
        final String result = path;
        if (callback != null && activity != null) {
            activity.runOnUiThread(() -> callback.onResult(result));
        }
    }

    /** The colour for the style in use: blackRes in the black style, whiteRes in the white one. */
    public static int getColor(Context context, int blackRes, int whiteRes) {
        return ContextCompat.getColor(context, CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE ? whiteRes : blackRes);
    }

    private static String save(Activity activity, View view, View header, View footer) throws IOException {
        if (activity == null || view == null) {
            return "";
        }
        List<View> parts = new ArrayList<>();
        if (header != null) {
            parts.add(header);
        }
        parts.add(view);
        if (footer != null) {
            parts.add(footer);
        }
        int width = 0;
        int height = 0;
        for (View part : parts) {
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        if (width <= 0 || height <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View part : parts) {
            part.draw(canvas);
            canvas.translate(0, part.getHeight());
        }
        return saveBitmap(activity, bitmap);
    }

    /** Writes bitmap to the app's cache (share/) as a PNG and recycles it; its path, or "" when it could not be written. */
    public static String saveBitmap(Activity activity, Bitmap bitmap) throws IOException {
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
