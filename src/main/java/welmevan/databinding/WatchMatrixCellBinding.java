/*
 * Binds a cell layout with a ConstraintLayout root holding a no-permission icon, a FlashLayout and
 * price and change TextViews. inflate inflates detached, attaches the root when asked and calls
 * bind, which finds the four children by id in a fixed order and builds the binding only if all
 * are present. Every failure is logged and returns null instead of throwing.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;
import com.milerix.base.util.FlashLayout;

import welmevan.bridge.LayoutIds;
import res.ViewIds;

public final class WatchMatrixCellBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final FlashLayout flashLayout;

    @NonNull
    public final ImageView noPermissionIcon;

    @NonNull
    public final TextView priceText;

    /**
     * Parameter order (root, icon, flash layout, change text, price text) differs from field
     * order; bind passes views in this parameter order, so both must change together.
     */
    public WatchMatrixCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView noPermissionIcon, @NonNull FlashLayout flashLayout,
            @NonNull TextView changeText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.changeText = changeText;
        this.flashLayout = flashLayout;
        this.noPermissionIcon = noPermissionIcon;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanWatchMatrixCellBinding", e);
            return null;
        }
    }

    @NonNull
    public static WatchMatrixCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Inflates detached so the addView below is the only attach; a null parent with
            // attachToParent true fails there and yields null.
            View root = inflater.inflate(LayoutIds.bond_market_watch_matrix_cell, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanWatchMatrixCellBinding", e);
            return null;
        }
    }

    @NonNull
    public static WatchMatrixCellBinding bind(@NonNull View rootView) {
        try {
            // Leaves the block with the id of the first missing view.
            int id;
            missingId: {
                // Lookups run icon, flash layout, change, price and stop at the first null: with
                // layout_flash absent, id holds ViewIds.layout_flash and the two TextViews are
                // never searched.
                id = ViewIds.iv_bond_stats_no_permission;
                ImageView noPermissionIcon = ViewBindings.findChildViewById(rootView, id);
                if (noPermissionIcon == null) {
                    break missingId;
                }
                id = ViewIds.layout_flash;
                FlashLayout flashLayout = ViewBindings.findChildViewById(rootView, id);
                if (flashLayout == null) {
                    break missingId;
                }
                id = ViewIds.tv_bond_stats_change;
                TextView changeText = ViewBindings.findChildViewById(rootView, id);
                if (changeText == null) {
                    break missingId;
                }
                id = ViewIds.tv_bond_stats_price;
                TextView priceText = ViewBindings.findChildViewById(rootView, id);
                if (priceText == null) {
                    break missingId;
                }

                // The root must be a ConstraintLayout; another type throws ClassCastException,
                // which ends as a logged null return.
                return new WatchMatrixCellBinding((ConstraintLayout) rootView, noPermissionIcon, flashLayout,
                        changeText, priceText);
            }
            // Turns the int id into its resource name for the message; this and the throw below
            // end in the catch, so callers only see null.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanWatchMatrixCellBinding", e);
            return null;
        }
    }
}
