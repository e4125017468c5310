package ui.recyclerview;

import android.view.View;

/** A tap on the row at an adapter position of a RecyclerView list. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
