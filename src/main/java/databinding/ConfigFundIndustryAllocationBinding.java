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
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/config_fund_industry_allocation.xml (a fund's industry allocation: report-date tabs over a list of report parts): its root and the views hkSegmentsDateTab, recyclerView.
 */
public final class ConfigFundIndustryAllocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView hkSegmentsDateTab;

    @NonNull
    public final RecyclerView recyclerView;

    private ConfigFundIndustryAllocationBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView hkSegmentsDateTab, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.hkSegmentsDateTab = hkSegmentsDateTab;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigFundIndustryAllocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigFundIndustryAllocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_fund_industry_allocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigFundIndustryAllocationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.hkSegmentsDateTab;
            ScrollStockTabView hkSegmentsDateTab = ViewBindings.findChildViewById(rootView, id);
            if (hkSegmentsDateTab == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new ConfigFundIndustryAllocationBinding((LinearLayout) rootView, hkSegmentsDateTab, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
