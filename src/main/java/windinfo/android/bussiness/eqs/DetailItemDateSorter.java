package windinfo.android.bussiness.eqs;

import java.util.List;

/**
 * Orders a plan's result rows (Lists) by the date at one index ("2024-03-01", or with "/" or a
 * time after it), oldest first or, descending, newest first; a row without a date there goes last
 * either way.
 */
public class DetailItemDateSorter extends DetailItemSorter {
    private final int index;
    private final boolean descending;

    public DetailItemDateSorter(int index, boolean descending) {
        super(index, descending);
        this.index = index;
        this.descending = descending;
    }

    @Override
    public int compare(Object row1, Object row2) {
        String d1 = dateOf(row1);
        String d2 = dateOf(row2);
        if (d1 == null || d2 == null) {
            return d1 == null ? (d2 == null ? 0 : 1) : -1;
        }
        int order = d1.compareTo(d2);
        return descending ? -order : order;
    }

    /** The date as yyyyMMdd... digits, so that dates compare as text; null when there is none. */
    private String dateOf(Object row) {
        if (!(row instanceof List) || ((List<?>) row).size() <= index || ((List<?>) row).get(index) == null) {
            return null;
        }
        String[] parts = ((List<?>) row).get(index).toString().trim().split("[-/ :]");
        if (parts.length < 3) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty() || !part.chars().allMatch(Character::isDigit)) {
                return null;
            }
            digits.append(part.length() == 1 ? "0" + part : part);
        }
        return digits.toString();
    }
}
