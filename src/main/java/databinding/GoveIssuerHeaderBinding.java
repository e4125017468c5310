package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/gove_issuer_header.xml (the government issuer page's economic figures).
 */
public final class GoveIssuerHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvGdp;
    @NonNull
    public final TextView tvAvgGdp;
    @NonNull
    public final TextView tvFinanceIncome;
    @NonNull
    public final TextView tvFinanceOut;
    @NonNull
    public final TextView tvFixAssetInvestment;
    @NonNull
    public final TextView tvSocietyConsume;
    @NonNull
    public final TextView detailEntry;

    private GoveIssuerHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvGdp = rootView.findViewById(R.id.tv_gdp);
        this.tvAvgGdp = rootView.findViewById(R.id.tv_avg_gdp);
        this.tvFinanceIncome = rootView.findViewById(R.id.tv_finance_income);
        this.tvFinanceOut = rootView.findViewById(R.id.tv_finance_out);
        this.tvFixAssetInvestment = rootView.findViewById(R.id.tv_fix_asset_investment);
        this.tvSocietyConsume = rootView.findViewById(R.id.tv_society_consume);
        this.detailEntry = rootView.findViewById(R.id.detail_entry);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoveIssuerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoveIssuerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.gove_issuer_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GoveIssuerHeaderBinding((LinearLayout) root);
    }
}
