package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * Style ids of the news dialogs, from R.
 */
public final class StyleIds {
    public static final int Full_Dialog = R.style.Full_Dialog;

    private StyleIds() {
    }
}
