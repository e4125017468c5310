package windinfo.android.bussiness.eqs;

import java.util.Comparator;
import java.util.List;

/**
 * Orders a plan's result rows (Lists) by the value at one index: numbers by value, other text by
 * its characters; a row without a value there (missing, empty or "--") goes last either way.
 */
public class DetailItemSorter implements Comparator<Object> {
    private final int index;
    private final boolean descending;

    /** descending: the down arrow of a sort header (its status 1). */
    public DetailItemSorter(int index, boolean descending) {
        this.index = index;
        this.descending = descending;
    }

    @Override
    public int compare(Object row1, Object row2) {
        String v1 = valueOf(row1);
        String v2 = valueOf(row2);
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : 1) : -1;
        }
        int order;
        Double d1 = number(v1);
        Double d2 = number(v2);
        if (d1 != null && d2 != null) {
            order = Double.compare(d1, d2);
        } else {
            order = v1.compareTo(v2);
        }
        return descending ? -order : order;
    }

    private String valueOf(Object row) {
        if (!(row instanceof List) || ((List<?>) row).size() <= index) {
            return null;
        }
        Object value = ((List<?>) row).get(index);
        String text = value == null ? "" : value.toString().trim();
        return text.isEmpty() || "--".equals(text) ? null : text;
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
