package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView;

import ui.filterview.view.CommonFilterView;

/**
 * View binding of layout/bond_f5_fragment_same_issuer.xml, a bond's same-issuer tab: the place and
 * type filters, the "only existing" check and its row, the bonds' table and its progress.
 */
public final class BondF5SameIssuerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CommonFilterView marketFilter;
    @NonNull
    public final CommonFilterView bondTypeFilter;
    @NonNull
    public final LinearLayout onlyActiveLayout;
    @NonNull
    public final CheckBox onlyActiveCheck;
    @NonNull
    public final BondFixedColumnsScrollTableView reportView;
    @NonNull
    public final ProgressBar progressView;

    private BondF5SameIssuerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.marketFilter = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_same_issuer_market_filter);
        this.bondTypeFilter = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_same_issuer_type_filter);
        this.onlyActiveLayout = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_same_issuer_only_active);
        this.onlyActiveCheck = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_same_issuer_only_active_check);
        this.reportView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_same_issuer_report);
        this.progressView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_same_issuer_progress);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BondF5SameIssuerBinding bind(@NonNull View rootView) {
        return new BondF5SameIssuerBinding(rootView);
    }
}
