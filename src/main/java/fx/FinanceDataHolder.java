package fx;

import windinfo.android.brimelin.R;

/** String ids of the shared new-stock row (its captions), under the package it imports them from. */
public final class FinanceDataHolder {
    public static final int im_chat_temp72 = R.string.im_chat_temp72;
    public static final int im_chat_temp73 = R.string.im_chat_temp73;
    public static final int im_chat_temp74 = R.string.im_chat_temp74;
    public static final int im_chat_temp75 = R.string.im_chat_temp75;

    private FinanceDataHolder() {
    }
}
