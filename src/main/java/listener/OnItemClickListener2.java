package listener;

import android.view.View;

/**
 * Told of a click on a list row: the row's view and its position in the list.
 */
public interface OnItemClickListener2 {
    void onItemClick(View v, int position);
}
