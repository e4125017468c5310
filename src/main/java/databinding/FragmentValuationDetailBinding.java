package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ui.chart.charts.TrendChart;

/**
 * View binding of layout/bond_f5_fragment_valuation_detail.xml, a valuation's history: the yield
 * chart, the two titles rows (plain and with the exercise valuation), the list, loading and no data.
 */
public final class FragmentValuationDetailBinding implements ViewBinding {
    /** The binding of a titles row, whose root scrolls with the list. */
    public static final class Titles implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        Titles(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    @NonNull
    private final View rootView;
    @NonNull
    public final TrendChart chartValuation;
    @NonNull
    public final Titles layoutValuationTitles;
    @NonNull
    public final Titles layoutValuationEmbeddedTitles;
    @NonNull
    public final RecyclerView rvValuation;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView emptyView;

    private FragmentValuationDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.chartValuation = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_detail_chart);
        this.layoutValuationTitles = new Titles(rootView.findViewById(windinfo.android.brimelin.R.id.layout_valuation_detail_titles));
        this.layoutValuationEmbeddedTitles = new Titles(rootView.findViewById(windinfo.android.brimelin.R.id.layout_valuation_embedded_titles));
        this.rvValuation = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_detail_list);
        this.loadingView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_detail_loading);
        this.emptyView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_detail_empty);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValuationDetailBinding bind(@NonNull View rootView) {
        return new FragmentValuationDetailBinding(rootView);
    }
}
