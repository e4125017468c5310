package app.res;

/**
 * Colour ids under the name the voice-call screens import; the values are those of ColorRes2.
 */
public final class ColorRes {
    public static final int im_voice_call_background = ColorRes2.im_voice_call_background;
    public static final int windstock_toolbar_bg = ColorRes2.windstock_toolbar_bg;

    private ColorRes() {
    }
}
