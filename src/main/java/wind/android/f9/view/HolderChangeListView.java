package wind.android.f9.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import wind.android.f9.view.base.PieChartView2;
import wind.android.f9.view.cloud.StockInfoValueChildModel;
import wind.android.f9.view.cloud.StockInfoValueModel;

/**
 * The top ten holders' changes of one report period (HolderChangeView): a pie of the shares by
 * change kind with its summary rows (kind, holders, shares, share of the total), then the detail
 * rows of each kind (holder, kind, shares, change, share change). Each row shows its values side
 * by side; a spinner shows while a period loads.
 */
public class HolderChangeListView extends LinearLayout {
    private final ProgressBar loadingView;
    private final TextView titleView;
    private final PieChartView2 pieView;
    private final LinearLayout summaryView;
    private final LinearLayout detailView;

    public HolderChangeListView(Context context) {
        this(context, null);
    }

    public HolderChangeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        addView(titleView);
        pieView = new PieChartView2(context);
        int pieSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        addView(pieView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pieSize));
        summaryView = column(context);
        detailView = column(context);
    }

    private LinearLayout column(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(VERTICAL);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
    }

    /** The pie and the summary rows of the period name. */
    public void setChartData(String name, List<PieChartView2.PieChartEntry> entries, List<StockInfoValueModel> items) {
        setLoading(false);
        titleView.setText(name);
        pieView.setEntries(entries);
        summaryView.removeAllViews();
        addRows(summaryView, items);
    }

    /** The detail rows, one list per change kind (a null list: no rows of that kind). */
    public void setListData(List<List<StockInfoValueModel>> lists) {
        setLoading(false);
        detailView.removeAllViews();
        if (lists == null) {
            return;
        }
        for (List<StockInfoValueModel> rows : lists) {
            addRows(detailView, rows);
        }
    }

    private void addRows(LinearLayout parent, List<StockInfoValueModel> rows) {
        if (rows == null) {
            return;
        }
        for (StockInfoValueModel row : rows) {
            List<StockInfoValueChildModel> values = row == null ? null : row.getChildren();
            if (values == null) {
                continue;
            }
            LinearLayout line = new LinearLayout(getContext());
            for (StockInfoValueChildModel value : values) {
                TextView cell = new TextView(getContext());
                cell.setText(value == null ? "" : value.display);
                line.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            parent.addView(line);
        }
    }
}
