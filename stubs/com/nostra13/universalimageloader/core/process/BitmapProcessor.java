/*
 * Stand-in for Universal Image Loader's BitmapProcessor (image loading library, in the shrunk form
 * this app uses, which no registry serves): changes a loaded bitmap before it is shown.
 */
package com.nostra13.universalimageloader.core.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
