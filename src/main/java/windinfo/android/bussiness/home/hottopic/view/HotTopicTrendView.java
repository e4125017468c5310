/*
 * Draws a trend line for a list of float values, scaled to the view's height, with a
 * gradient-filled area under it. setData or a state restore copies the values, and computeRange
 * finds their minimum and span. The dirty flag tells buildPaths, called from onDraw, to rebuild
 * both paths, and buildPaths clears the flag afterwards. Size changes and the colour setters also
 * set dirty, so the next draw picks them up. Values and the stored colour pass through a
 * saved-state Bundle as a float array, with null entries stored as NaN.
 */
package windinfo.android.bussiness.home.hottopic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.ids.ColorIds;

public class HotTopicTrendView extends View {
    /**
     * Stroke paint for the trend line, 1.5 px wide; buildPaths reads its colour to start the fill
     * gradient.
     */
    public Paint linePaint;
    public Paint gradientPaint;
    public Path linePath;
    public Path fillPath;

    /**
     * Size in pixels from onSizeChanged; both stay 0 until the first layout, so a path built
     * before then collapses to the origin.
     */
    public int width_;
    public int height_;

    public int color;

    /**
     * Owned copy of the series; null and NaN entries are skipped when drawing.
     */
    public List<Float> data = new ArrayList<>();
    /**
     * Bounds that computeRange replaces; buildPaths divides by dataRange, which is maxValue minus
     * minValue, to map a value into the height.
     */
    public float minValue = Float.MAX_VALUE;
    public float maxValue = Float.MIN_VALUE;
    public float dataRange;

    public float lastWidth, lastHeight;

    /**
     * Set by every change to data, size or colour; buildPaths clears it after a full rebuild, so
     * repeated draws reuse the same paths.
     */
    public boolean dirty = true;

    public HotTopicTrendView(Context context) {
        super(context);
        init();
    }

