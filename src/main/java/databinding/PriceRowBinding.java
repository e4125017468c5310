package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_cfets_price_row.xml, one row of a CFETS quote list (the row's values stand under the name recyclerView, as the adapter calls them).
 */
public final class PriceRowBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final LinearLayout recyclerView;
    @NonNull
    public final TextView bidVolume;
    @NonNull
    public final TextView bidNetPrice;
    @NonNull
    public final TextView askNetPrice;
    @NonNull
    public final TextView askVolume;
    @NonNull
    public final TextView noXBondPermissionTip;

    private PriceRowBinding(@NonNull android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_row_values);
        this.bidVolume = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_bid_volume);
        this.bidNetPrice = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_bid_net_price);
        this.askNetPrice = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_ask_net_price);
        this.askVolume = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_ask_volume);
        this.noXBondPermissionTip = rootView.findViewById(windinfo.android.brimelin.R.id.bond_f5_cfets_no_xbond_permission_tip);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_cfets_price_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PriceRowBinding((android.widget.LinearLayout) root);
    }
}
