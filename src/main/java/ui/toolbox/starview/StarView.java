package ui.toolbox.starview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of value filled stars (a rating or heat), each imageWidth wide, horSpace apart.
 */
public class StarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int value;
    private int imageWidth;
    private int horSpace;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFA726);
        paint.setStyle(Paint.Style.FILL);
        imageWidth = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setValue(int value) {
        this.value = Math.max(0, value);
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = Math.max(0, imageWidth);
        requestLayout();
        invalidate();
    }

    public void setHorSpace(int horSpace) {
        this.horSpace = Math.max(0, horSpace);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = value * imageWidth + Math.max(0, value - 1) * horSpace + getPaddingLeft() + getPaddingRight();
        int height = imageWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = imageWidth / 2f;
        float inner = radius * 0.4f;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < value; i++) {
            float cx = getPaddingLeft() + i * (imageWidth + horSpace) + radius;
            path.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 2 + p * Math.PI / 5;
                float r = p % 2 == 0 ? radius : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy - (float) (r * Math.sin(angle));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
