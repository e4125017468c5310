package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_cfets_quotation_content.xml, a bond's CFETS or X-Bond quotes.
 */
public final class QuotationContentBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final LinearLayout errorContainer;

    private QuotationContentBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_recycler_view);
        this.progress = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_progress);
        this.errorContainer = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_error_container);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent. */
    @NonNull
    public static QuotationContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_cfets_quotation_content, parent);
        return new QuotationContentBinding(parent);
    }
}
