/*
 * Stand-in for Universal Image Loader's DisplayImageOptions (image loading library, in the shrunk
 * form this app uses, which no registry serves): how an image is to be decoded, cached and
 * processed, as the Builder set it.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public final class DisplayImageOptions {
    private final boolean cacheInMemory;
    private final boolean considerExifParams;
    private final BitmapFactory.Options decodingOptions;
    private final BitmapProcessor postProcessor;

    private DisplayImageOptions(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        considerExifParams = builder.considerExifParams;
        decodingOptions = builder.decodingOptions;
        postProcessor = builder.postProcessor;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isConsiderExifParams() {
        return considerExifParams;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return decodingOptions;
    }

    public BitmapProcessor getPostProcessor() {
        return postProcessor;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private boolean considerExifParams;
        private BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        private BitmapProcessor postProcessor;

        /** The processor applied to each loaded bitmap before it is shown. */
        public Builder D(BitmapProcessor processor) {
            postProcessor = processor;
            return this;
        }

        public Builder decodingOptions(BitmapFactory.Options options) {
            if (options != null) {
                decodingOptions = options;
            }
            return this;
        }

        /** Whether loaded images are kept in memory. */
        public Builder v(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            decodingOptions.inPreferredConfig = config;
            return this;
        }

        /** Whether the image's EXIF orientation is applied. */
        public Builder y(boolean consider) {
            considerExifParams = consider;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
