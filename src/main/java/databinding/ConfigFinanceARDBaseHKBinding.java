package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.filterview.view.CommonFilterView;
import ui.wui.report.config.ConfigReportView;
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/config_finance_ard_base_hk.xml (a HK company's as-reported statement: period tabs, three filters and the report): its root and the views tabArd, filterArdLeft, filterArdMiddle, filterArdRight, reportViewArd.
 */
public final class ConfigFinanceARDBaseHKBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView tabArd;

    @NonNull
    public final CommonFilterView filterArdLeft;

    @NonNull
    public final CommonFilterView filterArdMiddle;

    @NonNull
    public final CommonFilterView filterArdRight;

    @NonNull
    public final ConfigReportView reportViewArd;

    private ConfigFinanceARDBaseHKBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView tabArd, @NonNull CommonFilterView filterArdLeft, @NonNull CommonFilterView filterArdMiddle, @NonNull CommonFilterView filterArdRight, @NonNull ConfigReportView reportViewArd) {
        this.rootView = rootView;
        this.tabArd = tabArd;
        this.filterArdLeft = filterArdLeft;
        this.filterArdMiddle = filterArdMiddle;
        this.filterArdRight = filterArdRight;
        this.reportViewArd = reportViewArd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigFinanceARDBaseHKBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigFinanceARDBaseHKBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_finance_ard_base_hk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigFinanceARDBaseHKBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.tabArd;
            ScrollStockTabView tabArd = ViewBindings.findChildViewById(rootView, id);
            if (tabArd == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.filterArdLeft;
            CommonFilterView filterArdLeft = ViewBindings.findChildViewById(rootView, id);
            if (filterArdLeft == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.filterArdMiddle;
            CommonFilterView filterArdMiddle = ViewBindings.findChildViewById(rootView, id);
            if (filterArdMiddle == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.filterArdRight;
            CommonFilterView filterArdRight = ViewBindings.findChildViewById(rootView, id);
            if (filterArdRight == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.reportViewArd;
            ConfigReportView reportViewArd = ViewBindings.findChildViewById(rootView, id);
            if (reportViewArd == null) {
                break missingId;
            }
            return new ConfigFinanceARDBaseHKBinding((LinearLayout) rootView, tabArd, filterArdLeft, filterArdMiddle, filterArdRight, reportViewArd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
