package wind.android.f9.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import finance.FinanceItem;

/**
 * The rows of FixedGroupScrollView: one row per FinanceItem, its caption fixed on the left, then
 * one cell per column (colList: one list of cell texts per report period; item k's cell is the
 * k-th text of each column). The cell part carries the id of the list's title view, so the list
 * scrolls it sideways together with the title. With clickMode 2 a tap on a cell tells the
 * OnCellClickListener the column index, the cell text and the row's item.
 */
public class FixedGroupScrollAdapter extends BaseAdapter {

    public interface OnCellClickListener {
        void onCellClick(int position, String text, FinanceItem item);
    }

    /** 2: cells are clickable; any other value: they are not. */
    public int clickMode;
    /** Set from the list's switch; kept here for the rows, read by no cell yet. */
    public boolean switchOff;

    private final Context context;
    private List<FinanceItem> items = new ArrayList<>();
    private List<List<String>> colList = new ArrayList<>();
    private OnCellClickListener cellClickListener;
    private int columnWidth;
    private int scrollPartId = View.NO_ID;
    private int scrollX;
    private int textColor = Color.rgb(0x33, 0x33, 0x33);

    public FixedGroupScrollAdapter(Context context) {
        this.context = context;
        columnWidth = dp(80);
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.cellClickListener = listener;
    }

    public void setItems(List<FinanceItem> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setColList(List<List<String>> colList) {
        this.colList = colList != null ? colList : new ArrayList<>();
    }

    public void setColumnWidth(int columnWidth) {
        if (columnWidth > 0) {
            this.columnWidth = columnWidth;
        }
    }

    /** The id the cell part of each row gets: the title view's id. */
    public void setScrollPartId(int id) {
        this.scrollPartId = id;
    }

    /** The sideways offset new and reused rows take, the title view's. */
    public void setScrollX(int scrollX) {
        this.scrollX = scrollX;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FinanceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        row.setPadding(0, pad, 0, pad);
        final FinanceItem item = items.get(position);
        TextView caption = newText(item.caption, Gravity.START | Gravity.CENTER_VERTICAL);
        caption.setPadding(dp(10) + dp(10) * Math.max(0, item.indent), 0, dp(4), 0);
        row.addView(caption, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        cells.setId(scrollPartId);
        for (int c = 0; c < colList.size(); c++) {
            List<String> column = colList.get(c);
            final String text = column != null && position < column.size() ? column.get(position) : null;
            TextView cell = newText(text, Gravity.END | Gravity.CENTER_VERTICAL);
            cell.setPadding(0, 0, dp(8), 0);
            if (clickMode == 2 && cellClickListener != null && !TextUtils.isEmpty(text)) {
                final int column0 = c;
                cell.setOnClickListener(v -> cellClickListener.onCellClick(column0, text, item));
            }
            cells.addView(cell, new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.addView(cells, new LinearLayout.LayoutParams(columnWidth * 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        cells.scrollTo(scrollX, 0);
        return row;
    }

    private TextView newText(String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text != null ? text : "");
        view.setGravity(gravity);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
