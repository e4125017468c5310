package databinding;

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

/**
 * View binding of layout/group_item.xml.
 */
public final class GroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView moreView;

    private GroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull TextView moreView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.moreView = moreView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupItemBinding bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: titleText");
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        TextView moreView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.moreView);
        if (moreView == null) {
            throw new NullPointerException("Missing required view with ID: moreView");
        }
        return new GroupItemBinding((LinearLayout) rootView, titleText, recyclerView, moreView);
    }
}
