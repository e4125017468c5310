package com.selmetix.account.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a drop-down list (SpinerPopWindow): one text a row, the selected one marked.
 */
public class SpinerAdapter extends BaseAdapter {

    /** Hears the position of the row picked. */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;

    public SpinerAdapter(Context context, List<String> items) {
        this.context = context;
        refreshData(items, 0);
    }

    /** Shows these rows with the row at selectedIndex marked. */
    public void refreshData(List<String> items, int selectedIndex) {
        List<String> copy = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(copy);
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(getItem(position));
        view.setSelected(position == selectedIndex);
        return view;
    }
}
