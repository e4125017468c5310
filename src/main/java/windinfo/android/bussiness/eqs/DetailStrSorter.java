package windinfo.android.bussiness.eqs;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

/**
 * Orders a plan's result rows (Lists) by the text at one index, in Chinese collation order (pinyin
 * for Chinese text); a row without a value there (missing, empty or "--") goes last either way.
 */
public class DetailStrSorter extends DetailItemSorter {
    private final int index;
    private final boolean descending;
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    public DetailStrSorter(int index, boolean descending) {
        super(index, descending);
        this.index = index;
        this.descending = descending;
    }

    @Override
    public int compare(Object row1, Object row2) {
        String v1 = textOf(row1);
        String v2 = textOf(row2);
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : 1) : -1;
        }
        int order = collator.compare(v1, v2);
        return descending ? -order : order;
    }

    private String textOf(Object row) {
        if (!(row instanceof List) || ((List<?>) row).size() <= index || ((List<?>) row).get(index) == null) {
            return null;
        }
        String text = ((List<?>) row).get(index).toString().trim();
        return text.isEmpty() || "--".equals(text) ? null : text;
    }
}
