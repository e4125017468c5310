package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_view_ssz_trade_no_match.xml, a bond's non-matched deals on the
 * Shenzhen exchange: the list (its titles and rows) and the empty text shown instead of it.
 */
public final class QeRestorationTracker implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView tvEmpty;

    private QeRestorationTracker(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.listContainer = rootView.findViewById(windinfo.android.brimelin.R.id.listContainer);
        this.recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.recyclerView);
        this.emptyView = rootView.findViewById(windinfo.android.brimelin.R.id.emptyView);
        this.tvEmpty = rootView.findViewById(windinfo.android.brimelin.R.id.tvEmpty);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent. */
    @NonNull
    public static QeRestorationTracker inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_view_ssz_trade_no_match, parent);
        return new QeRestorationTracker(parent);
    }
}
