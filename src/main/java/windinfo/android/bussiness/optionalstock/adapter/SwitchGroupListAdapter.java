package windinfo.android.bussiness.optionalstock.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;
import theme.ThemeUtils;

/**
 * The rows of a group (or plan) switch pop-up: one name a row, the selected one highlighted.
 */
public class SwitchGroupListAdapter extends BaseAdapter {
    private final Context context;
    private List<String> names;
    private int selectedPosition = -1;

    public SwitchGroupListAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names == null ? new ArrayList<>() : names;
    }

    public void setData(List<String> names) {
        this.names = names == null ? new ArrayList<>() : names;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = NumberUtils2.toPixels(12f);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(names.get(position));
        row.setTextColor(position == selectedPosition ? 0xFF1E88E5 : ThemeUtils.getColor(0xFFFFFFFF, 0xFF333333));
        return row;
    }
}
