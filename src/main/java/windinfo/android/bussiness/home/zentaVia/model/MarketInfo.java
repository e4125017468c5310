/*
 * Holds one quote row's display strings, each defaulting to "--" except change.
 */
package windinfo.android.bussiness.home.zentaVia.model;

import base.data.IData;

public class MarketInfo implements IData {
    public String name = "--";
    public String windCode = "--";
    public String changeRange = "--";
    public String price = "--";
    public String change = "";
}
