package windinfo.android.bussiness.setting.setting;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of the alert management page: rows of text, one an item.
 */
abstract class AlertSettingRowsAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();

    AlertSettingRowsAdapter(Context context) {
        this.context = context;
    }

    void replaceData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    /** The row to show: convertView again, or a new padded line of text. */
    TextView row(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView row = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
