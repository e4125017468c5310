package ui.recycleview.table.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a table (ui.recycleview.table.TableView): a title row and data rows of
 * getColumnCount() cells each, the first getLeftCount() of them the rows' names. Each cell is made
 * from the layout getItemLayoutType names and bound through the subclass. The data rows are the
 * items of a RecyclerView (row r at position r), so notifyDataSetChanged, notifyItemMoved and
 * notifyItemRemoved work on them; notifyTitleDataSetChanged binds the title row again and
 * notifyColumnChanged makes every row's cells afresh.
 */
public abstract class BaseAdapter<VH extends TableViewHolder> extends RecyclerView.Adapter<BaseAdapter.RowHolder> {

    /** Hears the title row's changes: the table shows the title row apart from the rows. */
    public interface TitleListener {
        void onTitleChanged(boolean columnsChanged);
    }

    private final List<TitleListener> titleListeners = new ArrayList<>();
    private OnCellClickListener cellClickListener;

    /** A tap on a cell; row is -1 for the title row. */
    public interface OnCellClickListener {
        void onCellClick(int row, int column);
    }

    public abstract int getColumnCount();

    /** The number of data rows (the title row not counted). */
    public abstract int getRowCountNotTitle();

    /** Makes the holder of a cell; parent is the row the cell goes in. */
    public abstract VH onCreateTableViewHolder(View parent, int row, int viewType, int column);

    /**
     * Binds a data cell; isRefresh when the holder showed this row's cell already, viewType the
     * cell's layout.
     */
    public abstract void onBindTableViewHolder(VH holder, boolean isRefresh, int viewType, int row, int column);

    public abstract void onBindTitleViewHolder(VH holder, int viewType, int column);

    /** The layout of a cell of the title row (isTitle) or of data row row. */
    public abstract int getItemLayoutType(boolean isTitle, int row, int column);

    /** The number of columns that name the row (they stay on the left). */
    public int getLeftCount() {
        return 1;
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    public void addTitleListener(TitleListener listener) {
        titleListeners.add(listener);
    }

    public void removeTitleListener(TitleListener listener) {
        titleListeners.remove(listener);
    }

    /** The columns changed (their number or kinds): the title row and every row are made again. */
    public void notifyColumnChanged() {
        for (TitleListener listener : new ArrayList<>(titleListeners)) {
            listener.onTitleChanged(true);
        }
        notifyDataSetChanged();
    }

    /** The titles changed (e.g. their sort marks): the title row is bound again. */
    public void notifyTitleDataSetChanged() {
        for (TitleListener listener : new ArrayList<>(titleListeners)) {
            listener.onTitleChanged(false);
        }
    }

    /** Fills row with the title cells, making them afresh when rebuild or their kinds changed. */
    public void bindTitleRow(LinearLayout row, boolean rebuild) {
        bindCells(row, true, -1, rebuild);
    }

    @Override
    public int getItemCount() {
        return getRowCountNotTitle();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RowHolder holder = new RowHolder(row);
        row.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (cellClickListener != null && at != RecyclerView.NO_POSITION) {
                cellClickListener.onCellClick(at, 0);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        bindCells((LinearLayout) holder.itemView, false, position, false);
    }

    @SuppressWarnings("unchecked")
    private void bindCells(LinearLayout row, boolean isTitle, int position, boolean rebuild) {
        int columns = getColumnCount();
        if (rebuild || row.getChildCount() != columns) {
            row.removeAllViews();
        }
        for (int column = 0; column < columns; column++) {
            int viewType = getItemLayoutType(isTitle, position, column);
            VH cell = null;
            boolean isRefresh = false;
            if (column < row.getChildCount()) {
                Object tag = row.getChildAt(column).getTag();
                if (tag instanceof TableViewHolder && ((TableViewHolder) tag).viewType == viewType) {
                    cell = (VH) tag;
                    isRefresh = Integer.valueOf(position).equals(row.getTag());
                } else {
                    row.removeViewAt(column);
                }
            }
            if (cell == null) {
                cell = onCreateTableViewHolder(row, position, viewType, column);
                cell.viewType = viewType;
                cell.itemView.setTag(cell);
                row.addView(cell.itemView, column);
            }
            final int at = column;
            cell.itemView.setOnClickListener(v -> {
                int r = isTitle ? -1 : rowOf(row);
                if (cellClickListener != null && (isTitle || r != RecyclerView.NO_POSITION)) {
                    cellClickListener.onCellClick(r, at);
                }
            });
            if (isTitle) {
                onBindTitleViewHolder(cell, viewType, column);
            } else {
                onBindTableViewHolder(cell, isRefresh, viewType, position, column);
            }
        }
        row.setTag(position);
    }

    private int rowOf(LinearLayout row) {
        ViewParent parent = row.getParent();
        if (!(parent instanceof RecyclerView)) {
            return RecyclerView.NO_POSITION;
        }
        return ((RecyclerView) parent).getChildViewHolder(row).getBindingAdapterPosition();
    }

    /** The holder of a data row: the row's cells are its children. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
