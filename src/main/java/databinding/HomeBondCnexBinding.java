package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/home_bond_cnex.xml: the CNEX card's page tabs and the box the pages go into.
 */
public final class HomeBondCnexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final FrameLayout contentContainer;

    private HomeBondCnexBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView tabView, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBondCnexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBondCnexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.home_bond_cnex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBondCnexBinding bind(@NonNull View rootView) {
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tab_view);
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.content_container);
        if (tabView == null || contentContainer == null) {
            throw new NullPointerException("Missing required view in home_bond_cnex");
        }
        return new HomeBondCnexBinding((LinearLayout) rootView, tabView, contentContainer);
    }
}
