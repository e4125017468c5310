package a50;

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
 * View binding of layout/fragment_config_fund_regional_configuration.xml (a fund's regional allocation: a period filter over a list of report parts): its root and the views cycleFilterView, recyclerView.
 */
public final class FragmentConfigFundRegionalConfigurationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonFilterView cycleFilterView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentConfigFundRegionalConfigurationBinding(@NonNull LinearLayout rootView, @NonNull CommonFilterView cycleFilterView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cycleFilterView = cycleFilterView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfigFundRegionalConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfigFundRegionalConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.fragment_config_fund_regional_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfigFundRegionalConfigurationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.cycleFilterView;
            CommonFilterView cycleFilterView = ViewBindings.findChildViewById(rootView, id);
            if (cycleFilterView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FragmentConfigFundRegionalConfigurationBinding((LinearLayout) rootView, cycleFilterView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
