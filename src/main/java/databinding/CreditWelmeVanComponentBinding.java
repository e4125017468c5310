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
 * View binding of layout/credit_welme_van_component.xml: the tab row and the container of the tabs' views.
 */
public final class CreditWelmeVanComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final FrameLayout container;

    private CreditWelmeVanComponentBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView tabView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditWelmeVanComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.credit_welme_van_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditWelmeVanComponentBinding bind(@NonNull View rootView) {
        ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.tabView);
        FrameLayout container = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.container);
        if (tabView == null || container == null) {
            throw new NullPointerException("Missing required view in credit_welme_van_component");
        }
        return new CreditWelmeVanComponentBinding((LinearLayout) rootView, tabView, container);
    }
}
