package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Plain placeholder behind a picture not yet taken: a light grey area with a darker grey border
 * and a plus sign in its middle.
 */
public class PlaceholderDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlaceholderDrawable() {
        fill.setColor(0xFFEEEEEE);
        fill.setStyle(Paint.Style.FILL);
        line.setColor(0xFF999999);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, fill);
        canvas.drawRect(b.left + 1.5f, b.top + 1.5f, b.right - 1.5f, b.bottom - 1.5f, line);
        float arm = Math.min(b.width(), b.height()) / 8f;
        canvas.drawLine(b.exactCenterX() - arm, b.exactCenterY(), b.exactCenterX() + arm, b.exactCenterY(), line);
        canvas.drawLine(b.exactCenterX(), b.exactCenterY() - arm, b.exactCenterX(), b.exactCenterY() + arm, line);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        line.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        line.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
