package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.chart.charts.StandardTrendChart;
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/home_bond_cnex_divergence.xml: the bond-kind tabs, the description line and the chart.
 */
public final class HomeBondCnexDivergenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final StandardTrendChart trendChart;

    private HomeBondCnexDivergenceBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView tabView, @NonNull TextView descriptionText, @NonNull StandardTrendChart trendChart) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.descriptionText = descriptionText;
        this.trendChart = trendChart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBondCnexDivergenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBondCnexDivergenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.home_bond_cnex_divergence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBondCnexDivergenceBinding bind(@NonNull View rootView) {
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tab_view);
        TextView descriptionText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.description_text);
        StandardTrendChart trendChart = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.trend_chart);
        if (tabView == null || descriptionText == null || trendChart == null) {
            throw new NullPointerException("Missing required view in home_bond_cnex_divergence");
        }
        return new HomeBondCnexDivergenceBinding((LinearLayout) rootView, tabView, descriptionText, trendChart);
    }
}
