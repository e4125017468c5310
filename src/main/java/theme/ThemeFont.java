package theme;

/**
 * A text style of the theme: its colour and size (sp; 0 when the theme gives none).
 */
public class ThemeFont {
    public int color;
    public float size;

    public ThemeFont(int color, float size) {
        this.color = color;
        this.size = size;
    }
}
