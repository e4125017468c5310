package ui.listener;

import android.view.View;

/** Told when a list row is tapped: the row's view and its adapter position. */
public interface OnRowClickListener {
    void onRowClick(View itemView, int position);
}
