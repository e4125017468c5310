package windinfo.android.f5.net.bbq.network;

import java.util.ArrayList;

/**
 * One condition of a bond cloud query: a field by its name, an operator code and its values. The
 * codes its callers use: 0 equal, 5 in (any of the values), 2, 3, 4, 7 and 10 comparisons and ranges
 * that the server reads; the client does not interpret them.
 */
public class FieldInEntity {
    public String fieldName;
    public int operator;
    public ArrayList<String> values = new ArrayList<>();
}
