package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView;

import windinfo.android.brimelin.R;

/** Binds a BBQ quote table page: the table and the tip of new rows over it. */
public final class BbqTableBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BondFixedColumnsScrollTableView tableView;

    @NonNull
    public final TextView newDataTip;

    private BbqTableBinding(@NonNull FrameLayout rootView, @NonNull BondFixedColumnsScrollTableView tableView,
            @NonNull TextView newDataTip) {
        this.rootView = rootView;
        this.tableView = tableView;
        this.newDataTip = newDataTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbqTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbqTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbq_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static BbqTableBinding bind(@NonNull View rootView) {
        int id = R.id.table_view;
        BondFixedColumnsScrollTableView tableView = ViewBindings.findChildViewById(rootView, id);
        if (tableView != null) {
            id = R.id.new_data_tip;
            TextView newDataTip = ViewBindings.findChildViewById(rootView, id);
            if (newDataTip != null) {
                return new BbqTableBinding((FrameLayout) rootView, tableView, newDataTip);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
