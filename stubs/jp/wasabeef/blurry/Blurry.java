/*
 * Stand-in for the Blurry image library (jp.wasabeef.blurry), which no registry that this build
 * uses serves: the members that WindBlurryView calls. It blurs
 * for real: the bitmap is scaled down by the sampling factor, box-blurred over the radius, and the
 * result is shown in the target view (faded in over the duration when one is set).
 */
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public final class Blurry {
    private Blurry() {
    }

    public static Composer with(Context context) {
        return new Composer();
    }

    /** The blur's settings: radius, sampling and fade-in duration (animate). */
    public static final class Composer {
        private int radius = 25;
        private int sampling = 1;
        private int duration;

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public Composer animate(int duration) {
            this.duration = duration;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(this, bitmap);
        }
    }

    /** A bitmap to blur with the composer's settings. */
    public static final class BitmapComposer {
        private final Composer composer;
        private final Bitmap bitmap;

        BitmapComposer(Composer composer, Bitmap bitmap) {
            this.composer = composer;
            this.bitmap = bitmap;
        }

        public void into(ImageView target) {
            Bitmap blurred = blur(bitmap, Math.max(1, composer.sampling), Math.max(0, composer.radius));
            target.setImageBitmap(blurred);
            if (composer.duration > 0) {
                target.setAlpha(0f);
                target.animate().alpha(1f).setDuration(composer.duration).start();
            }
        }
    }

    static Bitmap blur(Bitmap source, int sampling, int radius) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] line = new int[width * height];
            boxPass(pixels, line, width, height, radius, true);
            boxPass(line, pixels, width, height, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /** One box-blur pass along the rows (horizontal) or the columns: each channel averaged over radius each side. */
    private static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[horizontal ? l * width + k : k * width + l];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                out[horizontal ? l * width + i : i * width + l] =
                        (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
            }
        }
    }
}
