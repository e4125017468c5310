/*
 * Draws an animated live indicator: three or four round-capped vertical bars centred in the view,
 * whose heights rotate through the columns array. An infinite ValueAnimator, started on attach and
 * stopped on detach, steps frame from 0 to 4 every 800 ms and schedules a redraw; onDraw reads
 * frame to pick each bar's height. setColumns and setPaintColor change heights and colour without
 * redrawing.
 */
package windinfo.android.bussiness.home.hot3cmeeting.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.log.log1.Logger;

import app.config.ResourceUtils2;

import palette.ColorRes2;

public class LivingView extends View {

    public Paint paint;
    /**
     * Bar heights in pixels, cycled by frame; initPaint sets them to 3, 7, 5 and 8 dp in index
     * order.
     */
    public int[] columns = new int[4];
    /**
     * Horizontal distance between neighbouring bars.
     */
    public int lineSpacing;
    /**
     * Distance below the centre where every bar ends; a bar of height h runs from y = offsetY up
     * to offsetY - h.
     */
    public int offsetY;
    /**
     * Animator value from 0 to 4; frame 4 picks the same heights as frame 0 because indices are
     * taken modulo the column count.
     */
    public int frame = 0;
    public ValueAnimator animator = null;

    public LivingView(Context context) {
        this(context, null);
    }

    public LivingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint(context);
    }

    /**
     * Returns 0 if the conversion throws.
     */
    public static int dpToPx(float value) {
        try {
            return SizeUtils.dp2px(value);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
            return 0;
        }
    }

    public final void initPaint(Context context) {
        try {
            columns[0] = dpToPx(3);
            columns[2] = dpToPx(5);
            columns[1] = dpToPx(7);
            columns[3] = dpToPx(8);

            offsetY = dpToPx(4);
            lineSpacing = dpToPx(3);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(ContextCompat.getColor(context, ColorRes2.color_btn_red_c));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(SizeUtils.dp2px(1.5f));
            paint.setStrokeCap(Paint.Cap.ROUND);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }

    public final void startAnimation() {
        try {
            // Ending a running animator first keeps repeated starts from leaving two animators
            // both writing frame.
            stopAnimation();

            // The int value is truncated, so over 800 ms of linear timing frames 0 to 3 each last
            // about 200 ms and 4 is reached only at the end of a cycle; it repeats until
            // stopAnimation.
            animator = ValueAnimator.ofInt(0, 4);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        int f = (int) animation.getAnimatedValue();
                        frame = f;
                        // Schedules onDraw for the next display frame, where the new frame value
                        // is read.
                        postInvalidateOnAnimation();
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView$1", e);
                    }
                }
            });
            animator.setDuration(800);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }

    public final void stopAnimation() {
        try {
            if (animator != null && animator.isRunning()) {
                animator.end();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }

    }

    @Override
    public void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            startAnimation();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            stopAnimation();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);

            int width = getWidth();
            int height = getHeight();
            //平移坐标系
            canvas.translate(width / 2, height / 2);
            //左侧第一条竖线
            canvas.drawLine(-lineSpacing * 3 / 2, -(columns[frame % columns.length] - offsetY), -lineSpacing * 3 / 2, offsetY, paint);
            //左侧第二条竖线
            canvas.drawLine(-lineSpacing / 2, -(columns[(frame + 1) % columns.length] - offsetY), -lineSpacing / 2, offsetY, paint);
            //右侧第二条竖线
            canvas.drawLine(lineSpacing / 2, -(columns[(frame + 2) % columns.length] - offsetY), lineSpacing / 2, offsetY, paint);
            // An array of any other length gets only three bars; an empty one makes the modulo
            // throw, which is logged after only the translate was done.
            if (columns.length == 4) {
                //如果是四条线，要画第四条
                //右侧第一条竖线
                canvas.drawLine(lineSpacing * 3 / 2, -(columns[(frame + 3) % columns.length] - offsetY), lineSpacing * 3 / 2, offsetY, paint);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }

    /**
     * 设置动画各竖线的高度
     */
    public void setColumns(int[] columns) {
        try {
            // The array is stored as given; its length decides whether the fourth bar is drawn.
            this.columns = columns;

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }

    /**
     * 调用本接口以及setColumns后，须手动调用 invalidate();重新绘制
     */
    public void setPaintColor(int colorId) {
        try {
            // Only the paint changes; the new colour shows on the next draw.
            paint.setColor(ResourceUtils2.getColor(colorId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hot3cmeeting.view.LivingView", e);
        }
    }
}
