package com.selmetix.bondbase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.wui.report.model.ReportCell;

/**
 * The bond quote table: a header row and rows of report cells whose first columns stay in place
 * while the other columns scroll sideways together, header included. A {@link CellAdapter} makes
 * the holder of each cell; each row also carries its row data (the quote model behind it), which
 * the holders receive when the row is clicked.
 */
public class BondFixedColumnsScrollTableView extends LinearLayout {

    /** The model behind a table row: its value under a column name or at a column index. */
    public interface TableRowData {
        Object getColumnData(String name);

        Object getColumnData(int index);
    }

    /** One cell's view. The table binds it with its row's cells and tells it of clicks on its row. */
    public abstract static class CellHolder {
        @NonNull
        public final View itemView;
        private int position = -1;

        public CellHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        /** The index of the row this holder shows; -1 in the header. */
        public int getPosition() {
            return position;
        }

        /** Shows the cell at columnIndex of the row's cells (fixed or scrolled, as the holder is). */
        public abstract void bindCell(List<? extends ReportCell> cells, int columnIndex);

        /** The row of this cell was clicked. Does nothing unless a holder acts on it. */
        public void onRowClick(List<? extends ReportCell> cells, int columnIndex, int rowIndex,
                @Nullable TableRowData rowData) {
        }
    }

    /** A cell of the fixed columns. */
    public abstract static class FixedCellHolder extends CellHolder {
        public FixedCellHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A header cell above the fixed columns. */
    public abstract static class FixedHeaderHolder extends CellHolder {
        public FixedHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A header cell above the scrolled columns. */
    public abstract static class ScrollHeaderHolder extends CellHolder {
        public ScrollHeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A cell of the scrolled columns. */
    public abstract static class ScrollCellHolder extends CellHolder {
        public ScrollCellHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** The name that the scrolled cells' holders extend: a {@link ScrollCellHolder}. */
    public abstract static class ScrollCellViewHolder extends ScrollCellHolder {
        public ScrollCellViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** The name that the scrolled header cells' holders extend: a {@link ScrollHeaderHolder}. */
    public abstract static class ScrollHeadCellViewHolder extends ScrollHeaderHolder {
        public ScrollHeadCellViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Makes the holder of each cell; a null holder leaves its place empty. */
    public abstract static class CellAdapter {
        public abstract FixedCellHolder createFixedCell(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex);

        public abstract FixedHeaderHolder createFixedHeader(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex);

        public abstract ScrollHeaderHolder createScrollHeader(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex);

        public abstract ScrollCellHolder createScrollCell(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex);
    }

    /** The sideways scroller of a row or of the header; scrolling one scrolls them all. */
    private final class SyncScrollView extends HorizontalScrollView {
        SyncScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            scrollViews.add(this);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (syncing) {
                return;
            }
            syncing = true;
            scrollX = l;
            for (SyncScrollView other : scrollViews) {
                if (other != this) {
                    other.scrollTo(l, 0);
                }
            }
            syncing = false;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (getScrollX() != scrollX) {
                syncing = true;
                scrollTo(scrollX, 0);
                syncing = false;
            }
        }
    }

    private final List<SyncScrollView> scrollViews = new ArrayList<>();
    private int scrollX;
    private boolean syncing;

    private final LinearLayout headerFixed;
    private final LinearLayout headerScrolled;
    private final RecyclerView recyclerView;
    private final RowAdapter rowAdapter = new RowAdapter();

    private CellAdapter cellAdapter;
    private int fixedColumnCount = 1;
    private List<ReportCell> headerCells = Collections.emptyList();
    private final List<List<ReportCell>> rows = new ArrayList<>();
    private final List<TableRowData> rowDataList = new ArrayList<>();

    public BondFixedColumnsScrollTableView(Context context) {
        this(context, null);
    }

    public BondFixedColumnsScrollTableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        headerFixed = new LinearLayout(context);
        header.addView(headerFixed, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SyncScrollView headerScroll = new SyncScrollView(context);
        headerScrolled = new LinearLayout(context);
        headerScroll.addView(headerScrolled);
        header.addView(headerScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setAdapter(CellAdapter adapter) {
        cellAdapter = adapter;
        buildHeader();
        rowAdapter.notifyDataSetChanged();
    }

    /** How many leading columns stay in place (1 unless set). */
    public void setFixedColumnCount(int count) {
        fixedColumnCount = Math.max(0, count);
        buildHeader();
        rowAdapter.notifyDataSetChanged();
    }

    /** The header's cells, fixed columns first. */
    public void setHeaderData(List<ReportCell> cells) {
        headerCells = cells == null ? Collections.<ReportCell>emptyList() : new ArrayList<>(cells);
        buildHeader();
    }

    /**
     * The rows' cells (fixed columns first) and the model behind each row, at the same index; a row
     * without a model gets null as its row data.
     */
    public void setContentData(List<List<ReportCell>> rowCells, @Nullable List<? extends TableRowData> rowData) {
        rows.clear();
        rowDataList.clear();
        if (rowCells != null) {
            rows.addAll(rowCells);
        }
        if (rowData != null) {
            rowDataList.addAll(rowData);
        }
        rowAdapter.notifyDataSetChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    @Nullable
    public TableRowData getRowData(int rowIndex) {
        return rowIndex >= 0 && rowIndex < rowDataList.size() ? rowDataList.get(rowIndex) : null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private List<ReportCell> fixedPart(List<ReportCell> cells) {
        return cells.subList(0, Math.min(fixedColumnCount, cells.size()));
    }

    private List<ReportCell> scrolledPart(List<ReportCell> cells) {
        return cells.subList(Math.min(fixedColumnCount, cells.size()), cells.size());
    }

    private void buildHeader() {
        headerFixed.removeAllViews();
        headerScrolled.removeAllViews();
        if (cellAdapter == null) {
            return;
        }
        List<ReportCell> fixed = fixedPart(headerCells);
        for (int i = 0; i < fixed.size(); i++) {
            add(headerFixed, cellAdapter.createFixedHeader(headerFixed, fixed.get(i), i), fixed, i);
        }
        List<ReportCell> scrolled = scrolledPart(headerCells);
        for (int i = 0; i < scrolled.size(); i++) {
            add(headerScrolled, cellAdapter.createScrollHeader(headerScrolled, scrolled.get(i), i), scrolled, i);
        }
    }

    private static void add(LinearLayout parent, @Nullable CellHolder holder, List<ReportCell> cells, int index) {
        if (holder != null) {
            parent.addView(holder.itemView);
            holder.bindCell(cells, index);
        }
    }

    /** A row: its fixed cells, its scrolled cells, and their holders (null where the adapter made none). */
    private final class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout fixed;
        final LinearLayout scrolled;
        final List<CellHolder> fixedHolders = new ArrayList<>();
        final List<CellHolder> scrolledHolders = new ArrayList<>();

        RowHolder(LinearLayout row, LinearLayout fixed, LinearLayout scrolled) {
            super(row);
            this.fixed = fixed;
            this.scrolled = scrolled;
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout fixed = new LinearLayout(context);
            row.addView(fixed, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            SyncScrollView scroll = new SyncScrollView(context);
            LinearLayout scrolled = new LinearLayout(context);
            scroll.addView(scrolled);
            row.addView(scroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            RowHolder holder = new RowHolder(row, fixed, scrolled);
            row.setOnClickListener(v -> onRowClicked(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            List<ReportCell> cells = rows.get(position);
            List<ReportCell> fixed = fixedPart(cells);
            List<ReportCell> scrolled = scrolledPart(cells);
            if (holder.fixedHolders.size() != fixed.size() || holder.scrolledHolders.size() != scrolled.size()) {
                holder.fixed.removeAllViews();
                holder.scrolled.removeAllViews();
                holder.fixedHolders.clear();
                holder.scrolledHolders.clear();
                for (int i = 0; i < fixed.size(); i++) {
                    holder.fixedHolders.add(attach(holder, holder.fixed, cellAdapter == null ? null
                            : cellAdapter.createFixedCell(holder.fixed, fixed.get(i), i)));
                }
                for (int i = 0; i < scrolled.size(); i++) {
                    holder.scrolledHolders.add(attach(holder, holder.scrolled, cellAdapter == null ? null
                            : cellAdapter.createScrollCell(holder.scrolled, scrolled.get(i), i)));
                }
            }
            bind(holder.fixedHolders, fixed, position);
            bind(holder.scrolledHolders, scrolled, position);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    @Nullable
    private CellHolder attach(RowHolder row, LinearLayout parent, @Nullable CellHolder cell) {
        if (cell != null) {
            parent.addView(cell.itemView);
            // A tap on a cell is a tap on its row (the sideways scroller would keep it otherwise).
            cell.itemView.setOnClickListener(v -> onRowClicked(row));
        }
        return cell;
    }

    private static void bind(List<CellHolder> holders, List<ReportCell> cells, int rowIndex) {
        for (int i = 0; i < holders.size(); i++) {
            CellHolder holder = holders.get(i);
            if (holder != null) {
                holder.position = rowIndex;
                holder.bindCell(cells, i);
            }
        }
    }

    /** Tells every cell holder of the row that the row was clicked. */
    private void onRowClicked(RowHolder row) {
        int rowIndex = row.getBindingAdapterPosition();
        if (rowIndex < 0 || rowIndex >= rows.size()) {
            return;
        }
        List<ReportCell> cells = rows.get(rowIndex);
        TableRowData data = getRowData(rowIndex);
        click(row.fixedHolders, fixedPart(cells), rowIndex, data);
        click(row.scrolledHolders, scrolledPart(cells), rowIndex, data);
    }

    private static void click(List<CellHolder> holders, List<ReportCell> cells, int rowIndex, TableRowData data) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) != null) {
                holders.get(i).onRowClick(cells, i, rowIndex, data);
            }
        }
    }
}
