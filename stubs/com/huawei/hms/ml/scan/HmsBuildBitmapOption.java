/*
 * Stand-in for Huawei Scan Kit's HmsBuildBitmapOption (outside library, served by no registry
 * here): how ScanUtil.buildBitmap draws a code - module and background colours and the quiet-zone
 * margin in modules. Made with new Creator()...create().
 */
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {
    public final int bitmapColor;
    public final int backgroundColor;
    public final int margin;

    private HmsBuildBitmapOption(Creator creator) {
        this.bitmapColor = creator.bitmapColor;
        this.backgroundColor = creator.backgroundColor;
        this.margin = creator.margin;
    }

    public static class Creator {
        private int bitmapColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private int margin = 1;

        public Creator setBitmapColor(int color) {
            this.bitmapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
