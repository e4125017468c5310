/*
 * Binds a single options item: a LinearLayout root with one TextView found by the tv_option id.
 * The inflate overload inflates detached, adds the root to the parent only when asked and hands it
 * to bind, which builds the binding once the TextView is found. Failures anywhere are logged and
 * return null.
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

public final class NcdOptionsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvOption;

    /**
     * Stores the views as given; only bind checks that the TextView exists.
     */
    public NcdOptionsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOption) {
        this.rootView = rootView;
        this.tvOption = tvOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanItemNcdOptionsBinding", e);
            return null;
        }
    }

    @NonNull
    public static NcdOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // attachToRoot is false so attaching happens only through the addView below; the
            // parent still supplies layout params.
            View root = inflater.inflate(LayoutIds.bond_market_item_ncd_options, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanItemNcdOptionsBinding", e);
            return null;
        }
    }

    @NonNull
    public static NcdOptionsItemBinding bind(@NonNull View rootView) {
        try {
            // Leaves the block with the id of the first missing view.
            int id;
            missingId: {
                // With only one required child, a null here is the single way to reach the
                // missing-view message.
                id = ViewIds.tv_option;
                TextView tvOption = ViewBindings.findChildViewById(rootView, id);
                if (tvOption == null) {
                    break missingId;
                }

                // Casting a root that is not a LinearLayout throws, which the catch turns into a
                // null return.
                return new NcdOptionsItemBinding((LinearLayout) rootView, tvOption);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanItemNcdOptionsBinding", e);
            return null;
        }
    }
}
