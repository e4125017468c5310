package columnsort;

import java.util.ArrayList;

/** Gets the column codes in the order the user saved on the column order page. */
public interface SortResultListener {
    void onSortResult(ArrayList<String> sortedCodes);
}
