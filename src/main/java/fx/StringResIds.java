package fx;

import windinfo.android.brimelin.R;

/** String ids of the share handlers, under the package they import them from. */
public final class StringResIds {
    /** Told when what is shared as a picture is not an image file. */
    public static final int im_chat_temp32 = R.string.im_chat_temp32;

    private StringResIds() {
    }
}
