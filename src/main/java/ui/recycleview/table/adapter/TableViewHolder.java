package ui.recycleview.table.adapter;

import android.view.View;

/**
 * The holder of one cell of a table (a title cell or a row's cell), made by the table's adapter.
 */
public class TableViewHolder {
    public final View itemView;
    /** The layout the cell was made from (its view type). */
    int viewType;

    public TableViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
