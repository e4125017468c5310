package app.ids;

import windinfo.android.brimelin.R;

/**
 * The attributes of the app's own views, under the names the views read them by (R.styleable).
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] WindBlurryView = R.styleable.WindBlurryView;
    public static final int WindBlurryView_blurRadius = R.styleable.WindBlurryView_blurRadius;
    public static final int WindBlurryView_sampling = R.styleable.WindBlurryView_sampling;
    public static final int WindBlurryView_animationDuration = R.styleable.WindBlurryView_animationDuration;
    public static final int WindBlurryView_blurAlpha = R.styleable.WindBlurryView_blurAlpha;
    public static final int WindBlurryView_autoAdaptRadius = R.styleable.WindBlurryView_autoAdaptRadius;
    public static final int WindBlurryView_enableAnimation = R.styleable.WindBlurryView_enableAnimation;
}
