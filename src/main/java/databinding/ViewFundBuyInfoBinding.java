/*
 * Gives typed access to five CompareItemView rows inside a FrameLayout root. Only bind is offered,
 * so the caller supplies a view that is already inflated. bind finds the rows by id in a fixed
 * order, stops at the first absent one and turns it into a NullPointerException naming that
 * resource. The catch logs any throwable under this class's tag and rethrows it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import app.ids.ViewIds;
import windinfo.android.bussiness.fundcomparison.fundmanager.compare.view.CompareItemView;

public final class ViewFundBuyInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CompareItemView custodianFee;

    @NonNull
    public final CompareItemView fundPurchaseMount;

    @NonNull
    public final CompareItemView managementFee;

    @NonNull
    public final CompareItemView purchaseFee;

    @NonNull
    public final CompareItemView purchaseStatus;

    /**
     * Assigns the six references as given. Every non-null guarantee comes from bind's checks, not
     * from this constructor.
     */
    public ViewFundBuyInfoBinding(@NonNull FrameLayout rootView, @NonNull CompareItemView custodianFee,
            @NonNull CompareItemView fundPurchaseMount, @NonNull CompareItemView managementFee,
            @NonNull CompareItemView purchaseFee, @NonNull CompareItemView purchaseStatus) {
        this.rootView = rootView;
        this.custodianFee = custodianFee;
        this.fundPurchaseMount = fundPurchaseMount;
        this.managementFee = managementFee;
        this.purchaseFee = purchaseFee;
        this.purchaseStatus = purchaseStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.ViewFundBuyInfoBinding", e);
            return null;
        }
    }

    @NonNull
    public static ViewFundBuyInfoBinding bind(@NonNull View rootView) {
        try {
            // Holds the id of the lookup in progress, so after a break it names the missing row.
            int id;
            missingId: {
                // The order of lookups decides what is reported: if custodianFee and
                // purchaseStatus are both absent, only custodianFee appears in the message.
                id = ViewIds.custodianFee;
                // The lookup searches beneath rootView, not rootView itself. A match of another
                // view class throws ClassCastException, which is logged and rethrown rather than
                // reported as missing.
                CompareItemView custodianFee = (CompareItemView) ViewBindings.findChildViewById(rootView, id);
                if (custodianFee == null) {
                    break missingId;
                }

                id = ViewIds.fund_purchase_mount;
                CompareItemView fundPurchaseMount = (CompareItemView) ViewBindings.findChildViewById(rootView, id);
                if (fundPurchaseMount == null) {
                    break missingId;
                }

                id = ViewIds.managementFee;
                CompareItemView managementFee = (CompareItemView) ViewBindings.findChildViewById(rootView, id);
                if (managementFee == null) {
                    break missingId;
                }

                id = ViewIds.purchaseFee;
                CompareItemView purchaseFee = (CompareItemView) ViewBindings.findChildViewById(rootView, id);
                if (purchaseFee == null) {
                    break missingId;
                }

                id = ViewIds.purchaseStatus;
                CompareItemView purchaseStatus = (CompareItemView) ViewBindings.findChildViewById(rootView, id);
                if (purchaseStatus == null) {
                    break missingId;
                }

                // The root must be a FrameLayout and every row a CompareItemView, or a cast throws
                // and the catch logs and rethrows it.
                return new ViewFundBuyInfoBinding((FrameLayout) rootView, custodianFee, fundPurchaseMount,
                        managementFee, purchaseFee, purchaseStatus);
            }
            // Only reached through a break. The NullPointerException naming the missing resource
            // is caught just below, logged, and rethrown to the caller.
            String missingId = rootView.getResources().getResourceName(id);
            // getResourceName throws Resources.NotFoundException if the id cannot be resolved, and
            // that exception then reaches the catch in place of this one.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.ViewFundBuyInfoBinding", e);
            // Rethrowing a caught Throwable needs no throws clause here, since the try body throws
            // only unchecked exceptions.
            throw e;
        }
    }
}
