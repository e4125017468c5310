package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.wui.recyclerview.WindRefreshRecyclerView;

/**
 * View binding of layout/config_ten_holder_detail_origin.xml (the top ten holders' report in a list that refreshes when pulled): its root and the view refreshView.
 */
public final class ConfigTenHolderDetailOriginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WindRefreshRecyclerView refreshView;

    private ConfigTenHolderDetailOriginBinding(@NonNull LinearLayout rootView, @NonNull WindRefreshRecyclerView refreshView) {
        this.rootView = rootView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigTenHolderDetailOriginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_ten_holder_detail_origin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigTenHolderDetailOriginBinding bind(@NonNull View rootView) {
        int id = windinfo.android.brimelin.R.id.refreshView;
        WindRefreshRecyclerView refreshView = ViewBindings.findChildViewById(rootView, id);
        if (refreshView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ConfigTenHolderDetailOriginBinding((LinearLayout) rootView, refreshView);
    }
}
