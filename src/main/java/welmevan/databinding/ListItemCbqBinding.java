/*
 * Binds a list item layout whose LinearLayout root holds three TextViews, for the bid, ofr and
 * time text. Only the three-argument inflate exists here; it inflates, optionally adds the root to
 * the parent and passes it to bind, which finds each TextView by id. Any failure in these methods
 * is logged and turns into a null result rather than an exception.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import welmevan.bridge.LayoutIds;
import res.ViewIds;

public final class ListItemCbqBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView bidText;

    @NonNull
    public final TextView ofrText;

    @NonNull
    public final TextView timeText;

    /**
     * Argument order matches field order: root, bid, ofr, time.
     */
    public ListItemCbqBinding(@NonNull LinearLayout rootLayout, @NonNull TextView bidText,
            @NonNull TextView ofrText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.bidText = bidText;
        this.ofrText = ofrText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        try {
            return rootLayout;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanListItemCbqBinding", e);
            return null;
        }
    }

    @NonNull
    public static ListItemCbqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Always inflates detached; the parent, which may be null when not attaching, only
            // shapes the root's layout params.
            View root = inflater.inflate(LayoutIds.bond_market_list_item_cbq, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanListItemCbqBinding", e);
            return null;
        }
    }

    @NonNull
    public static ListItemCbqBinding bind(@NonNull View rootView) {
        try {
            // Leaves the block with the id of the first missing view.
            int id;
            missingId: {
                // Lookups stop at the first missing TextView: with tv_cbq_ofr absent, id holds
                // ViewIds.tv_cbq_ofr, the time view is never searched and the message names
                // tv_cbq_ofr.
                id = ViewIds.tv_cbq_bid;
                TextView bidText = ViewBindings.findChildViewById(rootView, id);
                if (bidText == null) {
                    break missingId;
                }
                id = ViewIds.tv_cbq_ofr;
                TextView ofrText = ViewBindings.findChildViewById(rootView, id);
                if (ofrText == null) {
                    break missingId;
                }
                id = ViewIds.tv_cbq_time;
                TextView timeText = ViewBindings.findChildViewById(rootView, id);
                if (timeText == null) {
                    break missingId;
                }

                // A root that is not a LinearLayout throws ClassCastException here, which ends as
                // a logged null return.
                return new ListItemCbqBinding((LinearLayout) rootView, bidText, ofrText, timeText);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // Caught just below, so callers see null, not this exception.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanListItemCbqBinding", e);
            return null;
        }
    }
}
