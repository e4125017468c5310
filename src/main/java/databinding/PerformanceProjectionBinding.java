package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ui.filterview.view.CommonFilterView;
import ui.wui.report.config.ConfigReportView;

/**
 * View binding of layout/performance_projection.xml: the earnings projection page: the period filter, the chart and the table of forecasts.
 */
public final class PerformanceProjectionBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CommonFilterView filterView;

    @NonNull
    public final ConfigReportView chartView;

    @NonNull
    public final ConfigReportView tableView;

    private PerformanceProjectionBinding(@NonNull ScrollView rootView, @NonNull CommonFilterView filterView, @NonNull ConfigReportView chartView, @NonNull ConfigReportView tableView) {
        this.rootView = rootView;
        this.filterView = filterView;
        this.chartView = chartView;
        this.tableView = tableView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PerformanceProjectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PerformanceProjectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.performance_projection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PerformanceProjectionBinding bind(@NonNull View rootView) {
        CommonFilterView filterView = rootView.findViewById(windinfo.android.brimelin.R.id.filterView);
        if (filterView == null) {
            throw new NullPointerException("Missing required view with ID: filterView");
        }
        ConfigReportView chartView = rootView.findViewById(windinfo.android.brimelin.R.id.chartView);
        if (chartView == null) {
            throw new NullPointerException("Missing required view with ID: chartView");
        }
        ConfigReportView tableView = rootView.findViewById(windinfo.android.brimelin.R.id.tableView);
        if (tableView == null) {
            throw new NullPointerException("Missing required view with ID: tableView");
        }
        return new PerformanceProjectionBinding((ScrollView) rootView, filterView, chartView, tableView);
    }
}
