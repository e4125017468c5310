package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/** View binding of the report_fragment layout: a config-report page's list (recyclerView). */
public final class ReportFragmentBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView recyclerView;

    private ReportFragmentBinding(@NonNull View root, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ReportFragmentBinding(root, (RecyclerView) root.findViewById(R.id.recyclerView));
    }
}
