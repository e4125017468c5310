package windinfo.android.bussiness.edb;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ids.LayoutRes2;

/**
 * The EDB detail page's data tab: the series as a list, one row per date (newest first as the page
 * hands it over) with its value and its forecast value ("--" when there is none), written with
 * precise decimals.
 */
public class EDBDataFragment extends EDBBaseFragment {
    private final List<EdbDataPoint> items = new ArrayList<>();
    private int precise = 2;
    private ListView listView;
    private final DataAdapter adapter = new DataAdapter();

    @Override
    public int getLayoutId() {
        return LayoutRes2.fragment_edb_data;
    }

    @Override
    public void initView() {
        if (rootView != null) {
            listView = (ListView) rootView.findViewById(windinfo.android.brimelin.R.id.edb_data_list);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void initListener() {
    }

    /** Shows the rows, in place of the ones before. */
    public void setData(List<EdbDataPoint> data, int precise) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        this.precise = Math.max(precise, 0);
        adapter.notifyDataSetChanged();
    }

    public List<EdbDataPoint> getData() {
        return new ArrayList<>(items);
    }

    /** The value with precise decimals; "--" for NaN. */
    static String formatValue(double value, int precise) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        return ye.ValueFormatter.format(value, precise);
    }

    private final class DataAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public EdbDataPoint getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow(parent);
            EdbDataPoint item = getItem(position);
            ((TextView) row.getChildAt(0)).setText(item.date);
            ((TextView) row.getChildAt(1)).setText(formatValue(item.value, precise));
            ((TextView) row.getChildAt(2)).setText(formatValue(item.change, precise));
            return row;
        }

        private LinearLayout newRow(ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(parent.getContext());
                text.setGravity(i == 0 ? Gravity.START : Gravity.END);
                text.setTextSize(14);
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            return row;
        }
    }
}
