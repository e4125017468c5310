package windinfo.android.bussiness.edb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.chart.charts.StandardTrendChart;
import ui.filterview.view.CommonFilterView;
import ui.wui.weight.ScrollStockTabView;
import windinfo.android.bussiness.edb.view.EdbDetailHeaderView;

/**
 * View binding of layout/edb_detail.xml: the EDB detail page's header, time-range tabs, trend
 * chart, forecast filter, related indicators, content tabs and fragment container, and the bottom
 * bar (favorite, alert subscription, share).
 */
public final class EdbDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EdbDetailHeaderView headerView;

    @NonNull
    public final ScrollStockTabView timeRangeTabView;

    @NonNull
    public final StandardTrendChart trendChart;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final CommonFilterView filterView;

    @NonNull
    public final LinearLayout relatedLayout;

    @NonNull
    public final RecyclerView relatedRecyclerView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout favoriteLayout;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView favoriteText;

    @NonNull
    public final LinearLayout subscribeLayout;

    @NonNull
    public final ImageView subscribeIcon;

    /** subscribeLayout (the alert subscription), under the name the alert popup is anchored by. */
    @NonNull
    public final LinearLayout alertView;

    @NonNull
    public final TextView subscribeText;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final ImageView shareIcon;

    private EdbDetailBinding(@NonNull View rootView, @NonNull EdbDetailHeaderView headerView,
            @NonNull ScrollStockTabView timeRangeTabView, @NonNull StandardTrendChart trendChart,
            @NonNull TextView emptyView, @NonNull LinearLayout filterLayout, @NonNull CommonFilterView filterView,
            @NonNull LinearLayout relatedLayout, @NonNull RecyclerView relatedRecyclerView,
            @NonNull ScrollStockTabView tabView, @NonNull FrameLayout container,
            @NonNull LinearLayout favoriteLayout, @NonNull ImageView favoriteIcon, @NonNull TextView favoriteText,
            @NonNull LinearLayout subscribeLayout, @NonNull ImageView subscribeIcon, @NonNull TextView subscribeText,
            @NonNull LinearLayout shareLayout, @NonNull ImageView shareIcon) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.timeRangeTabView = timeRangeTabView;
        this.trendChart = trendChart;
        this.emptyView = emptyView;
        this.filterLayout = filterLayout;
        this.filterView = filterView;
        this.relatedLayout = relatedLayout;
        this.relatedRecyclerView = relatedRecyclerView;
        this.tabView = tabView;
        this.container = container;
        this.favoriteLayout = favoriteLayout;
        this.favoriteIcon = favoriteIcon;
        this.favoriteText = favoriteText;
        this.subscribeLayout = subscribeLayout;
        this.subscribeIcon = subscribeIcon;
        this.alertView = subscribeLayout;
        this.subscribeText = subscribeText;
        this.shareLayout = shareLayout;
        this.shareIcon = shareIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EdbDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdbDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.edb_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of the layout found under rootView (the layout's root, or a parent it was inflated into). */
    @NonNull
    public static EdbDetailBinding bind(@NonNull View rootView) {
        EdbDetailHeaderView headerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.headerView);
        ScrollStockTabView timeRangeTabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.timeRangeTabView);
        StandardTrendChart trendChart = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.trendChart);
        TextView emptyView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.emptyView);
        LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.filterLayout);
        CommonFilterView filterView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.filterView);
        LinearLayout relatedLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.relatedLayout);
        RecyclerView relatedRecyclerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.relatedRecyclerView);
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tabView);
        FrameLayout container = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.container);
        LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.favoriteLayout);
        ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.favoriteIcon);
        TextView favoriteText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.favoriteText);
        LinearLayout subscribeLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.subscribeLayout);
        ImageView subscribeIcon = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.subscribeIcon);
        TextView subscribeText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.subscribeText);
        LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.shareLayout);
        ImageView shareIcon = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.shareIcon);
        if (headerView == null || timeRangeTabView == null || trendChart == null || emptyView == null
                || filterLayout == null || filterView == null || relatedLayout == null || relatedRecyclerView == null
                || tabView == null || container == null || favoriteLayout == null || favoriteIcon == null
                || favoriteText == null || subscribeLayout == null || subscribeIcon == null || subscribeText == null
                || shareLayout == null || shareIcon == null) {
            throw new NullPointerException("Missing required view in edb_detail");
        }
        return new EdbDetailBinding(rootView, headerView, timeRangeTabView, trendChart, emptyView, filterLayout,
                filterView, relatedLayout, relatedRecyclerView, tabView, container, favoriteLayout, favoriteIcon,
                favoriteText, subscribeLayout, subscribeIcon, subscribeText, shareLayout, shareIcon);
    }
}
