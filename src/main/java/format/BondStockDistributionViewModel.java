package format;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decoding of a picture file (the splash ad image) at a reduced size, so a large picture does not
 * fill the memory.
 */
public final class BondStockDistributionViewModel {
    private BondStockDistributionViewModel() {
    }

    /**
     * The picture of the file at path, sampled down by a power of two while both sides stay at
     * least reqWidth x reqHeight; null when path is not a readable picture file (e.g. a URL).
     */
    public static Bitmap getCompressedBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
