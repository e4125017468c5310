/*
 * Binds the debt issue child layout: a LinearLayout root with an issue container, a
 * NestedScrollView, a top view and an empty-state TextView. The path is inflate, then an optional
 * attach, then bind, which finds each child by id before building the binding. Here every failure
 * is logged and the method returns null instead of throwing, so callers get null, not an
 * exception, when the layout or a child is missing.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import welmevan.bridge.LayoutIds;
import res.ViewIds;

public final class DebtIssueChildBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout issueContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout topView;

    /**
     * Parameter order (root, issue container, scroll view, top view, empty text) differs from the
     * field order, and bind passes its views in this parameter order, so a reorder must change
     * both together.
     */
    public DebtIssueChildBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout issueContainer, @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout topView, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.issueContainer = issueContainer;
        this.scrollView = scrollView;
        this.topView = topView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        try {
            return rootLayout;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondDebtIssueChildBinding", e);
            return null;
        }
    }

    @NonNull
    public static DebtIssueChildBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            // Any failure in the three-argument overload is already logged there and comes back as
            // null, so this catch only sees what escapes that call.
            return inflate(inflater, null, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondDebtIssueChildBinding", e);
            return null;
        }
    }

    @NonNull
    public static DebtIssueChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // attachToRoot is false so the addView below does the attaching and the parent only
            // supplies layout params; a null parent with attachToParent true fails in addView and
            // yields null.
            View root = inflater.inflate(LayoutIds.bond_debt_issue_child, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondDebtIssueChildBinding", e);
            return null;
        }
    }

    @NonNull
    public static DebtIssueChildBinding bind(@NonNull View rootView) {
        try {
            // Leaves the block with the id of the first missing view.
            int id;
            missingId: {
                // Children are found in the order ll_bond_issue, sc_issue, top_view, tv_empty; the
                // first one missing leaves its id in id and skips the rest.
                id = ViewIds.ll_bond_issue;
                LinearLayout issueContainer = ViewBindings.findChildViewById(rootView, id);
                if (issueContainer == null) {
                    break missingId;
                }
                id = ViewIds.sc_issue;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView == null) {
                    break missingId;
                }
                id = ViewIds.top_view;
                LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
                if (topView == null) {
                    break missingId;
                }
                id = ViewIds.tv_empty;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText == null) {
                    break missingId;
                }

                return new DebtIssueChildBinding((LinearLayout) rootView, issueContainer, scrollView,
                        topView, emptyText);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // This exception never reaches the caller: the catch below logs it and returns null.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.BondDebtIssueChildBinding", e);
            return null;
        }
    }
}
