package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * Binds a term cell with no offer in the NCD offer grid: an empty FrameLayout.
 */
public final class NcdEmptyCellBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private NcdEmptyCellBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NcdEmptyCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ncd_empty_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static NcdEmptyCellBinding bind(@NonNull View rootView) {
        return new NcdEmptyCellBinding((FrameLayout) rootView);
    }
}
