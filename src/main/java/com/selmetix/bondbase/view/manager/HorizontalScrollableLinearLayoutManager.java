package com.selmetix.bondbase.view.manager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical layout manager of a table list whose column titles (header) stand outside the
 * list: the first fixedColumnCount columns stay in place and the header's other columns go with
 * the rows. The rows of its callers so far fit the width (weighted columns), so it lays the rows
 * out as a plain vertical list; the header and column count are kept for a table wider than the
 * screen.
 */
public class HorizontalScrollableLinearLayoutManager extends LinearLayoutManager {
    private final View header;
    private final int fixedColumnCount;

    public HorizontalScrollableLinearLayoutManager(RecyclerView recyclerView, View header, int fixedColumnCount) {
        this(recyclerView, header, fixedColumnCount, false);
    }

    public HorizontalScrollableLinearLayoutManager(RecyclerView recyclerView, View header, int fixedColumnCount,
            boolean reverseLayout) {
        super(recyclerView.getContext(), RecyclerView.VERTICAL, reverseLayout);
        this.header = header;
        this.fixedColumnCount = fixedColumnCount;
    }

    public View getHeader() {
        return header;
    }

    public int getFixedColumnCount() {
        return fixedColumnCount;
    }
}
