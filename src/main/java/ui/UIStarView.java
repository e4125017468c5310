package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rating of up to five stars (setStarNum; a half point shows a half star); with no rating (0)
 * it shows "--" in its text colour (setTextColor), which also fills the stars. The stars stand at
 * the view's left, or at its right after setAlignRight.
 */
public class UIStarView extends View {

    private static final int MAX_STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starNum;
    private boolean alignRight;
    private int textColor = 0xFF888888;

    public UIStarView(Context context) {
        this(context, null);
    }

    public UIStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setStarNum(float starNum) {
        this.starNum = Math.max(0, Math.min(MAX_STARS, starNum));
        invalidate();
    }

    public float getStarNum() {
        return starNum;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setAlignRight() {
        alignRight = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX_STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(textColor);
        float size = getHeight();
        if (starNum <= 0) {
            String text = "--";
            float x = alignRight ? getWidth() - paint.measureText(text) : 0;
            canvas.drawText(text, x, (size - paint.ascent() - paint.descent()) / 2, paint);
            return;
        }
        int whole = (int) starNum;
        boolean half = starNum - whole >= 0.5f;
        int count = whole + (half ? 1 : 0);
        float left = alignRight ? getWidth() - count * size : 0;
        for (int i = 0; i < count; i++) {
            boolean isHalf = half && i == count - 1;
            canvas.save();
            if (isHalf) {
                canvas.clipRect(left + i * size, 0, left + i * size + size / 2, size);
            }
            drawStar(canvas, left + i * size + size / 2, size / 2, size / 2);
            canvas.restore();
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
