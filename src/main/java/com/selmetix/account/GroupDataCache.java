package com.selmetix.account;

/**
 * The string ids that the account screens import from this package, taken from the app's R.
 */
public final class GroupDataCache {
    private GroupDataCache() {
    }

    public static final int nm_net_disconnect = windinfo.android.brimelin.R.string.nm_net_disconnect;
}
