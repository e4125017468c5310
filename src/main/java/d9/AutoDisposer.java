package d9;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selmetix.bondbase.ui.BondFixedColumnsScrollTableView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/bond_lgfv_financial_resource_credit_support.xml, the LGFV financial
 * resource (credit support) page: the bank type row and its text, and the institutions' table.
 */
public final class AutoDisposer implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout bankTypeLayout;
    @NonNull
    public final TextView bankTypeText;
    @NonNull
    public final BondFixedColumnsScrollTableView reportView;

    private AutoDisposer(@NonNull View rootView) {
        this.rootView = rootView;
        this.bankTypeLayout = rootView.findViewById(R.id.bond_lgfv_credit_support_bank_type_layout);
        this.bankTypeText = rootView.findViewById(R.id.bond_lgfv_credit_support_bank_type_text);
        this.reportView = rootView.findViewById(R.id.bond_lgfv_credit_support_report);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoDisposer inflate(@NonNull LayoutInflater inflater) {
        return new AutoDisposer(inflater.inflate(R.layout.bond_lgfv_financial_resource_credit_support, null, false));
    }
}
