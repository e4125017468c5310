package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A security's name with the mark of its group after it. groupType names the group; -1 (what the
 * finance statements set) shows the name alone, any other value draws a small solid mark to the
 * right of the text.
 */
public class IconTextView extends TextView {

    public int groupType = -1;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (groupType < 0 || getLayout() == null || getLayout().getLineCount() == 0) {
            return;
        }
        float size = getTextSize() / 2f;
        float x = getCompoundPaddingLeft() + getLayout().getLineRight(0) + size / 2f;
        if (x + size > getWidth()) {
            return;
        }
        float cy = getExtendedPaddingTop() + getLayout().getLineTop(0)
                + (getLayout().getLineBottom(0) - getLayout().getLineTop(0)) / 2f;
        canvas.drawRect(x, cy - size / 2f, x + size, cy + size / 2f, markPaint);
    }
}
