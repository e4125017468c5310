package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import wind.android.f9.bankbusiness.view.BankF9TTCLListView;
import wind.android.f9.view.base.UIFinancingTrendView;

/**
 * View binding of layout/bank_f9_ttcl.xml (a bank's top ten loan customers): its root, the trend
 * chart and the report list listView.
 */
public final class BankF9TTCLBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UIFinancingTrendView chart;

    @NonNull
    public final BankF9TTCLListView listView;

    private BankF9TTCLBinding(@NonNull LinearLayout rootView, @NonNull UIFinancingTrendView chart,
            @NonNull BankF9TTCLListView listView) {
        this.rootView = rootView;
        this.chart = chart;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankF9TTCLBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bank_f9_ttcl, null, false);
        return new BankF9TTCLBinding((LinearLayout) root, root.findViewById(windinfo.android.brimelin.R.id.chart),
                root.findViewById(windinfo.android.brimelin.R.id.listView));
    }
}
