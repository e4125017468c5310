/*
 * Paints a filled rounded rectangle, yellow by default, and, when stroke is enabled, a white
 * outline inset from its edges. The size does not come from the drawable's bounds. Instead, the
 * constructor registers a pre-draw listener on the given view, and that listener copies the view's
 * measured width and height into the width and height fields once. Until then both stay 0, so any
 * draw before the first pre-draw pass produces an empty shape. The color and inset setters return
 * this for chaining and request a redraw.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.selmetix.log.log1.Logger;

public class RoundRectDrawable extends Drawable {
  /**
   * Width and height in pixels, written by applyWidth and applyHeight from the view's measurement.
   */
  public int width = 0;
  public int height = 0;
  public int cornerRadius;
  public Paint strokePaint;
  public Paint fillPaint;
  public boolean strokeEnabled = false;
  /**
   * Distance from each edge to the outline's path, used directly as canvas coordinates; the
   * default is 5.
   */
  public int strokeInset = 5;

  /**
   * Set once the first measurement is stored; after that, later size changes of the view are not
   * copied.
   */
  public boolean sized = false;

  /**
   * The paints are created before the listener is added. The radius and stroke switch are assigned
   * afterwards, which works because the listener only runs on a later pre-draw pass.
   */
  public RoundRectDrawable(View view, int cornerRadius, boolean stroke) {
    initPaints();
    observeMeasure(view);
    this.cornerRadius = cornerRadius;
    this.strokeEnabled = stroke;
  }

  // Stores the measured width on the drawable and returns it.
  public static int applyWidth(RoundRectDrawable drawable, int width) {
    try {
      drawable.width = width;
      return width;
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
      return 0;
    }
  }

  // Stores the measured height on the drawable and returns it.
  public static int applyHeight(RoundRectDrawable drawable, int height) {
    try {
      drawable.height = height;
      return height;
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
      return 0;
    }
  }

  @Override
  public void setAlpha(int i) {

  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {

  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  /**
   * Example: width 100, height 40 and inset 5 give the rectangle from 5,5 to 95,35, and with
   * stroke width 3 the line spans 1.5 on each side of that path.
   */
  public final void drawStroke(Canvas canvas) {
    try {
      RectF rect = new RectF(strokeInset, strokeInset,
              width - strokeInset, height - strokeInset);
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
  }

  public final void drawFill(Canvas canvas) {
    try {
      RectF rect = new RectF(0, 0, width, height);
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
  }

  /**
   * The fill is drawn first so the outline lands on top of it.
   */
  @Override
  public void draw(Canvas canvas) {
    try {
      drawFill(canvas);
      if (strokeEnabled) {
        drawStroke(canvas);
      }
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
  }

  public final void observeMeasure(final View view) {
    try {
      // With a null view no listener is added, and the size stays 0 unless applyWidth and
      // applyHeight are called directly.
      if (view == null) return;
      view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
          try {
            if (!sized) {
              applyWidth(RoundRectDrawable.this, view.getMeasuredWidth());
              applyHeight(RoundRectDrawable.this, view.getMeasuredHeight());
              sized = true;
            }
            // Returning true lets the current drawing pass proceed, while the false returned after
            // a caught Throwable cancels that pass.
            return true;
          } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble$1", e);
          }
          return false;
        }
      });
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
  }

  public final void initPaints() {
    try {
      fillPaint = new Paint();
      fillPaint.setColor(Color.YELLOW);
      fillPaint.setStrokeJoin(Join.ROUND); // set the join to round
      fillPaint.setStrokeCap(Cap.ROUND); // set the paint cap to round too
      fillPaint.setStrokeWidth(3); // set the width
      strokePaint = new Paint();
      strokePaint.setColor(Color.WHITE);
      strokePaint.setStyle(Paint.Style.STROKE);
      strokePaint.setStrokeJoin(Join.ROUND); // set the join to round
      strokePaint.setStrokeCap(Cap.ROUND); // set the paint cap to round too
      strokePaint.setStrokeWidth(3); // set the width
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
  }

  /**
   * On a caught Throwable, each setter logs it and returns null instead of this.
   */
  public RoundRectDrawable setStrokeInset(int dp) {
    try {
      strokeInset = dp;
      // Only the outline uses the inset, so a redraw is needed only when the outline is drawn.
      if (strokeEnabled) invalidateSelf();
      return this;
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
    return null;
  }

  public RoundRectDrawable setStrokeColor(int color) {
    try {
      strokePaint.setColor(color);
      invalidateSelf();
      return this;
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
    return null;
  }

  public RoundRectDrawable setFillColor(int color) {
    try {
      fillPaint.setColor(color);
      invalidateSelf();
      return this;
    } catch (Throwable e) {
      Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.calendar.ui.view.ShapeDrawble", e);
    }
    return null;
  }




}
