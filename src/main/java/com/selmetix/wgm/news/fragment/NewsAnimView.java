/*
 * Draws an animated mark: a closed polygon defined on a 36-unit grid, and a grey oval shadow under
 * it, both scaled by the view width. A Timer task runs every 25 ms after a 10 ms delay. It swings
 * progress between about 1 and 4 and calls postInvalidate, so draw runs on the UI thread. Higher
 * progress raises the polygon and makes the oval narrower and taller. start calls reset before
 * creating a new timer. stop only clears running, and the task cancels itself once progress has
 * fallen to 1 or below.
 */
package com.selmetix.wgm.news.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * w animation view
 */
public class NewsAnimView extends View {
    /**
     * Outline vertices in 36-unit grid coordinates; the last point repeats the first. Both x and y
     * are scaled by width / 36, so the vertical fit also depends on the width.
     */
    public final Point[] points = {
            new Point(5, 14), new Point(7, 12), new Point(11, 15),
            new Point(10, 23), new Point(18, 16), new Point(20, 16),
            new Point(20, 22), new Point(33, 9),
            new Point(21, 26), new Point(19, 26), new Point(18, 18),
            new Point(10, 26), new Point(7, 26), new Point(7, 16),
            new Point(5, 14)
    };
    /**
     * Created on the first draw and shared by the shape and the oval; each drawing method sets its
     * own colour before using it.
     */
    public Paint paint;
    public int shadowColor = Color.parseColor("#999999");
    public int wColor = Color.RED;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * True while progress is falling toward 1, false while it is rising toward 4.
     */
    public boolean expanding = true;
    /**
     * Animation phase written by the timer thread: 0 after reset, then it moves by 0.2 per tick.
     * Both createPath and drawProgressDot read it.
     */
    public float progress = 0.f;
    /**
     * Cleared by stop and reset; after stop the task keeps ticking until progress drops to 1 or
     * below.
     */
    public boolean running = false;

    public NewsAnimView(Context context) {
        super(context);
        initLayer(context);
    }

    public NewsAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayer(context);
    }

    public NewsAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayer(context);
    }

    /**
     * The shape is drawn before the oval, so the oval paints over it where they overlap. After
     * stop the oval stays only while progress is still above 1.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        drawShape(paint, canvas, wColor);
        if (running || progress > 1) {
            drawProgressDot(canvas);
        }
    }

    /**
     * Each vertex is lifted by progress * 1.5 grid units. For example, at width 36 px (ratio 1)
     * and progress 2, the point (5, 14) becomes (5, 11).
     */
    public final Path createPath() {
        int width = getWidth();
        float ratio = width / 36.0f;

        Path path = new Path();
        Point startPoint = points[0];
        path.moveTo(startPoint.x * ratio, (startPoint.y - progress * 1.5f) * ratio);
        for (int i = 1; i < points.length; i++) {
            Point point = points[i];
            path.lineTo(point.x * ratio, (point.y - progress * 1.5f) * ratio);
        }
        path.close();
        return path;
    }

    /**
     * The oval spans x from 2 + 1.7p to 30 - 1.7p and y from 27 - 0.5p to 27 + 0.5p. At p = 4 that
     * is 8.8 to 23.2 by 25 to 29 units. At p = 0 it has zero height.
     */
    public final void drawProgressDot(Canvas canvas) {
        paint.setColor(shadowColor);
        int width = getWidth();
        float ratio = width / 36.0f;
        float y = 27.0f;
        canvas.drawOval(
                (2.0f + 1.7f * progress) * ratio, (y - 0.5f * progress) * ratio,
                (30.0f - 1.7f * progress) * ratio, (y + 0.5f * progress) * ratio,
                paint
        );
    }

    public final void drawShape(Paint paint, Canvas canvas, int color) {
        paint.setColor(color);
        Path path = createPath();
        canvas.drawPath(path, paint);
    }

    public final void initLayer(Context context) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Calling reset first cancels any earlier timer and zeroes progress, so a repeated start does
     * not leave two tasks ticking.
     */
    public void start() {
        synchronized (this) {
            reset();
            synchronized (this) {
                running = true;
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Winding down after stop: ticks continue until progress is at or below 1,
                        // then the timer cancels itself.
                        if (!running && progress <= 1) {
                            timer.cancel();
                            timer = null;
                            return;
                        }
                        // Trace from reset: the first tick takes 0 to -0.2 and switches to rising.
                        // About 21 rising ticks reach 4, then about 15 falling ticks bring it back
                        // to 1.
                        if (expanding) {
                            progress -= 0.2;
                            if (progress <= 1) {
                                expanding = false;
                            }
                        } else {
                            progress += 0.2;
                            if (progress >= 4) {
                                expanding = true;
                            }
                        }
                        // run executes on the Timer thread, so the redraw is requested with
                        // postInvalidate rather than invalidate.
                        postInvalidate();
                    }
                };
                timer.schedule(timerTask, 10, 25);
            }
        }
    }

    public void stop() {
        synchronized (this) {
            running = false;
        }
    }

    /**
     * Cancels synchronously and sets progress to 0. With running false and progress not above 1,
     * the next draw shows no oval.
     */
    public synchronized void reset() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        progress = 0f;
        postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops through the running flag only, so the timer task ends the animation on its own.
        stop();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            stop();
        }
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setWColor(int wColor) {
        this.wColor = wColor;
    }

}
