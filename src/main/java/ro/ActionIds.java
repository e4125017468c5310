package ro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ro.MiddlewareResourceIds;
import ro.OverseasBondReminderBinding;
import ro.OverseasBondTitleBinding;
import zv.BondStockDistributionViewModel;

/**
 * View binding of layout/overseas_bond_quotation_fragment.xml: its root and the views header, reminderLayout, quotationList, overseasTitle, overseasContent, stateContainer.
 */
public final class ActionIds implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MiddlewareResourceIds header;

    @NonNull
    public final OverseasBondReminderBinding reminderLayout;

    @NonNull
    public final LinearLayout quotationList;

    @NonNull
    public final OverseasBondTitleBinding overseasTitle;

    @NonNull
    public final BondStockDistributionViewModel overseasContent;

    @NonNull
    public final FrameLayout stateContainer;

    private ActionIds(@NonNull ConstraintLayout rootView, @NonNull MiddlewareResourceIds header, @NonNull OverseasBondReminderBinding reminderLayout, @NonNull LinearLayout quotationList, @NonNull OverseasBondTitleBinding overseasTitle, @NonNull BondStockDistributionViewModel overseasContent, @NonNull FrameLayout stateContainer) {
        this.rootView = rootView;
        this.header = header;
        this.reminderLayout = reminderLayout;
        this.quotationList = quotationList;
        this.overseasTitle = overseasTitle;
        this.overseasContent = overseasContent;
        this.stateContainer = stateContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionIds inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionIds inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.overseas_bond_quotation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionIds bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            MiddlewareResourceIds header = MiddlewareResourceIds.bind(headerView);
            id = windinfo.android.brimelin.R.id.reminder_layout;
            View reminderLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (reminderLayoutView == null) {
                break missingId;
            }
            OverseasBondReminderBinding reminderLayout = OverseasBondReminderBinding.bind(reminderLayoutView);
            id = windinfo.android.brimelin.R.id.quotation_list;
            LinearLayout quotationList = ViewBindings.findChildViewById(rootView, id);
            if (quotationList == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.overseas_title;
            View overseasTitleView = ViewBindings.findChildViewById(rootView, id);
            if (overseasTitleView == null) {
                break missingId;
            }
            OverseasBondTitleBinding overseasTitle = OverseasBondTitleBinding.bind(overseasTitleView);
            id = windinfo.android.brimelin.R.id.overseas_content;
            View overseasContentView = ViewBindings.findChildViewById(rootView, id);
            if (overseasContentView == null) {
                break missingId;
            }
            BondStockDistributionViewModel overseasContent = BondStockDistributionViewModel.bind(overseasContentView);
            id = windinfo.android.brimelin.R.id.state_container;
            FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
            if (stateContainer == null) {
                break missingId;
            }
            return new ActionIds((ConstraintLayout) rootView, header, reminderLayout, quotationList, overseasTitle, overseasContent, stateContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
