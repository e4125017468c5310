package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ui.wui.report.config.ConfigReportView;

/**
 * View binding of layout/fragment_fund_size_change_details.xml: the fund size changes page: the ten-year chart and its table.
 */
public final class FragmentFundSizeChangeDetailsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConfigReportView chartView;

    @NonNull
    public final ConfigReportView tableView;

    private FragmentFundSizeChangeDetailsBinding(@NonNull ScrollView rootView, @NonNull ConfigReportView chartView, @NonNull ConfigReportView tableView) {
        this.rootView = rootView;
        this.chartView = chartView;
        this.tableView = tableView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFundSizeChangeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFundSizeChangeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.fragment_fund_size_change_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFundSizeChangeDetailsBinding bind(@NonNull View rootView) {
        ConfigReportView chartView = rootView.findViewById(windinfo.android.brimelin.R.id.chartView);
        if (chartView == null) {
            throw new NullPointerException("Missing required view with ID: chartView");
        }
        ConfigReportView tableView = rootView.findViewById(windinfo.android.brimelin.R.id.tableView);
        if (tableView == null) {
            throw new NullPointerException("Missing required view with ID: tableView");
        }
        return new FragmentFundSizeChangeDetailsBinding((ScrollView) rootView, chartView, tableView);
    }
}
