package common;

import windinfo.android.brimelin.R;

/** The share channel names the bond toolbar shows, from R. */
public final class InfoTypeKeys {
    public static final int wind_friend = R.string.wind_friend;

    private InfoTypeKeys() {
    }
}
