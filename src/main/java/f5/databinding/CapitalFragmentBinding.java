package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/** View binding of the capital_fragment layout: a capital flow page's list of groups (recyclerView). */
public final class CapitalFragmentBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView recyclerView;

    private CapitalFragmentBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CapitalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.capital_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new CapitalFragmentBinding(root, (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