    public HotTopicTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        try {
            linePath = new Path();
            fillPath = new Path();
            // Theme-dependent default colour, kept in the color field so onSaveInstanceState can
            // write it.
            color = ResourceUtils2.getThemeColor(ColorIds.wind_red_rise_color_black, ColorIds.wind_red_rise_color_white);

            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(this.color);
            linePaint.setTextSize(SizeUtils.dp2px(1.5f));
            linePaint.setStrokeWidth(1.5f);
            linePaint.setStyle(Paint.Style.STROKE);

            gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    /**
     * Updates both the color field and the line paint, so the new colour is also the one
     * onSaveInstanceState writes.
     */
    public void setChangeColor(int color) {
        try {
            this.color = color;
            if (linePaint != null) {
                linePaint.setColor(this.color);
                dirty = true;
                invalidate();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    /**
     * Changes only the paint; the color field, and so the saved state, keeps its earlier value.
     */
    public void setColor(int color) {
        try {
            if (linePaint != null) {
                linePaint.setColor(color);
                dirty = true;
                invalidate();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    public void setData(List<Float> data) {
        try {
            // More than 1000 points throws, which the outer catch logs, leaving the current data
            // untouched; a null list is allowed and empties the view.
            boolean invalid = data == null ? false : data.size() > 1000;
            if (invalid) {
                throw new IllegalArgumentException("Data points exceed maximum limit");
            }
            if (data == null) {
                this.data.clear();
            } else {
                // Copies the caller's list, so later changes to that list do not reach the drawing
                // until setData is called again.
                this.data = new ArrayList<>(data);
            }

            try {
                // The range must be recomputed before the next onDraw rebuilds the dirty paths
                // from it.
                computeRange();
                dirty = true;
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        try {
            Bundle bundle = new Bundle();
            Parcelable parcelable = super.onSaveInstanceState();
            bundle.putParcelable("superState", parcelable);
            // Null entries become NaN here, and toFloatList turns them back into null on restore.
            bundle.putFloatArray("data", toFloatArray(data));
            bundle.putInt("color", color);
            return bundle;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
            return null;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            // Only a Bundle is unwrapped; any other state goes straight to the superclass.
            if (state instanceof Bundle) {
                Bundle bundle = (Bundle) state;
                float[] data = bundle.getFloatArray("data");
                if (data != null) {
                    this.data = toFloatList(data);
                    computeRange();
                    dirty = true;
                }
                // A missing colour keeps the current one; restoring sets dirty without calling
                // invalidate, so the rebuild waits for the next draw.
                color = bundle.getInt("color", color);
                linePaint.setColor(color);
                // The superclass must get back its own nested state, not the Bundle.
                state = bundle.getParcelable("superState");
            }
            super.onRestoreInstanceState(state);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (ListUtils.isEmpty(data)) {
                return;
            }

            // 更新路径
            buildPaths();

            // The fill is drawn after the line, so its gradient paints over the stroke where they
            // overlap.
            canvas.drawPath(linePath, linePaint);
            canvas.drawPath(fillPath, gradientPaint);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
            // Only a real size change marks the paths dirty; the new size is used at the next
            // buildPaths.
            if (w != lastWidth || h != lastHeight) {
                width_ = w;
                height_ = h;
                lastWidth = w;
                lastHeight = h;
                dirty = true;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    public final void buildPaths() {
        try {
            // Returns early when nothing changed and when there is nothing to plot; an empty list
            // leaves dirty set.
            if (!dirty || ListUtils.isEmpty(data)) return;

            linePath.reset();
            fillPath.reset();

            // Points sit one slot apart from x = 0, so 241 points span exactly 0 to width_ and any
            // further point falls past the right edge.
            float currentX = 0;
            // The view width is split into 240 horizontal slots
            final float stepX = width_ / 240.0f;
            float maxData = 0;

            boolean firstValidPoint = true;

            // 生成路径
            for (int i = 0; i < data.size(); i++) {
                // Skipped values do not advance currentX, so gaps close up: with values 1, null, 3
                // the 3 is drawn one slot after the 1.
                Float value = data.get(i);
                if (value == null || Float.isNaN(value)) {
                    continue;  // 跳过无效值
                }

                // Linear map into 0..height_: with minValue 10, dataRange 10 and height_ 100, a
                // value of 15 gives y = 50 and 20 gives y = 100, the bottom edge, since canvas y
                // grows downward.
                float currentY = ((value - minValue) / dataRange) * height_;
                maxData = Math.max(maxData, currentY);

                if (firstValidPoint) {
                    linePath.moveTo(currentX, currentY);
                    fillPath.moveTo(currentX, currentY);
                    firstValidPoint = false;
                } else {
                    linePath.lineTo(currentX, currentY);
                    fillPath.lineTo(currentX, currentY);
                }
                currentX += stepX;
            }

            // 完成渐变填充路径
            if (!fillPath.isEmpty()) {
                // After the loop currentX is one step past the last point, so currentX - stepX is
                // that point's x; the fill drops to the bottom edge there and returns to x = 0,
                // where the first valid point always sits.
                fillPath.lineTo(currentX - stepX, height_);
                fillPath.lineTo(0, height_);
                fillPath.close();
            }

            // 更新渐变
            if (maxData > 0) {
                // When maxData is 0, for example with height_ 0, the previous shader is kept.
                gradientPaint.setStrokeWidth(maxData);
                // The gradient runs from the line colour at y = -maxData to transparent at the
                // bottom edge; CLAMP holds the end colours outside that span.
                gradientPaint.setShader(new LinearGradient(
                        0, -maxData,
                        0, height_,
                        linePaint.getColor(),
                        0x00000000,
                        Shader.TileMode.CLAMP
                ));
            }

            // Reached only when no step threw, so a failed build is tried again on the next draw.
            dirty = false;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    public final void computeRange() {
        try {
            // An empty or null list gets the range 0..1, so dataRange is not zero.
            if (ListUtils.isEmpty(data)) {
                minValue = 0;
                maxValue = 1;
                dataRange = 1;
                return;
            }

            // Start values at the extremes let the first valid value replace both; if every entry
            // is null or NaN they stay, and buildPaths then finds no valid point to draw.
            minValue = Float.MAX_VALUE;
            maxValue = -Float.MAX_VALUE;
            for (Float value : data) {
                if (value == null || Float.isNaN(value)) {
                    continue;  // 跳过空值和NaN值
                }
                minValue = Math.min(minValue, value);
                maxValue = Math.max(maxValue, value);
            }

            // A flat series, such as all 5s, would give a range of 0. It is drawn against a range
            // of 1 centred on that value instead.
            if (Float.isNaN(minValue) || Float.isNaN(maxValue)) {
                minValue = 0;
                maxValue = 1;
            } else if (minValue == maxValue) {
                minValue -= 0.5f;
                maxValue += 0.5f;
            }

            // For values 5, 9, 7 this gives minValue 5, maxValue 9 and dataRange 4.
            dataRange = (maxValue - minValue);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }

    /**
     * Inverse of toFloatArray, with NaN becoming null; a null array throws inside the try, which
     * logs and returns null.
     */
    public final List<Float> toFloatList(float[] array) {
        try {
            List<Float> result = new ArrayList<>(array.length);
            for (float value : array) {
                result.add(Float.isNaN(value) ? null : Float.valueOf(value));
            }
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
            return null;
        }
    }

    /**
     * A null or empty list yields an empty array.
     */
    public final float[] toFloatArray(List<Float> list) {
        try {
            if (ListUtils.isEmpty(list)) {
                return new float[0];
            }

            float[] result = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i) != null ? list.get(i) : Float.NaN;
            }
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
            return null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            if (gradientPaint != null && gradientPaint.getShader() != null) {
                gradientPaint.setShader(null);
            }
            // With the data cleared, the view draws nothing after being attached again until
            // setData supplies values.
            data.clear();
            linePath.reset();
            fillPath.reset();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hottopic.view.HotTopicTrendView", e);
        }
    }
}
