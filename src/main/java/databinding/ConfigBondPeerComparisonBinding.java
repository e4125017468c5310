package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.filterview.view.CommonFilterView;

/**
 * View binding of layout/config_bond_peer_comparison.xml (an issuer's peers: industry, report date, region and rating filters over a table): its root and the views industryTypeFilter, reportDateTypeFilter, regionTypeFilter, rateTypeFilter, recyclerView.
 */
public final class ConfigBondPeerComparisonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonFilterView industryTypeFilter;

    @NonNull
    public final CommonFilterView reportDateTypeFilter;

    @NonNull
    public final CommonFilterView regionTypeFilter;

    @NonNull
    public final CommonFilterView rateTypeFilter;

    @NonNull
    public final RecyclerView recyclerView;

    private ConfigBondPeerComparisonBinding(@NonNull LinearLayout rootView, @NonNull CommonFilterView industryTypeFilter, @NonNull CommonFilterView reportDateTypeFilter, @NonNull CommonFilterView regionTypeFilter, @NonNull CommonFilterView rateTypeFilter, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.industryTypeFilter = industryTypeFilter;
        this.reportDateTypeFilter = reportDateTypeFilter;
        this.regionTypeFilter = regionTypeFilter;
        this.rateTypeFilter = rateTypeFilter;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigBondPeerComparisonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigBondPeerComparisonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_bond_peer_comparison, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigBondPeerComparisonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.industryTypeFilter;
            CommonFilterView industryTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (industryTypeFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.reportDateTypeFilter;
            CommonFilterView reportDateTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (reportDateTypeFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.regionTypeFilter;
            CommonFilterView regionTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (regionTypeFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.rateTypeFilter;
            CommonFilterView rateTypeFilter = ViewBindings.findChildViewById(rootView, id);
            if (rateTypeFilter == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ConfigBondPeerComparisonBinding((LinearLayout) rootView, industryTypeFilter, reportDateTypeFilter, regionTypeFilter, rateTypeFilter, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
