package fx;

import windinfo.android.brimelin.R;

/** Drawable ids of the shared message rows, under the package those rows import them from. */
public final class ResourceIds {
    /** The icon of a link card that brings none. */
    public static final int ease_default_image = R.drawable.ease_default_image;

    private ResourceIds() {
    }
}
