package app.ids;

import windinfo.android.brimelin.R;

/**
 * Ids of the layout configurations (xml resources) that the config pages read.
 */
public final class LayoutRes3 {
    public static final int xml_layout_hot_fund = R.xml.xml_layout_hot_fund;

    private LayoutRes3() {
    }
}
