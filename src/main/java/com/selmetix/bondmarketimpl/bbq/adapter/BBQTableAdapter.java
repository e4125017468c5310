package com.selmetix.bondmarketimpl.bbq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView;
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView.HeaderColumn;
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView.RowViewHolder;
import com.selmetix.bondbase.ui.BondFixedColumnsHorizontalScrollTableView.TableRowData;
import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView;
import com.selmetix.bondmarketimpl.bbq.model.BBQDataModel;
import com.selmetix.bondmarketimpl.bbq.model.BondBrokerQuotesNameModel;
import com.selmetix.bondmarketimpl.bbq.viewmodel.BBQTableViewHolder;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.business.SkyFund;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ResourceUtils2;
import skylistener.SkyMessageListener;
import sort.RowComparator;
import ui.wui.report.model.ReportCell;
import welmevan.databinding.BondBrokerQuotesTimeCellBinding;
import welmevan.databinding.DbqTableBinding;
import welmevan.databinding.DbqTableRowBinding;
import windinfo.android.f5.net.bbq.network.Orderentity;
import windinfo.android.f5.net.bbq.network.SqlInput;
import windinfo.android.f5.view.bond.BondRequestManager;

/**
 * The older BBQ tables' adapter (best quotes, trade rank, trade detail). It owns its table, asks
 * the bond cloud query for a page of rows (the table's query, report name and request type), makes
 * each reply row its model and shows the rows under the table's header columns, the bond's name
 * fixed on the left. A tap on a sortable header sorts by its column (sortByField, then onSort). A
 * later page's rows go where the row order puts them (the comparator that a sort set, else
 * compareRows), a row the same as one held (areItemsTheSame) in its place. The rows are held, placed
 * and made cells by the table's own view model (BondFixedColumnsScrollTableView.DataViewModel). Several
 * names that the tables call stand for one member each.
 */
public abstract class BBQTableAdapter extends BondFixedColumnsScrollTableView.CellAdapter {
    private static final String TAG = "com.selmetix.bondmarketimpl.bbq.adapter.BBQTableAdapter";

    private final BondFixedColumnsHorizontalScrollTableView tableView;
    private final BondFixedColumnsScrollTableView.DataViewModel rowsModel = new BondFixedColumnsScrollTableView.DataViewModel() {
        @Override
        public List<BondFixedColumnsScrollTableView.HeaderColumn> getHeaderColumns() {
            return new ArrayList<>(columns);
        }
    };
    private final List<BondFixedColumnsScrollTableView.TableRowData> rows = rowsModel.getRows();
    private final Map<String, Integer> fieldIndexMap = new HashMap<>();
    private List<HeaderColumn> columns;
    private RowComparator comparator;
    private TableRowData currentRow;
    private ArrayList<Orderentity> orders;
    private String sortField;
    private int sortDirection;
    /** The latest page shown; -1 before the first. */
    private int pageIndex = -1;
    private int requestSerialNum;

    public BBQTableAdapter(Context context) {
        tableView = new BondFixedColumnsHorizontalScrollTableView(context);
        // Scrolling by hand stops the table from following new rows; a reload follows them again.
        tableView.setOnVerticalScrollListener(dy -> onAddStateChanged(false));
        tableView.setLoadMoreListener(layout -> refreshCurrentPage(pageIndex + 1, orders));
    }

    public BondFixedColumnsHorizontalScrollTableView getTableView() {
        return tableView;
    }

    /** The rows of one page. */
    public abstract int getPageSize();

    /** A cell's height in px; 0 keeps the cell's own. */
    public int getCellHeight() {
        return 0;
    }

    /** How many pages a load asks for one after another (1: the first only). */
    public int getPreloadPageCount() {
        return 1;
    }

    /** The query's request type (126, the best quotes', unless a table names its own). */
    public int getLayoutType() {
        return 126;
    }

    /** The query's report name. */
    public String getQuotationType() {
        return getTableName();
    }

    public String getTableName() {
        return getReportId();
    }

    public String getReportId() {
        return "";
    }

    /** A reply row's model; null leaves the row out. */
    @Nullable
    public BBQDataModel createModel(List<?> fieldsList) {
        return parseRow(fieldsList);
    }

    @Nullable
    public BBQDataModel parseRow(List<?> fieldsList) {
        return buildRowModel(fieldsList);
    }

    @Nullable
    public BBQDataModel buildRowModel(List<?> fieldsList) {
        return null;
    }

    /** One page's query, in the given order (null: the table's own); null asks nothing. */
    @Nullable
    public SqlInput buildQuery(int pageIndex, @Nullable ArrayList<Orderentity> specificOrders) {
        return prepareRequestParam(pageIndex, specificOrders);
    }

