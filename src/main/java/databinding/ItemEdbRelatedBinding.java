package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

/**
 * The views of a related-indicator row (layout item_edb_related): the indicator's name.
 */
public final class ItemEdbRelatedBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvName;

    private ItemEdbRelatedBinding(@NonNull View rootView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEdbRelatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEdbRelatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes2.item_edb_related, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEdbRelatedBinding bind(@NonNull View rootView) {
        TextView tvName = ViewBindings.findChildViewById(rootView, ViewIds.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view in item_edb_related");
        }
        return new ItemEdbRelatedBinding(rootView, tvName);
    }
}
