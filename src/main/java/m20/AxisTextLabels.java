package m20;

import windinfo.android.brimelin.R;

/**
 * Dimension resource ids of the plan detail tables, from R.
 */
public final class AxisTextLabels {
    /** The text size of a table's value cells. */
    public static final int import_content_font_size = R.dimen.import_content_font_size;

    private AxisTextLabels() {
    }
}
