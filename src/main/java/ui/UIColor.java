package ui;

import android.graphics.Color;

/**
 * A colour given by its red, green, blue and alpha parts (0-255 each).
 */
public class UIColor {
    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    public UIColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** The colour as a packed ARGB int. */
    public int getColor() {
        return Color.argb(alpha, red, green, blue);
    }
}
