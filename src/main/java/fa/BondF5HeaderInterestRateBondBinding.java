package fa;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_header_interest_rate_bond.xml, the coupon line of a bond's quote
 * header: the rate, its sub text, its range and the information line.
 */
public final class BondF5HeaderInterestRateBondBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvSubRate;
    @NonNull
    public final TextView tvRateRange;
    @NonNull
    public final TextView tvInfo;

    private BondF5HeaderInterestRateBondBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        this.tvRate = rootView.findViewById(windinfo.android.brimelin.R.id.tvRate);
        this.tvSubRate = rootView.findViewById(windinfo.android.brimelin.R.id.tvSubRate);
        this.tvRateRange = rootView.findViewById(windinfo.android.brimelin.R.id.tvRateRange);
        this.tvInfo = rootView.findViewById(windinfo.android.brimelin.R.id.tvInfo);
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent. */
    @NonNull
    public static BondF5HeaderInterestRateBondBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_header_interest_rate_bond, parent);
        return new BondF5HeaderInterestRateBondBinding(parent);
    }
}
