package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/ncd_grid_list.xml: the NCD offer grid's list (the layout's root).
 */
public final class NcdGridListBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    private NcdGridListBinding(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return recyclerView;
    }

    @NonNull
    public static NcdGridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        RecyclerView root = (RecyclerView) inflater.inflate(windinfo.android.brimelin.R.layout.ncd_grid_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NcdGridListBinding(root);
    }
}
