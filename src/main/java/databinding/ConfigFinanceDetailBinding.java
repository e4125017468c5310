package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.wui.weight.ScrollStockTabView;

/**
 * View binding of layout/config_finance_detail.xml (a stock's key finance indicators under report-period tabs): its root and the views tabView, reportView.
 */
public final class ConfigFinanceDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final LinearLayout reportView;

    private ConfigFinanceDetailBinding(@NonNull LinearLayout rootView, @NonNull ScrollStockTabView tabView, @NonNull LinearLayout reportView) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.reportView = reportView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfigFinanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfigFinanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.config_finance_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfigFinanceDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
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
            return new ConfigFinanceDetailBinding((LinearLayout) rootView, tabView, reportView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