    @Nullable
    public SqlInput prepareRequestParam(int pageIndex, @Nullable ArrayList<Orderentity> specificOrders) {
        return null;
    }

    /** The holder of a scrolled column's cell, or of its header. */
    public abstract RowViewHolder createViewHolder(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex, boolean header);

    /** The table's columns, the fixed one first. */
    public abstract List<HeaderColumn> getHeaderColumns();

    /** Whether a tap on a header sorts by its column. */
    public boolean isSortable() {
        return true;
    }

    /** Told whether the table follows new rows (a reload) or not (scrolled by hand). */
    public void onAddStateChanged(boolean isAdd) {
    }

    /** The rows' order when no sort set one: a positive result puts newData first. */
    public int compareRows(TableRowData newData, TableRowData oldData) {
        return 0;
    }

    /** Whether two rows are of the same bond. */
    public boolean areItemsTheSame(TableRowData newData, TableRowData oldData) {
        if (!(newData instanceof BBQDataModel) || !(oldData instanceof BBQDataModel)) {
            return false;
        }
        String code = ((BBQDataModel) newData).getGuarantee().getCode();
        return !"--".equals(code) && code.equals(((BBQDataModel) oldData).getGuarantee().getCode());
    }

    /** A reply row's value of this field: by the reply's column names, else at defaultIndex; "" where there is none. */
    public String getFieldValue(List<?> fieldsList, String fieldName, int defaultIndex) {
        Integer named = fieldIndexMap.get(fieldName);
        int index = named == null ? defaultIndex : named;
        Object value = index >= 0 && index < fieldsList.size() ? fieldsList.get(index) : null;
        return value == null ? "" : value.toString();
    }

    public String getField(List<?> fieldsList, String fieldName, int defaultIndex) {
        return getFieldValue(fieldsList, fieldName, defaultIndex);
    }

    /** A table's columns from its configuration: a string array of "title|key" items. */
    public List<HeaderColumn> getHeaderColumnsFromConfig(int configRes) {
        List<HeaderColumn> list = new ArrayList<>();
        for (String item : ResourceUtils2.getStringArray(configRes)) {
            int bar = item.indexOf('|');
            list.add(bar < 0 ? new HeaderColumn(item, item) : new HeaderColumn(item.substring(0, bar), item.substring(bar + 1)));
        }
        return list;
    }

    public List<HeaderColumn> loadHeaderColumns(int configRes) {
        return getHeaderColumnsFromConfig(configRes);
    }

    /** The order that rows of later pages take from now on (null: compareRows). */
    public void applyComparator(@Nullable RowComparator rowComparator) {
        comparator = rowComparator;
    }

    public void setComparator(@Nullable RowComparator rowComparator) {
        applyComparator(rowComparator);
    }

    public void setRowComparator(@Nullable RowComparator rowComparator) {
        applyComparator(rowComparator);
    }

    /** Sorts by the column of this title; direction 2 ascending, else descending. */
    public void sortByField(String field, int sortDirection) {
        onSort(field, sortDirection);
    }

    /** Marks the column sorted by in the header. */
    public void onSort(String field, int sortDirection) {
        this.sortField = field;
        this.sortDirection = sortDirection;
        tableView.notifyDataSetChanged();
    }

    /** A header of this title was tapped: its column is sorted descending, then turned at each tap. */
    void onHeaderClick(String field) {
        if (isSortable()) {
            sortByField(field, field.equals(sortField) && sortDirection == 1 ? 2 : 1);
        }
    }

    @Nullable
    public String getSortField() {
        return sortField;
    }

    public int getSortDirection() {
        return sortDirection;
    }

    /** The row last tapped. */
    @Nullable
    public TableRowData getCurrentRowData() {
        return currentRow;
    }

    @Nullable
    public TableRowData getCurrentRow() {
        return currentRow;
    }

    void setCurrentRow(@Nullable TableRowData row) {
        currentRow = row;
    }

    /** The last row held. */
    @Nullable
    public TableRowData getLastData() {
        return rows.isEmpty() ? null : (TableRowData) rows.get(rows.size() - 1);
    }

    /**
     * Asks for a page in this order (null: the table's own); page 0 loads the table again and keeps
     * the order for the later pages.
     */
    public void refreshCurrentPage(final int page, @Nullable final ArrayList<Orderentity> specificOrders) {
        try {
            if (columns == null) {
                List<HeaderColumn> list = getHeaderColumns();
                columns = list == null ? new ArrayList<>() : list;
                tableView.setHeaderData(rowsModel.headerCells());
            }
            if (page == 0) {
                orders = specificOrders;
                onAddStateChanged(true);
            }
            SqlInput input = buildQuery(page, specificOrders);
            if (input == null) {
                return;
            }
            requestSerialNum = BondRequestManager.request(getLayoutType(), getQuotationType(), input, new SkyMessageListener() {
                @Override
                public void onSkyMessageReceive(SkyMessage sky) {
                    onPage(page, specificOrders, sky);
                }

                @Override
                public void onSkyError(int errorCode, int serialNum) {
                    // The same page may be asked again.
                    tableView.loadMoreComplete(true);
                }
            });
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(TAG, t);
        }
    }

