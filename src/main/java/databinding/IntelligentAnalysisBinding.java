package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ui.chart.charts.TrendChart;

/**
 * View binding of layout/bond_f5_fragment_intelligent_analysis.xml, a bond's intelligent analysis
 * tab: the top view's container, the comments, the spread chart, the moment text, the area with its
 * link, and the penetration's container.
 */
public final class IntelligentAnalysisBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout bondContainer;
    @NonNull
    public final TextView analysisText;
    @NonNull
    public final TrendChart chart;
    @NonNull
    public final TextView momentText;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final TextView jumpButton;
    @NonNull
    public final LinearLayout penetrationContainer;

    private IntelligentAnalysisBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.bondContainer = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_analysis_top_container);
        this.analysisText = rootView.findViewById(windinfo.android.brimelin.R.id.inter_analysis_text);
        this.chart = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_analysis_spread_chart);
        this.momentText = rootView.findViewById(windinfo.android.brimelin.R.id.no_data_moment);
        this.areaText = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_analysis_area);
        this.jumpButton = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_analysis_area_jump);
        this.penetrationContainer = rootView.findViewById(windinfo.android.brimelin.R.id.ll_bond_penetration_container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IntelligentAnalysisBinding bind(@NonNull View rootView) {
        return new IntelligentAnalysisBinding(rootView);
    }
}
