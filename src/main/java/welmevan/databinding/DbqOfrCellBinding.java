package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.base.util.FlashLayout;

import windinfo.android.brimelin.R;

/**
 * Binds the offer cell of a bond quote table row: the offer price and, under it, its volume.
 */
public final class DbqOfrCellBinding implements ViewBinding {
    @NonNull
    private final FlashLayout rootView;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvVolume;

    private DbqOfrCellBinding(@NonNull FlashLayout rootView, @NonNull TextView tvPrice, @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
        this.tvVolume = tvVolume;
    }

    @Override
    @NonNull
    public FlashLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbqOfrCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbqOfrCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dbq_ofr_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static DbqOfrCellBinding bind(@NonNull View rootView) {
        TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
        if (tvPrice == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_price)));
        }
        TextView tvVolume = ViewBindings.findChildViewById(rootView, R.id.tv_volume);
        if (tvVolume == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_volume)));
        }
        return new DbqOfrCellBinding((FlashLayout) rootView, tvPrice, tvVolume);
    }
}
