/*
 * Draws a five-mark rating bar from two bitmaps decoded once in the constructor. setCount stores
 * how many marks are lit and schedules a redraw. onDraw then paints marks left to right, yellow
 * for indices below count and gray for the rest, each centred vertically. onMeasure sizes the
 * width to fit all five marks unless the parent fixes it exactly.
 */
package com.lorletec.wfcinfo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selmetix.log.log1.Logger;

import windinfo.android.brimelin.R;

public class LevelBar extends View {
    private static final String LOG_TAG = "com.lorletec.wfcinfo.view.LevelBar";

    public int count;

    public Paint paint;
    public Bitmap yellowBitmap, grayBitmap;

    public LevelBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        yellowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wfc_product_level_yellow);
        grayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wfc_product_level_gray);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);

            int x = 10;
            int m = 10;
            int height = getHeight();
            // Five level marks: the first "count" are yellow, the rest gray
            for (int i = 0; i < 5; i++) {
                if (i < count) {
                    // Centres each mark vertically: with a view height of 40 and a 20-pixel
                    // bitmap, y is (40 - 20) / 2 = 10.
                    canvas.drawBitmap(yellowBitmap, x, (height - yellowBitmap.getHeight()) / 2, paint);
                } else {
                    canvas.drawBitmap(grayBitmap, x, (height - grayBitmap.getHeight()) / 2, paint);
                }
                // Every step advances by the yellow bitmap's width plus the 10-pixel gap, so both
                // bitmaps are spaced as if they were the same width.
                x += yellowBitmap.getWidth() + m;
            }

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode != MeasureSpec.EXACTLY) {
                // Used only for AT_MOST or UNSPECIFIED; with no padding and a 20-pixel bitmap the
                // width is 5 * 20 + 4 * 15 = 160. Height is always the spec size.
                width = getPaddingLeft() + yellowBitmap.getWidth() * 5 + (5 - 1) * 15 + getPaddingRight();
            }

            setMeasuredDimension(width, height);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }

    public void setCount(int count) {
        try {
            this.count = count;
            postInvalidate();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(LOG_TAG, e);
        }
    }
}
