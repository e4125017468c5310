package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import wind.android.f9.bankbusiness.view.BankF9ReportListView;

/**
 * View binding of layout/bank_f9_sfa.xml (a bank's special financial analysis): its root and the
 * report list financeListView.
 */
public final class BankF9SFABinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BankF9ReportListView financeListView;

    private BankF9SFABinding(@NonNull LinearLayout rootView, @NonNull BankF9ReportListView financeListView) {
        this.rootView = rootView;
        this.financeListView = financeListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankF9SFABinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bank_f9_sfa, null, false);
        return new BankF9SFABinding((LinearLayout) root,
                root.findViewById(windinfo.android.brimelin.R.id.financeListView));
    }
}
