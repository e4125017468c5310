package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * Binding of The one-by-one / combined forward page (forward_sync): search, recent targets, all conversations.
 */
public final class ForwardSyncBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout recentLayout;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final RecyclerView list;

    private ForwardSyncBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEt, @NonNull LinearLayout recentLayout, @NonNull RecyclerView recentList, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.searchEt = searchEt;
        this.recentLayout = recentLayout;
        this.recentList = recentList;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForwardSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.forward_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ForwardSyncBinding bind(@NonNull View rootView) {
        EditText searchEt = rootView.findViewById(R.id.searchEt);
        if (searchEt == null) {
            throw new NullPointerException("Missing required view with ID: searchEt");
        }
        LinearLayout recentLayout = rootView.findViewById(R.id.recentLayout);
        if (recentLayout == null) {
            throw new NullPointerException("Missing required view with ID: recentLayout");
        }
        RecyclerView recentList = rootView.findViewById(R.id.recentList);
        if (recentList == null) {
            throw new NullPointerException("Missing required view with ID: recentList");
        }
        RecyclerView list = rootView.findViewById(R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: list");
        }
        return new ForwardSyncBinding((LinearLayout) rootView, searchEt, recentLayout, recentList, list);
    }
}
