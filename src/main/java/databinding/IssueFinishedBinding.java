package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/issue_finished.xml (a finished bond issue: name, code, weighted rate, marginal multiple, oversubscription, fx1711): its root and the views tvBondShortName, tvWindCode, tvWeightedInterestRate, tvMarginalMultiples, tvOversubscriptionRatio, tvFx1711, shadowLine.
 */
public final class IssueFinishedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBondShortName;

    @NonNull
    public final TextView tvWindCode;

    @NonNull
    public final TextView tvWeightedInterestRate;

    @NonNull
    public final TextView tvMarginalMultiples;

    @NonNull
    public final TextView tvOversubscriptionRatio;

    @NonNull
    public final TextView tvFx1711;

    @NonNull
    public final View shadowLine;

    private IssueFinishedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBondShortName, @NonNull TextView tvWindCode, @NonNull TextView tvWeightedInterestRate, @NonNull TextView tvMarginalMultiples, @NonNull TextView tvOversubscriptionRatio, @NonNull TextView tvFx1711, @NonNull View shadowLine) {
        this.rootView = rootView;
        this.tvBondShortName = tvBondShortName;
        this.tvWindCode = tvWindCode;
        this.tvWeightedInterestRate = tvWeightedInterestRate;
        this.tvMarginalMultiples = tvMarginalMultiples;
        this.tvOversubscriptionRatio = tvOversubscriptionRatio;
        this.tvFx1711 = tvFx1711;
        this.shadowLine = shadowLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IssueFinishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IssueFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.issue_finished, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IssueFinishedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.tv_bond_short_name;
            TextView tvBondShortName = ViewBindings.findChildViewById(rootView, id);
            if (tvBondShortName == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_wind_code;
            TextView tvWindCode = ViewBindings.findChildViewById(rootView, id);
            if (tvWindCode == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_weighted_interest_rate;
            TextView tvWeightedInterestRate = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightedInterestRate == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_marginal_multiples;
            TextView tvMarginalMultiples = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginalMultiples == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_oversubscription_ratio;
            TextView tvOversubscriptionRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvOversubscriptionRatio == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_fx1711;
            TextView tvFx1711 = ViewBindings.findChildViewById(rootView, id);
            if (tvFx1711 == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.shadow_line;
            View shadowLine = ViewBindings.findChildViewById(rootView, id);
            if (shadowLine == null) {
                break missingId;
            }
            return new IssueFinishedBinding((LinearLayout) rootView, tvBondShortName, tvWindCode, tvWeightedInterestRate, tvMarginalMultiples, tvOversubscriptionRatio, tvFx1711, shadowLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
