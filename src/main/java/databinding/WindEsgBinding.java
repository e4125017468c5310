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
import ui.wui.weight.viewflipper.CustomFlipperView;

/**
 * View binding of layout/wind_esg.xml: the ESG card's quote row, banner flipper and histogram.
 */
public final class WindEsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tvNoData;

    @NonNull
    public final TextView tvWindEsg;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvGain;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvEsgDate;

    @NonNull
    public final View view4;

    @NonNull
    public final CustomFlipperView esgCfv;

    @NonNull
    public final StandardTrendChart esgChart;

    private WindEsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tvNoData, @NonNull TextView tvWindEsg, @NonNull TextView tvValue, @NonNull TextView tvGain, @NonNull TextView tvRate, @NonNull TextView tvEsgDate, @NonNull View view4, @NonNull CustomFlipperView esgCfv, @NonNull StandardTrendChart esgChart) {
        this.rootView = rootView;
        this.tvNoData = tvNoData;
        this.tvWindEsg = tvWindEsg;
        this.tvValue = tvValue;
        this.tvGain = tvGain;
        this.tvRate = tvRate;
        this.tvEsgDate = tvEsgDate;
        this.view4 = view4;
        this.esgCfv = esgCfv;
        this.esgChart = esgChart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindEsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindEsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.wind_esg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindEsgBinding bind(@NonNull View rootView) {
        LinearLayout tvNoData = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tv_no_data);
        TextView tvWindEsg = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tv_wind_esg);
        TextView tvValue = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tv_value);
        TextView tvGain = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tv_gain);
        TextView tvRate = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tv_rate);
        TextView tvEsgDate = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tv_esg_date);
        View view4 = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.view4);
        CustomFlipperView esgCfv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.esg_cfv);
        StandardTrendChart esgChart = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.esg_chart);
        if (tvNoData == null || tvWindEsg == null || tvValue == null || tvGain == null || tvRate == null || tvEsgDate == null || view4 == null || esgCfv == null || esgChart == null) {
            throw new NullPointerException("Missing required view in wind_esg");
        }
        return new WindEsgBinding((LinearLayout) rootView, tvNoData, tvWindEsg, tvValue, tvGain, tvRate, tvEsgDate, view4, esgCfv, esgChart);
    }
}
