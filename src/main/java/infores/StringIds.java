package infores;

import windinfo.android.brimelin.R;

/**
 * String ids of the info library's pages, from R.
 */
public final class StringIds {
    public static final int details = R.string.details;
    public static final int info_text_download_denied = R.string.info_text_download_denied;
    public static final int info_text_share_denied = R.string.info_text_share_denied;
    public static final int download_faield = R.string.download_faield;
    public static final int warm_reminder = R.string.warm_reminder;
    public static final int file_save_in = R.string.file_save_in;
    public static final int sure = R.string.sure;
    public static final int third_party_reading = R.string.third_party_reading;

    private StringIds() {
    }
}
