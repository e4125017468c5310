package ids;

import windinfo.android.brimelin.R;

/**
 * Ids of the market pages' layout XML (xml resources) that the view generator reads.
 */
public final class XmlRes {
    public static final int xml_call_auction953_indices = R.xml.xml_call_auction953_indices;
    public static final int xml_call_auction953_stock = R.xml.xml_call_auction953_stock;

    private XmlRes() {
    }
}
