package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/config_fund_finance_detail.xml (a fund's finance indicators under report-period tabs): its root and the views mainContent, tabView, reportView.
 */
public final class ConfigFundFinanceDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final LinearLayout reportView;

    private ConfigFundFinanceDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainContent, @NonNull ScrollStockTabView tabView, @NonNull LinearLayout reportView) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.tabView = tabView;
        this.reportView = reportView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigFundFinanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigFundFinanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_fund_finance_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigFundFinanceDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.main_content;
            LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tabView;
            ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.reportView;
            LinearLayout reportView = ViewBindings.findChildViewById(rootView, id);
            if (reportView == null) {
                break missingId;
            }
            return new ConfigFundFinanceDetailBinding((FrameLayout) rootView, mainContent, tabView, reportView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
