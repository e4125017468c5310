package wind.android.f5.view.element.kline;

import android.graphics.Typeface;

/**
 * A system font at a size, plain or bold.
 */
public class UIFont {
    public final float size;
    public final boolean bold;

    public UIFont(float size, boolean bold) {
        this.size = size;
        this.bold = bold;
    }

    /** The bold system font at the given size. */
    public static UIFont BoldSystemFontOfSize(float size) {
        return new UIFont(size, true);
    }

    public Typeface getTypeface() {
        return bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }
}
