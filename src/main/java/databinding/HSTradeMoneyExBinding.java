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
 * View binding of layout/hs_trade_money_view_ex.xml: the tab row, the treemap and the "no data" line.
 */
public final class HSTradeMoneyExBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final TreeMapLayout plateView;

    @NonNull
    public final TextView emptyView;

    private HSTradeMoneyExBinding(@NonNull View rootView, @NonNull ScrollStockTabView tabView, @NonNull TreeMapLayout plateView,
            @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.plateView = plateView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HSTradeMoneyExBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HSTradeMoneyExBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.hs_trade_money_view_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of the layout found under rootView (the layout's root, or a parent it was inflated into). */
    @NonNull
    public static HSTradeMoneyExBinding bind(@NonNull View rootView) {
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tabView);
        TreeMapLayout plateView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.plateView);
        TextView emptyView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.emptyView);
        if (tabView == null || plateView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in hs_trade_money_view_ex");
        }
        return new HSTradeMoneyExBinding(rootView, tabView, plateView, emptyView);
    }
}
