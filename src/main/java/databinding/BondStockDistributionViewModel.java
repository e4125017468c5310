package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_bond_new_detail.xml, the new issue's detail page
 * (BondNewDetailActivity): its title line and the container of its term rows.
 */
public final class BondStockDistributionViewModel implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView categoryNames;
    @NonNull
    public final LinearLayout detailContainer;

    private BondStockDistributionViewModel(@NonNull View rootView) {
        this.rootView = rootView;
        this.categoryNames = rootView.findViewById(windinfo.android.brimelin.R.id.category_names);
        this.detailContainer = rootView.findViewById(windinfo.android.brimelin.R.id.detail_container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BondStockDistributionViewModel inflate(@NonNull LayoutInflater inflater) {
        return new BondStockDistributionViewModel(inflater.inflate(windinfo.android.brimelin.R.layout.activity_bond_new_detail, null, false));
    }
}
