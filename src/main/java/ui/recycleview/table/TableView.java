package ui.recycleview.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.recycleview.table.adapter.BaseAdapter;

/**
 * A table: its adapter's title row on top and its data rows below it in a list.
 */
public class TableView extends LinearLayout implements BaseAdapter.TitleListener {
    private final LinearLayout titleRow;
    private final RecyclerView rowList;
    private BaseAdapter<?> adapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowList = new RecyclerView(context);
        rowList.setLayoutManager(new LinearLayoutManager(context));
        rowList.setItemAnimator(null);
        addView(rowList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setAdapter(BaseAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.removeTitleListener(this);
        }
        this.adapter = adapter;
        rowList.setAdapter(adapter);
        if (adapter != null) {
            adapter.addTitleListener(this);
            adapter.bindTitleRow(titleRow, true);
        } else {
            titleRow.removeAllViews();
        }
    }

    public BaseAdapter<?> getAdapter() {
        return adapter;
    }

    public RecyclerView getRowList() {
        return rowList;
    }

    @Override
    public void onTitleChanged(boolean columnsChanged) {
        if (adapter != null) {
            adapter.bindTitleRow(titleRow, columnsChanged);
        }
    }
}
