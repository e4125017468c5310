package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/view_fund_bottom.xml, a merge layout that FundBottomView (a LinearLayout)
 * inflates into itself: the date and benchmark buttons with their labels, share and reset. There is
 * no inflate here, so callers pass a root that is already inflated.
 */
public final class ViewFundBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View calendarButton;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View benchmarkButton;

    @NonNull
    public final TextView benchmarkText;

    @NonNull
    public final View shareButton;

    @NonNull
    public final View resetButton;

    private ViewFundBottomBinding(@NonNull LinearLayout rootView, @NonNull View calendarButton,
            @NonNull TextView dateText, @NonNull View benchmarkButton, @NonNull TextView benchmarkText,
            @NonNull View shareButton, @NonNull View resetButton) {
        this.rootView = rootView;
        this.calendarButton = calendarButton;
        this.dateText = dateText;
        this.benchmarkButton = benchmarkButton;
        this.benchmarkText = benchmarkText;
        this.shareButton = shareButton;
        this.resetButton = resetButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Finds the views in field order; the first absent one is named in the exception. */
    @NonNull
    public static ViewFundBottomBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.calendar_button, R.id.date_text, R.id.benchmark_button, R.id.benchmark_text,
                R.id.share_button, R.id.reset_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ViewFundBottomBinding((LinearLayout) rootView, views[0], (TextView) views[1], views[2],
                (TextView) views[3], views[4], views[5]);
    }
}
