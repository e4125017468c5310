package wind.android.baseselfstock.baseui.quotation.model;

import android.view.View;

/**
 * A column of the watch list's quotation table: its title, the quote indicator it shows and its
 * sort mark. A custom column names its own cell layouts and holder class.
 */
public class ColumnTitle {
    /** The sort mark of a column; value is what toggling returns (0: not sorted). */
    public enum SortFlag {
        NONE(0), DESC(1), ASC(2);

        public final int value;

        SortFlag(int value) {
            this.value = value;
        }
    }

    public String name;
    public int indicator;
    public SortFlag sortFlag = SortFlag.NONE;
    public boolean supportSort = true;
    /** A column whose values come formatted from the cloud (shown as they come). */
    public boolean isCloud;
    /** Number of decimals a value is shown with. */
    public int decimal = 2;
    /** Shown after a value, e.g. "%". */
    public String unit = "";
    /** A custom column's cell layout, title layout and holder class (with a View constructor). */
    public int layoutId;
    public int titleLayoutId;
    public String viewHolderClass;
    /** An icon left of the title, and what a tap on it does. */
    public int leftIconResId;
    public View.OnClickListener leftIconClickListener;

    public ColumnTitle() {
    }

    public ColumnTitle(String name, int indicator) {
        this.name = name;
        this.indicator = indicator;
    }

    public boolean isSupportSort() {
        return supportSort;
    }

    public void resetSort() {
        sortFlag = SortFlag.NONE;
    }

    /** Moves the mark on: not sorted, descending, ascending, not sorted again; returns the new one's value. */
    public int changSort() {
        switch (sortFlag) {
            case NONE:
                sortFlag = SortFlag.DESC;
                break;
            case DESC:
                sortFlag = SortFlag.ASC;
                break;
            default:
                sortFlag = SortFlag.NONE;
                break;
        }
        return sortFlag.value;
    }
}
