package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_cfets_intraday_price_view.xml, a bond's CFETS intraday prices.
 */
public final class IntradayPriceViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView emptyView;

    private IntradayPriceViewBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_recycler_view);
        this.loadingView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_loading_view);
        this.emptyView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_empty_view);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent. */
    @NonNull
    public static IntradayPriceViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_cfets_intraday_price_view, parent);
        return new IntradayPriceViewBinding(parent);
    }
}
