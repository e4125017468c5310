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

import windinfo.android.bussiness.home.c52InterestRateBondBidding.C52HeaderView;
import windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssueFinishedView;
import windinfo.android.bussiness.home.c52InterestRateBondBidding.C52IssuingView;

/**
 * View binding of layout/c52_main_view.xml: the totals, the two issue lists and the no-data line.
 */
public final class C52MainViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final C52HeaderView statsView;

    @NonNull
    public final C52IssueFinishedView issueFinishedView;

    @NonNull
    public final C52IssuingView issuingView;

    @NonNull
    public final TextView emptyView;

    private C52MainViewBinding(@NonNull LinearLayout rootView, @NonNull C52HeaderView statsView,
            @NonNull C52IssueFinishedView issueFinishedView, @NonNull C52IssuingView issuingView,
            @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.statsView = statsView;
        this.issueFinishedView = issueFinishedView;
        this.issuingView = issuingView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static C52MainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.c52_main_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static C52MainViewBinding bind(@NonNull View rootView) {
        C52HeaderView statsView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.stats_view);
        C52IssueFinishedView issueFinishedView = ViewBindings.findChildViewById(rootView,
                windinfo.android.brimelin.R.id.issue_finished_view);
        C52IssuingView issuingView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.issuing_view);
        TextView emptyView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.empty_view);
        if (statsView == null || issueFinishedView == null || issuingView == null || emptyView == null) {
            throw new NullPointerException("Missing required view in c52_main_view");
        }
        return new C52MainViewBinding((LinearLayout) rootView, statsView, issueFinishedView, issuingView, emptyView);
    }
}
