package com.selmetix.lib.pui.text;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Gives every line of the text it covers the same height, in pixels, with the glyphs centred in it.
 */
public class W3CLineHeightSpan implements LineHeightSpan {

    private final int height;

    public W3CLineHeightSpan(int height) {
        this.height = height;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                             Paint.FontMetricsInt fm) {
        int original = fm.descent - fm.ascent;
        if (original <= 0 || height <= 0) {
            return;
        }
        int extra = height - original;
        int top = extra / 2;
        fm.ascent -= top;
        fm.descent += extra - top;
        fm.top = fm.ascent;
        fm.bottom = fm.descent;
    }
}
