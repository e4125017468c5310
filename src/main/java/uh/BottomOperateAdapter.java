package uh;

import windinfo.android.brimelin.R;

/**
 * Colour ids of the info cards (black and white style), from R.
 */
public final class BottomOperateAdapter {
    public static final int default_card_b = R.color.default_card_b;
    public static final int default_card_w = R.color.default_card_w;

    private BottomOperateAdapter() {
    }
}
