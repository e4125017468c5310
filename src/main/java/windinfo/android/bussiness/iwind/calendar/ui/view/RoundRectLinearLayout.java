package windinfo.android.bussiness.iwind.calendar.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout on a rounded rectangle: setStyle gives its fill (a gradient from startColor to
 * endColor, top to bottom), the radii of its corners (top left, top right, bottom right, bottom
 * left, in pixels) and, with stroke set, a border of strokeWidth pixels in strokeColor.
 */
public class RoundRectLinearLayout extends LinearLayout {

    public RoundRectLinearLayout(Context context) {
        super(context);
    }

    public RoundRectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int startColor, int endColor, int[] radii, boolean stroke, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});
        if (radii != null && radii.length >= 4) {
            drawable.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]});
        }
        if (stroke) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        setBackground(drawable);
    }
}
