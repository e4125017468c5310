package util;

/**
 * app.config.ResourceUtils2 under the name that some callers import.
 */
public final class ResourceUtils2 {
    private ResourceUtils2() {
    }

    /**
     * Readies a recycled image view for a new image: the image it showed before is cleared.
     * Returns the view.
     */
    public static android.view.View prepareView(android.view.View view) {
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageDrawable(null);
        }
        return view;
    }

    public static String getString(int resId) {
        return app.config.ResourceUtils2.getString(resId);
    }

    /** The text in the context's own resources (its language). */
    public static String getString(android.content.Context context, int resId) {
        return context.getString(resId);
    }

    public static android.graphics.drawable.Drawable getDrawable(int resId) {
        return app.config.ResourceUtils2.getDrawable(resId);
    }

    public static int getColor(int resId) {
        return app.config.ResourceUtils2.getColor(resId);
    }
}
