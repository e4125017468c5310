package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.wui.weight.ScrollStockTabView;
import welmevan.bridge.LayoutIds;
import windinfo.android.brimelin.R;

/**
 * Binds the bond market watch's matrix: its sub tabs, the grid and the failure text shown in its
 * place when a request fails.
 */
public final class BMWMatrixBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView failureView;

    private BMWMatrixBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView tabView,
            @NonNull RecyclerView recyclerView, @NonNull TextView failureView) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.recyclerView = recyclerView;
        this.failureView = failureView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BMWMatrixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.bond_market_watch_matrix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BMWMatrixBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.tab_view, R.id.bmw_matrix_recycler_view, R.id.bmw_matrix_failure_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new BMWMatrixBinding((LinearLayout) rootView, (ScrollStockTabView) views[0],
                (RecyclerView) views[1], (TextView) views[2]);
    }
}
