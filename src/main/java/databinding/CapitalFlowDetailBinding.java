package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ui.chart.charts.StandardTrendChart;
import windinfo.android.bussiness.home.futures.position.view.ChildHeightScrollView;

/**
 * View binding of layout/capital_flow_detail.xml: the seasonal capital flow page of a futures product (its
 * header with the title, chart and column titles over the list of days, in a scroll frame; "no data" in its place).
 */
public final class CapitalFlowDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView emptyLayout;

    @NonNull
    public final ChildHeightScrollView scrollView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final StandardTrendChart chart;

    @NonNull
    public final TextView valueTitle;

    @NonNull
    public final TextView extraHeader;

    @NonNull
    public final RecyclerView recyclerView;

    private CapitalFlowDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView emptyLayout, @NonNull ChildHeightScrollView scrollView, @NonNull LinearLayout headerLayout, @NonNull TextView titleText, @NonNull StandardTrendChart chart, @NonNull TextView valueTitle, @NonNull TextView extraHeader, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.chart = chart;
        this.valueTitle = valueTitle;
        this.extraHeader = extraHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CapitalFlowDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.capital_flow_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CapitalFlowDetailBinding bind(@NonNull View rootView) {
        LinearLayout contentLayout = rootView.findViewById(windinfo.android.brimelin.R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: contentLayout");
        }
        TextView emptyLayout = rootView.findViewById(windinfo.android.brimelin.R.id.emptyLayout);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: emptyLayout");
        }
        ChildHeightScrollView scrollView = rootView.findViewById(windinfo.android.brimelin.R.id.scrollView);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: scrollView");
        }
        LinearLayout headerLayout = rootView.findViewById(windinfo.android.brimelin.R.id.headerLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: headerLayout");
        }
        TextView titleText = rootView.findViewById(windinfo.android.brimelin.R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: titleText");
        }
        StandardTrendChart chart = rootView.findViewById(windinfo.android.brimelin.R.id.chart);
        if (chart == null) {
            throw new NullPointerException("Missing required view with ID: chart");
        }
        TextView valueTitle = rootView.findViewById(windinfo.android.brimelin.R.id.valueTitle);
        if (valueTitle == null) {
            throw new NullPointerException("Missing required view with ID: valueTitle");
        }
        TextView extraHeader = rootView.findViewById(windinfo.android.brimelin.R.id.extraHeader);
        if (extraHeader == null) {
            throw new NullPointerException("Missing required view with ID: extraHeader");
        }
        RecyclerView recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        return new CapitalFlowDetailBinding((FrameLayout) rootView, contentLayout, emptyLayout, scrollView, headerLayout, titleText, chart, valueTitle, extraHeader, recyclerView);
    }
}
