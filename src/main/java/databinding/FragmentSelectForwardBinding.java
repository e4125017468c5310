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
 * Binding of The forward page (fragment_select_forward): search, recent targets, all conversations.
 */
public final class FragmentSelectForwardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout recentLayout;

    @NonNull
    public final RecyclerView recentList;

    @NonNull
    public final RecyclerView contactList;

    private FragmentSelectForwardBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEt, @NonNull LinearLayout recentLayout, @NonNull RecyclerView recentList, @NonNull RecyclerView contactList) {
        this.rootView = rootView;
        this.searchEt = searchEt;
        this.recentLayout = recentLayout;
        this.recentList = recentList;
        this.contactList = contactList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectForwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_forward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static FragmentSelectForwardBinding bind(@NonNull View rootView) {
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
        RecyclerView contactList = rootView.findViewById(R.id.contactList);
        if (contactList == null) {
            throw new NullPointerException("Missing required view with ID: contactList");
        }
        return new FragmentSelectForwardBinding((LinearLayout) rootView, searchEt, recentLayout, recentList, contactList);
    }
}
