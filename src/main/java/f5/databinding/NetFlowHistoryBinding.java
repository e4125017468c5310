package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ui.chart.charts.TrendChart;
import windinfo.android.brimelin.R;

/** View binding of the net_flow_history layout: the capital page's net flow history chart (trendChart). */
public final class NetFlowHistoryBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final TrendChart trendChart;

    private NetFlowHistoryBinding(@NonNull View root, @NonNull TrendChart trendChart) {
        this.root = root;
        this.trendChart = trendChart;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NetFlowHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.net_flow_history, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new NetFlowHistoryBinding(root, (TrendChart) root.findViewById(R.id.trendChart));
    }
}
