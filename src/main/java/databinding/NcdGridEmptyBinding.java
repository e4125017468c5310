package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/ncd_grid_empty.xml: the NCD offer grid's no-data line (the layout's root).
 */
public final class NcdGridEmptyBinding implements ViewBinding {
    @NonNull
    public final TextView emptyView;

    private NcdGridEmptyBinding(@NonNull TextView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return emptyView;
    }

    @NonNull
    public static NcdGridEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        TextView root = (TextView) inflater.inflate(windinfo.android.brimelin.R.layout.ncd_grid_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NcdGridEmptyBinding(root);
    }
}
