package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.chart.charts.StandardTrendChart;

/**
 * View binding of layout/home_bond_cnex_capital.xml: the central-bank funding page's chart.
 */
public final class HomeBondCnexCapitalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StandardTrendChart trendChart;

    private HomeBondCnexCapitalBinding(@NonNull LinearLayout rootView, @NonNull StandardTrendChart trendChart) {
        this.rootView = rootView;
        this.trendChart = trendChart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBondCnexCapitalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBondCnexCapitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.home_bond_cnex_capital, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBondCnexCapitalBinding bind(@NonNull View rootView) {
        StandardTrendChart trendChart = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.trend_chart);
        if (trendChart == null) {
            throw new NullPointerException("Missing required view in home_bond_cnex_capital");
        }
        return new HomeBondCnexCapitalBinding((LinearLayout) rootView, trendChart);
    }
}
