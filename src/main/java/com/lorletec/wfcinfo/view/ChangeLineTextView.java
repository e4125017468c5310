/*
 * Draws a large main text and a smaller sub text on two lines inside a custom View, and moves the
 * rest of the main text onto the second line when it is too wide for the first. One Paint is
 * shared by all measuring and drawing. getFirstPaint and getSecondPaint switch its size and color,
 * so each draw must come right after the matching switch. setTexts stores the strings and
 * invalidates, and onDraw then lays them out with countFittingChars. The accessibility hooks
 * expose only the main text, and every method catches any throwable and logs it through Logger
 * with the class name.
 */
package com.lorletec.wfcinfo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selmetix.log.log1.Logger;

import app.config.NumberUtils2;

/**
 * Two-line text view with a large main text and a smaller sub text
 */
public class ChangeLineTextView extends View {

    /**
     * Single Paint reused for both texts. Its size and color are whatever the last getFirstPaint,
     * getSecondPaint or setTextSize call left, so every measurement depends on call order.
     */
    public Paint paint;

    // Width reserved when measuring how many characters fit
    public int margin;

    // main and sub text content
    public String firstText, secondText;

    // main and sub text color
    public int[] colors;

    // main and sub text size
    public int[] textSizes;

    // vertical spacing between main and sub text
    public int spacing;

    // horizontal spacing between the main text remainder and the sub text
    public int gap;

    // main text offset
    public int topPadding;

