package callback;

import android.view.View;

/**
 * Hears a fixed-column list (CustomFixListView): a tapped row, the rows in view, a request for the
 * next page and a change of the sort column.
 */
public interface MessageParser {
    void onItemSelected(View view, int position);

    void onVisibleRangeChanged(int first, int last);

    void onLoadMore();

    /** The column's tag and its sort state (0 none, 1 and 2 the two directions). */
    void onSortChanged(String tag, int sortState);
}
