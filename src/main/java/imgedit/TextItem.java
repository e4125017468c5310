/*
 * Pairs a text string with a color; isEmpty is true for null or empty text, and toString prints
 * both fields under the IMGText label.
 */
package imgedit;

import android.text.TextUtils;

public class TextItem {

    public int color;
    public String text;

    public TextItem(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    @Override
    public String toString() {
        return "IMGText{" +
                "text='" + text + '\'' +
                ", color=" + color +
                '}';
    }
}
