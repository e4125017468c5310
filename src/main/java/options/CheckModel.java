package options;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import util.ResourceUtils;
import res.StringIds;
import wind.android.f9.model.CheckItemData;

/**
 * The options of a filter head (HeadOptionView), one button each. An option's type says what its
 * button opens: 0 a single date (value, yyyyMMdd), 1 a pick of one of its items (CheckItemData), 2
 * a pick of several of its items, 3 a date range (its one DateRange item).
 */
public class CheckModel {

    public static class CheckOption {
        public String key;
        public String title;
        /** The picked date of a single-date option, yyyyMMdd. */
        public String value;
        public int type;
        /** The drawable beside the title; 0 for the default arrow. */
        public int iconRes;
        private List items;

        /** The option's items: CheckItemData, or one DateRange for a date range. */
        public List getItems() {
            return items;
        }

        public void setItems(List items) {
            this.items = items;
        }
    }

    /** A date range, yyyyMMdd; needLimit keeps the picked range within the picker's limits. */
    public static class DateRange {
        public String start;
        public String end;
        public boolean needLimit;
    }

    private final List<CheckOption> options = new ArrayList<>();

    /** The options, in button order; the list itself, which the model's maker fills. */
    public List<CheckOption> getOptions() {
        return options;
    }

    /** The option of key and type; null when there is none. */
    public CheckOption findOption(String key, int type) {
        for (CheckOption option : options) {
            if (option.type == type && TextUtils.equals(option.key, key)) {
                return option;
            }
        }
        return null;
    }

    /**
     * The names of the picked items of key's several-items option, comma separated; "all" when all
     * or none are picked.
     */
    public String getSelectedText(String key) {
        CheckOption option = findOption(key, 2);
        List<String> names = new ArrayList<>();
        int count = 0;
        if (option != null && option.getItems() != null) {
            for (Object item : option.getItems()) {
                count++;
                if (((CheckItemData) item).isSelected()) {
                    names.add(((CheckItemData) item).name);
                }
            }
        }
        if (names.isEmpty() || names.size() == count) {
            return ResourceUtils.getString(StringIds.nw_All1);
        }
        return TextUtils.join(",", names);
    }
}
