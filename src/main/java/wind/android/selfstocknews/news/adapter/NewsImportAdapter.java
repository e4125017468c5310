package wind.android.selfstocknews.news.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmetix.base.config.news.NewsTitleModel;

import java.util.ArrayList;
import java.util.List;

import ui.listener.OnRowClickListener;

/**
 * List of important news titles. A row shows the item's title; tapping it tells the row click
 * listener the row's view and its position, one ahead of the item's index (row 0 is the list's
 * header, so row 1 is item 0). showTime adds the item's time under the title.
 */
public class NewsImportAdapter extends BaseAdapter {
    private final Context context;
    protected final List<NewsTitleModel> dataList = new ArrayList<>();
    private final boolean showTime;
    protected OnRowClickListener rowClickListener;

    public NewsImportAdapter(Context context, List<NewsTitleModel> items, boolean showTime) {
        this.context = context;
        this.showTime = showTime;
        if (items != null) {
            dataList.addAll(items);
        }
    }

    public void setRowClickListener(OnRowClickListener listener) {
        rowClickListener = listener;
    }

    /** Replaces the items shown. */
    public void setDataList(List<NewsTitleModel> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<NewsTitleModel> getDataList() {
        return dataList;
    }

    /** The item at index, or null when there is none. */
    public Object getItemData(int index) {
        return index >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        NewsTitleModel item = dataList.get(position);
        String text = item.title == null ? "" : item.title;
        if (showTime && item.newsTime != null) {
            text = text + "\n" + item.newsTime;
        }
        row.setText(text);
        // The header row comes first in the list the adapter is shown in.
        row.setOnClickListener(v -> {
            if (rowClickListener != null) {
                rowClickListener.onRowClick(v, position + 1);
            }
        });
        return row;
    }
}
