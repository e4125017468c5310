package wind.android.f9.view.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ui.listener.TouchEventListener;

/**
 * The on/off switch of the finance statements' title bar (merged / parent-company report). A tap
 * flips it and then tells the TouchEventListener, which reads isOn() from the view it is handed.
 * setWhite picks the look for a light (true) or dark (false) bar.
 */
public class CustomRadioButtonView extends View {

    private boolean on;
    private boolean white = true;
    private TouchEventListener touchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomRadioButtonView(Context context) {
        this(context, null);
    }

    public CustomRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    public void setWhite(boolean white) {
        if (this.white != white) {
            this.white = white;
            invalidate();
        }
    }

    /** Told after each tap, once the state has flipped. */
    public void setOnTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            on = !on;
            invalidate();
            if (touchListener != null) {
                touchListener.touchEvent(this, event);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float trackH = Math.min(h, w / 2f);
        float top = getPaddingTop() + (h - trackH) / 2f;
        rect.set(getPaddingLeft(), top, getPaddingLeft() + w, top + trackH);
        int onColor = Color.rgb(0x2E, 0x7D, 0xD2);
        int offColor = white ? Color.rgb(0xBD, 0xBD, 0xBD) : Color.rgb(0x55, 0x55, 0x55);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? onColor : offColor);
        canvas.drawRoundRect(rect, trackH / 2f, trackH / 2f, paint);
        float r = trackH / 2f - 2f;
        float cx = on ? rect.right - trackH / 2f : rect.left + trackH / 2f;
        paint.setColor(white ? Color.WHITE : Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawCircle(cx, rect.centerY(), Math.max(1f, r), paint);
    }
}
