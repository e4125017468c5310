package resources;

import windinfo.android.brimelin.R;

/**
 * String ids of the bond market, from R.
 */
public final class BondStrings {
    public static final int bond_option_image_uploading = R.string.bond_option_image_uploading;
    public static final int bond_option_unable_to_operate = R.string.bond_option_unable_to_operate;
    public static final int bond_option_upload_image_failed = R.string.bond_option_upload_image_failed;

    private BondStrings() {
    }
}