    public void loadPage(int page, @Nullable ArrayList<Orderentity> specificOrders) {
        refreshCurrentPage(page, specificOrders);
    }

    public void requestData(int page, @Nullable ArrayList<Orderentity> specificOrders) {
        refreshCurrentPage(page, specificOrders);
    }

    private void onPage(int page, @Nullable ArrayList<Orderentity> pageOrders, SkyMessage sky) {
        try {
            // A reply counts when it answers the latest request or brings a page after the one shown.
            if (sky.getSkyHeader().getSerialNum() != requestSerialNum && page <= pageIndex) {
                return;
            }
            SkyFund.DebtCloudResponse response = new SkyFund.DebtCloudResponse();
            response.unSerialize(sky.getSerializedData(), sky.getLength());
            fieldIndexMap.clear();
            fieldIndexMap.putAll(response.getNameList());
            List<TableRowData> models = new ArrayList<>();
            for (List<String> fields : response.getResult()) {
                BBQDataModel model = createModel(fields);
                if (model != null) {
                    fillName(fields, model.getGuarantee());
                    models.add(model);
                }
            }
            if (page == 0) {
                rows.clear();
                rows.addAll(models);
            } else {
                for (TableRowData row : models) {
                    merge(row);
                }
            }
            pageIndex = page;
            boolean hasMore = response.getResult().size() >= getPageSize();
            tableView.setContentData(rowsModel.cellsOf(rows), rows);
            if (rows.isEmpty()) {
                tableView.showNoDataView();
            } else {
                tableView.hideNoDataView();
            }
            tableView.loadMoreComplete(hasMore);
            if (hasMore && page + 1 < getPreloadPageCount()) {
                refreshCurrentPage(page + 1, pageOrders);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(TAG, t);
        }
    }

    /** The bond of a reply row: its code, name and remaining term, the first fields each table asks for. */
    private void fillName(List<?> fields, BondBrokerQuotesNameModel name) {
        name.setCode(getFieldValue(fields, "WindCode", 0));
        name.setShortName(getFieldValue(fields, "BondName", 1));
        name.setTerm(getFieldValue(fields, "RemainingTerm", 2));
    }

    /** Takes the same row held out, and puts the row before the first held row it does not follow. */
    private void merge(TableRowData row) {
        rowsModel.addReplace(row, (newRow, held) -> areItemsTheSame((TableRowData) newRow, (TableRowData) held));
        if (rowsModel.findIndex(row, (newRow, held) -> (comparator != null ? comparator.compare(newRow, held)
                : compareRows((TableRowData) newRow, (TableRowData) held)) >= 0) < 0) {
            rows.add(row);
        }
    }

    /** The cell of a column the user may not see. */
    public RowViewHolder createNoPermissionViewHolder(LayoutInflater inflater, boolean header) {
        return new NoPermissionCellViewHolder(BondBrokerQuotesTimeCellBinding.inflate(inflater), header);
    }

    public RowViewHolder createDefaultViewHolder(LayoutInflater inflater, boolean header) {
        return createNoPermissionViewHolder(inflater, header);
    }

    @Override
    public BondFixedColumnsScrollTableView.FixedCellHolder createFixedCell(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex) {
        return sized(new BBQTableViewHolder(DbqTableBinding.inflate(LayoutInflater.from(parent.getContext()))));
    }

    @Override
    public BondFixedColumnsScrollTableView.CellHolder createFixedHeader(ViewGroup parent, ReportCell reportCell, int fixedColumnIndex) {
        return new HeaderViewHolder(DbqTableRowBinding.inflate(LayoutInflater.from(parent.getContext())), true, true);
    }

    @Override
    public BondFixedColumnsScrollTableView.CellHolder createScrollHeader(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex) {
        return createViewHolder(parent, reportCell, scrollColumnIndex, true);
    }

    @Override
    public BondFixedColumnsScrollTableView.CellHolder createScrollCell(ViewGroup parent, ReportCell reportCell, int scrollColumnIndex) {
        return sized(createViewHolder(parent, reportCell, scrollColumnIndex, false));
    }

    private <T extends BondFixedColumnsScrollTableView.CellHolder> T sized(@Nullable T holder) {
        if (holder != null && getCellHeight() > 0) {
            holder.itemView.setMinimumHeight(getCellHeight());
        }
        return holder;
    }
}
