/*
 * Holds one image-editing stroke, a path with a mode, color and width, drawn by one of two methods
 * depending on the mode. The constructors chain down to the full one, which defaults to a new
 * path, doodle mode, red and width 50. Mosaic strokes switch their path to even-odd fill.
 */
package imgedit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import wind.ui.image.core.IMGMode;

/**
 * 插入笔记信息，包括Recorder Path，mode
 */
public class IMGStroke {

    public int color = Color.RED;
    public IMGMode mode;
    /**
     * Used as the stroke width only for mosaic strokes; doodles always draw at width 5.
     */
    public float size = 50;
    public Path path;

    public IMGStroke() {
        this(new Path());
    }

    public IMGStroke(Path path) {
        this(path, IMGMode.DOODLE);
    }

    public IMGStroke(Path path, IMGMode mode) {
        this(path, mode, Color.RED);
    }

    public IMGStroke(Path path, IMGMode mode, int color) {
        this(path, mode, color,50);
    }

    public IMGStroke(Path path, IMGMode mode, int color, float size) {
        IMGMode defaultMode = IMGMode.NONE;
        this.path = path;
        this.mode = mode;
        this.color = color;
        this.size = size;

        // Even-odd fill is set on the given path itself and only at construction; a later setMode
        // does not change the fill type.
        if (mode == IMGMode.MOSAIC) {
            this.path.setFillType(Path.FillType.EVEN_ODD);
        }
    }

    public int getColor() {
        return color;
    }

    public IMGMode getMode() {
        return mode;
    }

    public Path getPath() {
        return path;
    }

    public float getSize() {
        return size;
    }

    /**
     * Draws only in doodle mode; the color and width set on the caller's paint remain after the
     * call.
     */
    public void drawDoodle(Canvas canvas, Paint paint) {
        if (mode == IMGMode.DOODLE) {
            paint.setColor(color);
            paint.setStrokeWidth(5);
            canvas.drawPath(path, paint);
        }
    }


    /**
     * draw mosaic to canvas
     *
     * @param canvas canvas
     * @param paint  paint used for the mosaic stroke
     */
    public void drawMosaic(Canvas canvas, Paint paint) {
        // Leaves the paint's color unchanged, so the caller's paint decides how the mosaic looks;
        // only the width comes from size.
        if (mode == IMGMode.MOSAIC) {
             paint.setStrokeWidth(size);
            canvas.drawPath(path, paint);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
    }

    public void setSize(float size) {
        this.size = size;
    }

    /**
     * Changes the stored path in place, e.g. a scale-by-two matrix doubles its extent permanently,
     * while size stays the same.
     */
    public void transform(Matrix matrix) {
        path.transform(matrix);
    }
}
