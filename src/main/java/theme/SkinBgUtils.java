package theme;

/** Backgrounds of the skin in use. */
public final class SkinBgUtils {
    private SkinBgUtils() {
    }

    /** The list rows' background colour (v7.ListStyles). */
    public static int getItemBackground() {
        return v7.ListStyles.getItemBackground();
    }
}
