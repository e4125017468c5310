package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selmetix.bondbase.view.chart.compose.BondComposeChartView;

/**
 * View binding of layout/bond_f5_cfets_daily_chart.xml (merged into its parent): the CFETS daily
 * chart's title and chart.
 */
public final class BondF5CfetsDailyChartBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final BondComposeChartView chartView;

    private BondF5CfetsDailyChartBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_daily_title);
        this.chartView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_daily_chart);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent. */
    @NonNull
    public static BondF5CfetsDailyChartBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_cfets_daily_chart, parent, true);
        return new BondF5CfetsDailyChartBinding(parent);
    }
}
