package com.selmetix.peacall.live.room.ui.bottom.column

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The column list's first row is its header (the column's info), which takes the whole width of
 * the grid; each live after it takes one cell.
 */
class ColumnSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = if (position == 0) layoutManager.spanCount else 1
}
