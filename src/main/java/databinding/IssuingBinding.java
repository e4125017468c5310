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
 * View binding of layout/issuing.xml (a bond issue still in progress: name, code, term, invitation time, planned amount, sale fee): its root and the views tvBondShortName, tvWindCode, tvBondTerm, tvInviteTime, tvPlanIssueAmount, tvSaleFee, shadowLine.
 */
public final class IssuingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBondShortName;

    @NonNull
    public final TextView tvWindCode;

    @NonNull
    public final TextView tvBondTerm;

    @NonNull
    public final TextView tvInviteTime;

    @NonNull
    public final TextView tvPlanIssueAmount;

    @NonNull
    public final TextView tvSaleFee;

    @NonNull
    public final View shadowLine;

    private IssuingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBondShortName, @NonNull TextView tvWindCode, @NonNull TextView tvBondTerm, @NonNull TextView tvInviteTime, @NonNull TextView tvPlanIssueAmount, @NonNull TextView tvSaleFee, @NonNull View shadowLine) {
        this.rootView = rootView;
        this.tvBondShortName = tvBondShortName;
        this.tvWindCode = tvWindCode;
        this.tvBondTerm = tvBondTerm;
        this.tvInviteTime = tvInviteTime;
        this.tvPlanIssueAmount = tvPlanIssueAmount;
        this.tvSaleFee = tvSaleFee;
        this.shadowLine = shadowLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IssuingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IssuingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.issuing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IssuingBinding bind(@NonNull View rootView) {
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
            id = windinfo.android.brimelin.R.id.tv_bond_term;
            TextView tvBondTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvBondTerm == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_invite_time;
            TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTime == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_plan_issue_amount;
            TextView tvPlanIssueAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanIssueAmount == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_sale_fee;
            TextView tvSaleFee = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleFee == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.shadow_line;
            View shadowLine = ViewBindings.findChildViewById(rootView, id);
            if (shadowLine == null) {
                break missingId;
            }
            return new IssuingBinding((LinearLayout) rootView, tvBondShortName, tvWindCode, tvBondTerm, tvInviteTime, tvPlanIssueAmount, tvSaleFee, shadowLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
