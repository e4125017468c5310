package windinfo.android.bussiness.setting.pms.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import windinfo.android.brimelin.R;

/**
 * The column header of the PMS list form: the columns (asset_layout) in their order, each number
 * column sorting the list when tapped (descending, then ascending, then the server's order again;
 * sortType 1, 2, 0), and a last item that opens the column order page.
 */
public class PMSSortHeaderView extends LinearLayout {
    public interface SortListener {
        void sortByTotalAsset(int sortType);

        void sortByDailyProfit(int sortType);

        void sortByAbsoluteReturn(int sortType);

        void sortByRelReturn(int sortType);

        void openColumnSorter();
    }

    private static final String[] ARROWS = {"", " ↓", " ↑"};

    private final LinearLayout assetLayout;
    private final Map<String, TextView> columns = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();
    private SortListener sortListener;
    private String sortCode;
    private int sortType;

    public PMSSortHeaderView(Context context) {
        this(context, null);
    }

    public PMSSortHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        assetLayout = new LinearLayout(context);
        assetLayout.setId(R.id.asset_layout);
        addView(assetLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titles.put("1", context.getString(R.string.name));
        titles.put("2", context.getString(R.string.nw_net_assets));
        titles.put("3", context.getString(R.string.daily_return));
        titles.put("4", context.getString(R.string.gain));
        titles.put("5", context.getString(R.string.nw_daily_excess));
        for (String code : titles.keySet()) {
            TextView column = new TextView(context);
            column.setGravity(Gravity.CENTER);
            column.setText(titles.get(code));
            if (!"1".equals(code)) {
                column.setOnClickListener(v -> onColumnClick(code));
            }
            columns.put(code, column);
        }
        updateColumnOrder(new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5")));
        TextView sorter = new TextView(context);
        sorter.setText(R.string.pms_column_order);
        sorter.setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.openColumnSorter();
            }
        });
        addView(sorter, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSortListener(SortListener listener) {
        this.sortListener = listener;
    }

    /** Whether the list is sorted by a column (not in the server's order). */
    public boolean hasActiveSort() {
        return sortType != 0;
    }

    /** Puts the columns in the order of codes; codes it does not know are skipped. */
    public void updateColumnOrder(List<String> codes) {
        assetLayout.removeAllViews();
        for (String code : codes) {
            TextView column = columns.get(code);
            if (column != null) {
                assetLayout.addView(column, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    private void onColumnClick(String code) {
        sortType = code.equals(sortCode) ? (sortType + 1) % 3 : 1;
        sortCode = code;
        for (Map.Entry<String, TextView> column : columns.entrySet()) {
            boolean sorted = column.getKey().equals(code);
            column.getValue().setText(titles.get(column.getKey()) + (sorted ? ARROWS[sortType] : ""));
        }
        if (sortListener == null) {
            return;
        }
        switch (code) {
            case "2":
                sortListener.sortByTotalAsset(sortType);
                break;
            case "3":
                sortListener.sortByDailyProfit(sortType);
                break;
            case "4":
                sortListener.sortByAbsoluteReturn(sortType);
                break;
            default:
                sortListener.sortByRelReturn(sortType);
                break;
        }
    }
}
