package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.filterview.view.CommonFilterView;

/**
 * View binding of layout/config_stock_index_track.xml (the funds tracking an index, with a fund type filter): its root and the views typeFilter, recyclerView.
 */
public final class ConfigStockIndexTrackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonFilterView typeFilter;

    @NonNull
    public final RecyclerView recyclerView;

    private ConfigStockIndexTrackBinding(@NonNull LinearLayout rootView, @NonNull CommonFilterView typeFilter, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.typeFilter = typeFilter;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigStockIndexTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigStockIndexTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_stock_index_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigStockIndexTrackBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.typeFilter;
            CommonFilterView typeFilter = ViewBindings.findChildViewById(rootView, id);
            if (typeFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ConfigStockIndexTrackBinding((LinearLayout) rootView, typeFilter, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
