package com.selmetix.bondbase.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import app.config.ResourceUtils2;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;
import ui.wui.report.model.ReportCell;

/**
 * The bond quote table: a header row and rows of report cells whose first columns stay in place
 * while the other columns scroll sideways together, header included. A {@link CellAdapter} makes
 * the holder of each cell; each row also carries its row data (the quote model behind it), which
 * the holders receive when the row is clicked.
 */
public class BondFixedColumnsScrollTableView extends LinearLayout {

    /** What a cell holder is told of the row behind a clicked cell. */
    public interface RowData {
    }

    /** The model behind a table row: its value under a column name or at a column index. */
    public interface TableRowData extends RowData {
        Object getColumnData(String name);

        Object getColumnData(int index);
    }

    /** One cell's view. The table binds it with its row's cells and tells it of clicks on its row. */
    public abstract static class CellHolder {
        @NonNull
        public final View itemView;
        private int position = -1;
        private BondFixedColumnsScrollTableView table;

        public CellHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        /** The index of the row this holder shows; -1 in the header. */
        public int getPosition() {
            return position;
        }

        /** Shows the cell at columnIndex of the row's cells (fixed or scrolled, as the holder is). */
        public abstract void bindCell(List<? extends ReportCell> cells, int columnIndex);

        /** The table this holder shows a cell of (null until it is placed). */
        public BondFixedColumnsScrollTableView tableAdapter() {
            return table;
        }

        /** The row of this cell was clicked: by default told to onCellClick. */
        public void onRowClick(List<? extends ReportCell> cells, int columnIndex, int rowIndex,
                @Nullable TableRowData rowData) {
            onCellClick(cells, columnIndex, rowIndex, rowData);
        }

