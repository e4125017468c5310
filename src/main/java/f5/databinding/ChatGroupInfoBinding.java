package f5.databinding;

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
 * View binding of layout/chat_group_info.xml (a row of the bond reopening list): its root and
 * the views tvBiddingDate, tvReferenceYield, tvContinuousIssueAmount, tvWinningBidPrice, tvMarginalRate, tvOverallMultiple, tvPaymentDate, tvListingDate.
 */
public final class ChatGroupInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBiddingDate;

    @NonNull
    public final TextView tvReferenceYield;

    @NonNull
    public final TextView tvContinuousIssueAmount;

    @NonNull
    public final TextView tvWinningBidPrice;

    @NonNull
    public final TextView tvMarginalRate;

    @NonNull
    public final TextView tvOverallMultiple;

    @NonNull
    public final TextView tvPaymentDate;

    @NonNull
    public final TextView tvListingDate;

    private ChatGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBiddingDate, @NonNull TextView tvReferenceYield, @NonNull TextView tvContinuousIssueAmount, @NonNull TextView tvWinningBidPrice, @NonNull TextView tvMarginalRate, @NonNull TextView tvOverallMultiple, @NonNull TextView tvPaymentDate, @NonNull TextView tvListingDate) {
        this.rootView = rootView;
        this.tvBiddingDate = tvBiddingDate;
        this.tvReferenceYield = tvReferenceYield;
        this.tvContinuousIssueAmount = tvContinuousIssueAmount;
        this.tvWinningBidPrice = tvWinningBidPrice;
        this.tvMarginalRate = tvMarginalRate;
        this.tvOverallMultiple = tvOverallMultiple;
        this.tvPaymentDate = tvPaymentDate;
        this.tvListingDate = tvListingDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.chat_group_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatGroupInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.tv_bidding_date;
            TextView tvBiddingDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBiddingDate == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_reference_yield;
            TextView tvReferenceYield = ViewBindings.findChildViewById(rootView, id);
            if (tvReferenceYield == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_continuous_issue_amount;
            TextView tvContinuousIssueAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvContinuousIssueAmount == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_winning_bid_price;
            TextView tvWinningBidPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvWinningBidPrice == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_marginal_rate;
            TextView tvMarginalRate = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginalRate == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_overall_multiple;
            TextView tvOverallMultiple = ViewBindings.findChildViewById(rootView, id);
            if (tvOverallMultiple == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_payment_date;
            TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDate == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_listing_date;
            TextView tvListingDate = ViewBindings.findChildViewById(rootView, id);
            if (tvListingDate == null) {
                break missingId;
            }
            return new ChatGroupInfoBinding((LinearLayout) rootView, tvBiddingDate, tvReferenceYield, tvContinuousIssueAmount, tvWinningBidPrice, tvMarginalRate, tvOverallMultiple, tvPaymentDate, tvListingDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
