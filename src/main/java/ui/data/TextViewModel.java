package ui.data;

/**
 * Text shown in a bar item: the text, its normal and focused colours, its size in sp, its style
 * (a Typeface style, 1 is bold) and margins in dp.
 */
public class TextViewModel {
    public String text;
    public int color = -1;
    public int focusColor = -1;
    public int textSize = 15;
    public int style;
    public int margin_left;
    public int margin_top;
    public int margin_right;
    public int margin_bottom;
    /** For a title-bar item (UINavigationBar.setRightView): text colour when not pressed (-1: color). */
    public int normalColor = -1;
    /** For a title-bar item: 0 puts the text after the image, any other value under it. */
    public int alignment;
    /** For a title-bar item: text size in sp. */
    public int size = 15;

    public TextViewModel(String text) {
        this.text = text;
    }

    public TextViewModel(String text, int color, int focusColor, int textSize, int style) {
        this.text = text;
        this.color = color;
        this.focusColor = focusColor;
        this.textSize = textSize;
        this.style = style;
    }

    public TextViewModel(String text, int color, int focusColor, int textSize,
                         int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.text = text;
        this.color = color;
        this.focusColor = focusColor;
        this.textSize = textSize;
        this.margin_left = marginLeft;
        this.margin_top = marginTop;
        this.margin_right = marginRight;
        this.margin_bottom = marginBottom;
    }
}
