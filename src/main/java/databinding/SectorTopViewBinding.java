package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.treemap.base.TreeMapLayout;
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/sector_top_view.xml: the tab row, the treemap and the "no data" line.
 */
public final class SectorTopViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final TreeMapLayout treemapView;

    @NonNull
    public final TextView emptyView;

    private SectorTopViewBinding(@NonNull View rootView, @NonNull ScrollStockTabView tabView, @NonNull TreeMapLayout treemapView,
            @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.treemapView = treemapView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SectorTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectorTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.sector_top_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of the layout found under rootView (the layout's root, or a parent it was inflated into). */
    @NonNull
    public static SectorTopViewBinding bind(@NonNull View rootView) {
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tabView);
        TreeMapLayout treemapView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.treemapView);
        TextView emptyView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.emptyView);
        if (tabView == null || treemapView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in sector_top_view");
        }
        return new SectorTopViewBinding(rootView, tabView, treemapView, emptyView);
    }
}