    /**
     * Each constructor creates the two-slot arrays before calling initDefaults, which writes into
     * them, and sets the pixel spacings through NumberUtils2.dp2px.
     */
    public ChangeLineTextView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colors = new int[2];
        textSizes = new int[2];
        spacing = NumberUtils2.dp2px(8.0F);
        gap = NumberUtils2.dp2px(10.0F);
        margin = NumberUtils2.dp2px(6.0F);
        topPadding = NumberUtils2.dp2px(12.0F);
        initDefaults();
    }

    /**
     * Same setup as the one-argument constructor; attrs go only to View.
     */
    public ChangeLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colors = new int[2];
        textSizes = new int[2];
        spacing = NumberUtils2.dp2px(8.0F);
        gap = NumberUtils2.dp2px(10.0F);
        margin = NumberUtils2.dp2px(6.0F);
        topPadding = NumberUtils2.dp2px(12.0F);
        initDefaults();
    }

    /**
     * Same setup as the one-argument constructor; attrs and defStyleAttr go only to View.
     */
    public ChangeLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colors = new int[2];
        textSizes = new int[2];
        spacing = NumberUtils2.dp2px(8.0F);
        gap = NumberUtils2.dp2px(10.0F);
        margin = NumberUtils2.dp2px(6.0F);
        topPadding = NumberUtils2.dp2px(12.0F);
        initDefaults();
    }

    /**
     * Switches the shared paint to main size and color and returns it. Callers in onDraw ignore
     * the result and draw with the field. It returns null only after a logged throwable.
     */
    private Paint getFirstPaint() {
        try {
            paint.setTextSize(textSizes[0]);
            paint.setColor(colors[0]);
            return paint;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
        return null;
    }

    /**
     * Switches the shared paint to sub size and color. Like getFirstPaint, its result is unused
     * and it returns null only after a logged throwable.
     */
    private Paint getSecondPaint() {
        try {
            paint.setTextSize(textSizes[1]);
            paint.setColor(colors[1]);
            return paint;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
        return null;
    }

    /**
     * Returns the smallest i whose first i + 1 chars measure at least maxWidth - margin, so the
     * char at i already reaches the limit. A limit of 0 or less gives 0. len comes back only when
     * the whole string stays under the limit. Empty text or any throwable gives 0.
     */
    public final int countFittingChars(Paint p, String text, int maxWidth) {
        try {
            if (TextUtils.isEmpty(text)) return 0;
            int len = text.length();
            for (int i = 0; i < len; i++) {
                // With margin 6, maxWidth 100 and each char 10 px wide, the limit is 94. Prefixes
                // of 10 to 90 px stay under it and the tenth char gives 100, so 9 is returned and
                // nine chars get drawn.
                if (p.measureText(text, 0, i + 1) >= maxWidth - margin) {
                    return i;
                }
            }
            return len;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
        return 0;
    }

    /**
     * Sets fixed main and sub colors and sizes of 15 dp and 13.5 dp. Sizes are converted with the
     * context's display metrics, or the system ones when there is no context. The int cast
     * truncates, so 15 dp at density 2.75 gives 41 px, not 41.25.
     */
    public final void initDefaults() {
        try {
            colors[0] = Color.parseColor("#333333");
            colors[1] = Color.parseColor("#666666");

            Context context = getContext();
            Resources r;
            if (context == null) {
                r = Resources.getSystem();
            } else {
                r = context.getResources();
            }
            textSizes[0] = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
            textSizes[1] = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.5f, r.getDisplayMetrics());
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }

    /**
     * Set the main text and sub-text
     */
    public void setTexts(String firstText, String secondText) {
        // Stores both strings as given, including null, and invalidate schedules onDraw to lay
        // them out again.
        try {
            this.firstText = firstText;
            this.secondText = secondText;
            invalidate();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);

            paint.setTextSize(textSizes[0]);
            int canvasWidth = getMeasuredWidth();
            int canvasHeight = getMeasuredHeight();
            // point splits the height into two equal halves around the spacing band. A 100 px view
            // with 22 px spacing gives point 39, a first line of 0 to 39 and a second line of 61
            // to 100.
            int point = (canvasHeight - spacing) / 2;

            Rect rect = new Rect(0, 0, canvasWidth, point);
            Rect sRect = new Rect(0, point + spacing, canvasWidth, canvasHeight);

            // get main text paint
            paint.setTextSize(textSizes[0]);
            float width1 = paint.measureText(firstText);
            // get sub text paint
            paint.setTextSize(textSizes[1]);
            float width2 = paint.measureText(secondText);

            // main text paint
            paint.setTextSize(textSizes[0]);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            Rect rect2 = new Rect(0, topPadding, canvasWidth, point);
            // Centers the font's top-to-bottom box in rect2, which starts topPadding below the
            // top. For a 50 px box with metrics top -20 and bottom 5: 50 - 25 = 25, halved to 12,
            // plus 20, so the baseline is 32 px below rect2.top.
            int baseline = rect2.top + (rect2.bottom - rect2.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;

            // sub text paint
            paint.setTextSize(textSizes[1]);
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            // The second-line box starts topPadding above the lower half, pulling the sub line up
            // by the amount the main line is pushed down. baseline2 uses the sub text metrics.
            Rect rect3 = new Rect(0, point + spacing - topPadding, canvasWidth, canvasHeight);
            int baseline2 = rect3.top + (rect3.bottom - rect3.top - fontMetricsInt2.bottom + fontMetricsInt2.top) / 2 - fontMetricsInt2.top;

            // The main text keeps a single line only when it fits with 3 dp to spare. The sub text
            // then starts at x 0 on the second line.
            if (width1 <= canvasWidth - NumberUtils2.dp2px(3.0F)) {
                // If the main text length is less than the width of the container, draw it normally
                getFirstPaint();
                canvas.drawText(firstText, rect.left, baseline, paint);
                // draw sub text
                rect3 = new Rect(0, point + spacing - topPadding, canvasWidth, canvasHeight);
                baseline2 = rect3.top + (rect3.bottom - rect3.top - fontMetricsInt2.bottom + fontMetricsInt2.top) / 2 - fontMetricsInt2.top;
                getSecondPaint();
                canvas.drawText(secondText, 0, baseline2, paint);
            } else {
                // If the main text length is greater than the width of the container,
                // take a fit piece of text according to the container's width
                getFirstPaint();
                // countFittingChars subtracts margin again, so the first line stops before
                // canvasWidth minus twice the margin.
                int maxChars = countFittingChars(paint, firstText, canvasWidth - margin);
                canvas.drawText(firstText, 0, maxChars, rect.left, baseline, paint);

                // draw ellipsis and sub text
                float x1 = canvasWidth - width2;
                // x1 is where a right-aligned sub text starts. left is the furthest the cut
                // remainder may reach before the gap and the ellipsis, measured at main size since
                // getFirstPaint was last. For example, width 300, sub width 60, gap 10 and
                // ellipsis 12 give x1 240 and left 218.
                float left = x1 - gap - paint.measureText("...");
                String remainText = firstText.substring(maxChars);

                // Taken when countFittingChars returned the full length, meaning no prefix reached
                // its limit. The whole main text is then drawn on line one and the sub text at x
                // 0.
                if (maxChars >= firstText.length()) {
                    // If the main text length is less than the container width, draw it normally
                    getFirstPaint();
                    canvas.drawText(firstText, rect.left, baseline, paint);
                    rect3 = new Rect(0, point + spacing - topPadding, canvasWidth, canvasHeight);
                    baseline2 = rect3.top + (rect3.bottom - rect3.top - fontMetricsInt2.bottom + fontMetricsInt2.top) / 2 - fontMetricsInt2.top;
                    getSecondPaint();
                    canvas.drawText(secondText, 0, baseline2, paint);
                } else {
                    getFirstPaint();
                    float remainWidth = paint.measureText(remainText);

                    // The remainder is counted against left minus margin, and countFittingChars
                    // takes margin off again. A count of at least length - 1 means at most the
                    // whole remainder reaches that limit.
                    int maxMainTextRemainChars = countFittingChars(paint, remainText, (int) left - margin);
                    if (maxMainTextRemainChars >= remainText.length() - 1) {
                        // The remaining main text fits in the second line,
                        // draw it in full followed by the sub text
                        getFirstPaint();
                        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
                        Rect r = new Rect(0, point + spacing - topPadding, (int) remainWidth, canvasHeight);
                        // The remainder's baseline uses main-size metrics, so it can differ from
                        // baseline2, which was computed with the sub text metrics.
                        int bl = r.top + (r.bottom - r.top - fmi.bottom + fmi.top) / 2 - fmi.top;
                        canvas.drawText(remainText, 0, remainText.length(), r.left, bl, paint);

                        getSecondPaint();
                        Paint.FontMetricsInt fmi2 = paint.getFontMetricsInt();
                        // The sub text follows the remainder on the same line, gap pixels after
                        // its measured width.
                        r = new Rect((int) (remainWidth + gap), point + spacing - topPadding, canvasWidth, canvasHeight);
                        int bl2 = r.top + (r.bottom - r.top - fmi2.bottom + fmi2.top) / 2 - fmi2.top;
                        canvas.drawText(secondText, r.left, bl2, paint);
                    } else {
                        // Sub text at the right edge, cut remaining main text with an ellipsis
                        getSecondPaint();
                        // The sub text is right-aligned at x1 on the second line, ahead of the cut
                        // remainder.
                        canvas.drawText(secondText, x1, baseline2, paint);
                        getFirstPaint();
                        // Recounted against left with only countFittingChars's own margin, so this
                        // cut can keep more chars than the test count above.
                        int maxMainTextRemainChars1 = countFittingChars(paint, remainText, (int) left);
                        StringBuilder builder = new StringBuilder(remainText.substring(0, maxMainTextRemainChars1));
                        builder.append("...");
                        // Draws the kept chars plus the three ellipsis chars, which is the
                        // builder's whole length, from x 0 on the sub baseline.
                        canvas.drawText(builder.toString(), 0, maxMainTextRemainChars1 + 3, sRect.left, baseline2, paint);
                    }
                }
            }
        } catch (Throwable t) {
            // Any throwable, such as one from measuring a null text, is logged and ends the draw
            // with whatever was already drawn.
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        try {
            super.onInitializeAccessibilityEvent(event);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        try {
            // Screen readers get firstText as the node text only when it is non-empty; secondText
            // is not exposed here.
            super.onInitializeAccessibilityNodeInfo(info);
            if (!TextUtils.isEmpty(firstText)) {
                info.setText(firstText);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        try {
            // Adds only firstText to the event's text list, and skips it when it is null or empty.
            super.onPopulateAccessibilityEvent(event);
            if (!TextUtils.isEmpty(firstText)) {
                event.getText().add(firstText);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }

    public void setTextColors(int... colors) {
        // Copies at most as many colors as the array holds, which is two. Extra values are dropped
        // and missing ones keep their old values, and new colors take effect at the next onDraw.
        try {
            for (int i = 0, size = colors.length; i < size; i++) {
                if (i >= this.colors.length) break;
                this.colors[i] = colors[i];
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.view.ChangeLineTextView", t);
        }
    }
}
