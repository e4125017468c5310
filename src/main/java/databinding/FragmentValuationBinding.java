package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_fragment_valuation.xml, a bond's valuations tab: the titles row,
 * the list, loading and no data.
 */
public final class FragmentValuationBinding implements ViewBinding {
    /** The binding of the titles row, whose root scrolls with the list. */
    public static final class Titles implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        Titles(@NonNull LinearLayout rootView) {
            this.rootView = rootView;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    @NonNull
    private final View rootView;
    @NonNull
    public final Titles layoutValuationTitles;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView emptyView;

    private FragmentValuationBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.layoutValuationTitles = new Titles(rootView.findViewById(windinfo.android.brimelin.R.id.layout_valuation_titles));
        this.recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_list);
        this.loadingView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_loading);
        this.emptyView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_valuation_empty);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentValuationBinding bind(@NonNull View rootView) {
        return new FragmentValuationBinding(rootView);
    }
}
