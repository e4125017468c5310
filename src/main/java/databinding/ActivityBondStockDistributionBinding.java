package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/activity_bond_stock_distribution.xml: the table (its heading row and list)
 * and the "no data" line shown instead of it.
 */
public final class ActivityBondStockDistributionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView emptyView;

    private ActivityBondStockDistributionBinding(@NonNull View rootView, @NonNull View contentLayout,
            @NonNull ListView listView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBondStockDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBondStockDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_bond_stock_distribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBondStockDistributionBinding bind(@NonNull View rootView) {
        View contentLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.contentLayout);
        ListView listView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.listView);
        TextView emptyView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.emptyView);
        if (contentLayout == null || listView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in activity_bond_stock_distribution");
        }
        return new ActivityBondStockDistributionBinding(rootView, contentLayout, listView, emptyView);
    }
}