        /** The row of this cell was clicked. Does nothing unless a holder acts on it. */
        public void onCellClick(List<? extends ReportCell> cells, int columnIndex, int rowIndex,
                @Nullable RowData rowData) {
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

    /** A cell of the fixed columns, as a view-model table's adapter makes it. */
    public abstract static class FixedColumnViewHolder extends FixedCellHolder {
        public FixedColumnViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A header cell above the fixed columns, as a view-model table's adapter makes it. */
    public abstract static class FixedHeaderViewHolder extends FixedHeaderHolder {
        public FixedHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** A header cell above the scrolled columns, as a view-model table's adapter makes it. */
    public abstract static class ScrollHeaderViewHolder extends ScrollHeaderHolder {
        public ScrollHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Makes the holder of each cell; a null holder leaves its place empty. */
    public abstract static class CellAdapter {
        public abstract FixedCellHolder createFixedCell(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex);

        public abstract CellHolder createFixedHeader(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex);

        public abstract CellHolder createScrollHeader(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex);

        public abstract CellHolder createScrollCell(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex);
    }

    /**
     * The cell adapter of a table bound to a {@link DataViewModel}: the fixed column, the headers,
     * and the scrolled cells (createViewHolder, by default createScrollCellHolder).
     */
    public abstract static class ViewModelAdapter extends CellAdapter {
        public abstract FixedColumnViewHolder createFixedColumnHolder(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex);

        public abstract FixedHeaderViewHolder createFixedHeaderHolder(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex);

        public abstract ScrollHeaderViewHolder createScrollHeaderHolder(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex);

        public ScrollCellViewHolder createScrollCellHolder(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex) {
            return null;
        }

        public CellHolder createViewHolder(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex) {
            return createScrollCellHolder(parent, reportCell, scrollColumnIndex);
        }

        @Override
        public FixedCellHolder createFixedCell(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex) {
            return createFixedColumnHolder(parent, reportCell, fixedColumnIndex);
        }

        @Override
        public FixedHeaderHolder createFixedHeader(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex) {
            return createFixedHeaderHolder(parent, reportCell, fixedColumnIndex);
        }

        @Override
        public ScrollHeaderHolder createScrollHeader(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex) {
            return createScrollHeaderHolder(parent, reportCell, scrollColumnIndex);
        }

        @Override
        public CellHolder createScrollCell(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex) {
            return createViewHolder(parent, reportCell, scrollColumnIndex);
        }
    }

    /** A column of a view-model table: its header title and the key its rows' values are read by. */
    public static class HeaderColumn {
        public final String title;
        public final String key;

        public HeaderColumn(String title, String key) {
            this.title = title;
            this.key = key;
        }
    }

    /**
     * The rows of a table and the changes to them, for a table bound to it (bind): the whole table,
     * rows appended, removed, inserted or replaced, whether it is empty, and a row to scroll to. A
     * row's cells are its values under the header columns' keys ("--" where it has none).
     * requestPage(0) loads the table again (refresh); a later page shows more of the rows held.
     */
    public abstract static class DataViewModel extends ViewModel {
        private final List<TableRowData> rows = new ArrayList<>();
        private List<HeaderColumn> columns;
        private int currentPage;
        private boolean hasMore = true;
        private final MutableLiveData<Pair<List<List<ReportCell>>, List<TableRowData>>> tableData = new MutableLiveData<>();
        private final MutableLiveData<Pair<List<List<ReportCell>>, List<TableRowData>>> appendData = new MutableLiveData<>();
        private final MutableLiveData<Integer> removeData = new MutableLiveData<>();
        private final MutableLiveData<Triple<List<ReportCell>, TableRowData, Integer>> insertData = new MutableLiveData<>();
        private final MutableLiveData<Triple<List<ReportCell>, TableRowData, Integer>> replaceData = new MutableLiveData<>();
        private final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
        private final MutableLiveData<Boolean> noDataState = new MutableLiveData<>();
        private final MutableLiveData<Boolean> hasMoreState = new MutableLiveData<>();
        private final MutableLiveData<Integer> scrollTarget = new MutableLiveData<>();
        private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

        /** Hands each value to the main thread in order, so that none is dropped. */
        private static <T> void dispatch(MutableLiveData<T> data, T value) {
            MAIN_HANDLER.post(() -> data.setValue(value));
        }

        /** The table's columns, the fixed one first; none unless a subclass names them. */
        public List<HeaderColumn> getHeaderColumns() {
            return new ArrayList<>();
        }

        /** Reads a table's columns from its configuration: a string array of "title|key" items. */
        protected List<HeaderColumn> loadHeaderColumns(int configRes) {
            List<HeaderColumn> list = new ArrayList<>();
            for (String item : ResourceUtils2.getStringArray(configRes)) {
                int bar = item.indexOf('|');
                list.add(bar < 0 ? new HeaderColumn(item, item) : new HeaderColumn(item.substring(0, bar), item.substring(bar + 1)));
            }
            return list;
        }

        /** Sorts by the column of this title (direction 2 ascending, else descending); does nothing unless a subclass does. */
        public void sortByField(String field, int sortDirection) {
        }

        /** Loads the table again; does nothing unless a subclass asks for its rows. */
        public void refresh() {
        }

        public void requestPage(int page, int pageSize) {
            if (page == 0) {
                refresh();
            } else {
                loadPage(page);
            }
        }

        public int getCurrentPage() {
            return currentPage;
        }

        /** Shows the table again with the rows held, as of this page. */
        public void loadPage(int page) {
            currentPage = page;
            tableData.postValue(new Pair<>(cellsOf(rows), new ArrayList<>(rows)));
            emptyState.postValue(rows.isEmpty());
        }

        public List<TableRowData> getRows() {
            return rows;
        }

        public List<TableRowData> getDataList() {
            return rows;
        }

        /** Drops the rows held (the table shows them until the next rows come). */
        public void reset() {
            rows.clear();
            currentPage = 0;
        }

        /** The table's rows from now on. */
        public void setFieldList(List<? extends TableRowData> list) {
            rows.clear();
            rows.addAll(list);
            loadPage(0);
            noDataState.postValue(rows.isEmpty());
        }

        /** Rows added at the end. */
        public void addValues(List<? extends TableRowData> list) {
            if (list.isEmpty()) {
                return;
            }
            rows.addAll(list);
            dispatch(appendData, new Pair<>(cellsOf(list), new ArrayList<TableRowData>(list)));
            emptyState.postValue(false);
        }

        public void setHasMore(boolean more) {
            hasMore = more;
            hasMoreState.postValue(more);
        }

        public boolean hasMore() {
            return hasMore;
        }

        /**
         * A changed row: the row held that is the same (isSame) is taken out, so that findIndex can put
         * the new one where it now belongs.
         */
        public void addReplace(TableRowData data, Function2<TableRowData, TableRowData, Boolean> isSame) {
            for (int i = 0; i < rows.size(); i++) {
                if (isSame.invoke(data, rows.get(i))) {
                    rows.remove(i);
                    dispatch(removeData, i);
                    return;
                }
            }
        }

        /**
         * The place of a row: the first row held that it goes before (goesBefore), where it is put;
         * -1 (and not put) when it goes after them all.
         */
        public int findIndex(TableRowData data, Function2<TableRowData, TableRowData, Boolean> goesBefore) {
            for (int i = 0; i < rows.size(); i++) {
                if (goesBefore.invoke(data, rows.get(i))) {
                    rows.add(i, data);
                    dispatch(insertData, new Triple<>(cellsOf(data), data, i));
                    return i;
                }
            }
            return -1;
        }

        /** Puts the row in place of the same row held; its index, or -1 when none is the same. */
        public int replaceItem(TableRowData data, Function2<TableRowData, TableRowData, Boolean> isSame) {
            for (int i = 0; i < rows.size(); i++) {
                if (isSame.invoke(data, rows.get(i))) {
                    rows.set(i, data);
                    dispatch(replaceData, new Triple<>(cellsOf(data), data, i));
                    return i;
                }
            }
            return -1;
        }

        public LiveData<Pair<List<List<ReportCell>>, List<TableRowData>>> getTableData() {
            return tableData;
        }

        public LiveData<Pair<List<List<ReportCell>>, List<TableRowData>>> getAppendData() {
            return appendData;
        }

        public LiveData<Integer> getRemoveData() {
            return removeData;
        }

        public LiveData<Triple<List<ReportCell>, TableRowData, Integer>> getInsertData() {
            return insertData;
        }

        public LiveData<Triple<List<ReportCell>, TableRowData, Integer>> getReplaceData() {
            return replaceData;
        }

        public LiveData<Boolean> getEmptyState() {
            return emptyState;
        }

        public LiveData<Boolean> getNoDataState() {
            return noDataState;
        }

        public LiveData<Boolean> getHasMoreState() {
            return hasMoreState;
        }

        public LiveData<Integer> getScrollTarget() {
            return scrollTarget;
        }

        public void setScrollTarget(@Nullable Integer position) {
            scrollTarget.setValue(position);
        }

        private List<HeaderColumn> columns() {
            if (columns == null) {
                List<HeaderColumn> list = getHeaderColumns();
                columns = list == null ? new ArrayList<>() : list;
            }
            return columns;
        }

        /** The header's cells: each column's title. */
        public List<ReportCell> headerCells() {
            List<ReportCell> cells = new ArrayList<>();
            for (HeaderColumn column : columns()) {
                ReportCell cell = new ReportCell();
                cell.setColumnKey(column.key);
                cell.setColumnFormatValue(column.title);
                cells.add(cell);
            }
            return cells;
        }

        private List<ReportCell> cellsOf(TableRowData row) {
            List<ReportCell> cells = new ArrayList<>();
            for (HeaderColumn column : columns()) {
                Object value = row.getColumnData(column.key);
                ReportCell cell = new ReportCell();
                cell.setColumnKey(column.key);
                cell.setColumnFormatValue(value == null ? "--" : String.valueOf(value));
                cells.add(cell);
            }
            return cells;
        }

        public List<List<ReportCell>> cellsOf(List<? extends TableRowData> list) {
            List<List<ReportCell>> cells = new ArrayList<>();
            for (TableRowData row : list) {
                cells.add(cellsOf(row));
            }
            return cells;
        }
    }

    /** Told when the rows are scrolled up or down by hand. */
    public interface OnVerticalScrollListener {
        void onVerticalScroll(int dy);
    }

    /** The sideways scroller of a row or of the header; scrolling one scrolls them all. */
    public final class SyncScrollView extends HorizontalScrollView {
        SyncScrollView(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            setOverScrollMode(OVER_SCROLL_NEVER);
            scrollViews.add(this);
        }

        /** Scrolls the header and every row to x. */
        public void syncScrollTo(int x, int y) {
            scrollTo(x, y);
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

    private final SyncScrollView headerScroll;
    private final TextView noDataView;
    private DataViewModel viewModel;
    private OnLoadmoreListener loadMoreListener;
    private boolean loadingMore;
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
        headerScroll = new SyncScrollView(context);
        headerScrolled = new LinearLayout(context);
        headerScroll.addView(headerScrolled);
        header.addView(headerScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        noDataView = new TextView(context);
        noDataView.setText("--");
        noDataView.setGravity(android.view.Gravity.CENTER);
        noDataView.setVisibility(GONE);
        addView(noDataView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy != 0 && verticalScrollListener != null
                        && view.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    verticalScrollListener.onVerticalScroll(dy);
                }
                if (dy > 0 && !view.canScrollVertically(1) && !loadingMore && loadMoreListener != null
                        && (viewModel == null ? moreToLoad : viewModel.hasMore())) {
                    loadingMore = true;
                    loadMoreListener.onLoadmore(loadMoreHandle);
                }
            }
        });
    }

    private OnVerticalScrollListener verticalScrollListener;
    private boolean moreToLoad = true;

    /** What a load-more listener is handed: ending it lets the next scroll to the end load again. */
    private final RefreshLayout loadMoreHandle = new RefreshLayout() {
        @Override
        public RefreshLayout finishRefresh() {
            return this;
        }

        @Override
        public RefreshLayout finishLoadmore() {
            loadingMore = false;
            return this;
        }
    };

    /** Shows the view model's table through this adapter's cells: its header now, its rows as they come. */
    public void bind(ViewModelAdapter adapter, DataViewModel model) {
        viewModel = model;
        setAdapter(adapter);
        setHeaderData(model.headerCells());
    }

    public void setOnVerticalScrollListener(OnVerticalScrollListener listener) {
        verticalScrollListener = listener;
    }

    /** Told when the rows are scrolled to their end while the view model has more. */
    public void setLoadMoreListener(OnLoadmoreListener listener) {
        loadMoreListener = listener;
    }

    /** The whole table: its rows' cells and models (the flag is the fixed columns' count kept as set). */
    public void setContentDataSupportMultiFixedColumn(List<List<ReportCell>> rowCells,
            @Nullable List<? extends TableRowData> rowData, boolean multiFixedColumn) {
        setContentData(rowCells, rowData);
        loadingMore = false;
    }

    /** The header's sideways scroller, which the rows follow. */
    public SyncScrollView getHeaderScrollLayout() {
        return headerScroll;
    }

    public void appendContentData(List<List<ReportCell>> rowCells, List<? extends TableRowData> rowData) {
        int start = rows.size();
        rows.addAll(rowCells);
        rowDataList.addAll(rowData);
        rowAdapter.notifyItemRangeInserted(start, rowCells.size());
        loadingMore = false;
    }

    public void removeContentData(int index) {
        if (index >= 0 && index < rows.size()) {
            rows.remove(index);
            if (index < rowDataList.size()) {
                rowDataList.remove(index);
            }
            rowAdapter.notifyItemRemoved(index);
        }
    }

    public void insertContentData(List<ReportCell> cells, TableRowData data, int index) {
        int at = Math.max(0, Math.min(index, rows.size()));
        rows.add(at, cells);
        rowDataList.add(Math.min(at, rowDataList.size()), data);
        rowAdapter.notifyItemInserted(at);
    }

    public void replaceContentData(List<ReportCell> cells, TableRowData data, int index) {
        if (index >= 0 && index < rows.size()) {
            rows.set(index, cells);
            if (index < rowDataList.size()) {
                rowDataList.set(index, data);
            }
            rowAdapter.notifyItemChanged(index);
        }
    }

    /** Shows the no-data text in place of the rows. */
    public void showNoDataView() {
        noDataView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    public void hideNoDataView() {
        noDataView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /** Shows the first row. */
    public void scrollToZeroItem() {
        recyclerView.scrollToPosition(0);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public CellAdapter getAdapter() {
        return cellAdapter;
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

    /** The header of a table of one fixed column: its cell, then the scrolled columns' cells. */
    public void setHeaderData(List<ReportCell> fixedCells, List<ReportCell> scrolledCells) {
        setHeaderData(joined(fixedCells, scrolledCells));
    }

    /**
     * The rows of a table of one fixed column: each row's fixed cell, and at the same index its
     * scrolled cells. With backToTop the list shows its first row.
     */
    public void setContentData(List<ReportCell> fixedCells, List<List<ReportCell>> scrolledCells, boolean backToTop) {
        setContentData(rowsOf(fixedCells, scrolledCells), null);
        if (backToTop) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Rows added at the end, in the form of {@link #setContentData(List, List, boolean)}. */
    public void addContentData(List<ReportCell> fixedCells, List<List<ReportCell>> scrolledCells, boolean notify) {
        List<List<ReportCell>> added = rowsOf(fixedCells, scrolledCells);
        int start = rows.size();
        rows.addAll(added);
        if (notify) {
            rowAdapter.notifyItemRangeInserted(start, added.size());
        }
    }

    private static List<ReportCell> joined(List<ReportCell> fixed, List<ReportCell> scrolled) {
        List<ReportCell> cells = new ArrayList<>(fixed);
        cells.addAll(scrolled);
        return cells;
    }

    private static List<List<ReportCell>> rowsOf(List<ReportCell> fixedCells, List<List<ReportCell>> scrolledCells) {
        List<List<ReportCell>> rowCells = new ArrayList<>();
        for (int i = 0; i < fixedCells.size(); i++) {
            rowCells.add(joined(Collections.singletonList(fixedCells.get(i)), scrolledCells.get(i)));
        }
        return rowCells;
    }

    /** The same as {@link #setAdapter(CellAdapter)}. */
    public void setWindItemAdapter(CellAdapter adapter) {
        setAdapter(adapter);
    }

    /** A page asked by the load-more listener has come; hasMore says whether another may follow. */
    public void loadMoreComplete(boolean hasMore) {
        moreToLoad = hasMore;
        loadingMore = false;
    }

    /** Draws the header and the rows again (after the adapter's state, such as its sort, changed). */
    public void notifyDataSetChanged() {
        buildHeader();
        rowAdapter.notifyDataSetChanged();
    }

    /** The rows' list. */
    public RecyclerView getHorizontalRecyclerView() {
        return recyclerView;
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

    private void add(LinearLayout parent, @Nullable CellHolder holder, List<ReportCell> cells, int index) {
        if (holder != null) {
            holder.table = this;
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
        CellAdapter adapter;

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
            if (holder.adapter != cellAdapter
                    || holder.fixedHolders.size() != fixed.size() || holder.scrolledHolders.size() != scrolled.size()) {
                holder.adapter = cellAdapter;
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
            cell.table = this;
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
