/*
 * Binds the fragment layout whose LinearLayout root holds a filter container, a filter icon, a
 * ScrollStockTabView and a table FrameLayout. The inflate overloads inflate the layout, optionally
 * attach it and hand the root to bind, which finds each child by id in a fixed order before
 * building the binding. Any failure is logged and the caught exception then propagates unchanged,
 * since the try blocks throw only unchecked exceptions and Java lets a caught Throwable be
 * rethrown as is.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import welmevan.bridge.LayoutIds;
import res.ViewIds;
import ui.wui.weight.ScrollStockTabView;

public final class BbqFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RelativeLayout filterContainer;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final ScrollStockTabView tabView;

    @NonNull
    public final FrameLayout tableContainer;

    /**
     * Keeps the views exactly as given, with no lookup or check of its own.
     */
    public BbqFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout filterContainer, @NonNull ImageView filterIcon,
            @NonNull ScrollStockTabView tabView, @NonNull FrameLayout tableContainer) {
        this.rootLayout = rootLayout;
        this.filterContainer = filterContainer;
        this.filterIcon = filterIcon;
        this.tabView = tabView;
        this.tableContainer = tableContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        try {
            return rootLayout;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFragmentBinding", e);
            return null;
        }
    }

    @NonNull
    public static BbqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            // Same as inflating with no parent and attachToParent false, so the result is detached
            // and its root gets no layout params from a parent.
            return inflate(inflater, null, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFragmentBinding", e);
            throw e;
        }
    }

    @NonNull
    public static BbqFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // The parent is passed only for layout params; attaching is left to the addView below,
            // so attachToRoot stays false.
            View root = inflater.inflate(LayoutIds.bond_market_bbq_fragment, parent, false);
            if (attachToParent) {
                // A null parent with attachToParent true throws here, logged and passed on.
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFragmentBinding", e);
            throw e;
        }
    }

    @NonNull
    public static BbqFragmentBinding bind(@NonNull View rootView) {
        try {
            // Leaves the block with the id of the first missing view.
            int id;
            missingId: {
                // Lookups run in this order and stop at the first null, so the missing-view
                // message names only that one: with filter_icon absent, id holds
                // ViewIds.filter_icon and tab and table_container are never searched.
                id = ViewIds.filter_container;
                RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
                if (filterContainer == null) {
                    break missingId;
                }
                id = ViewIds.filter_icon;
                ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
                if (filterIcon == null) {
                    break missingId;
                }
                id = ViewIds.tab;
                ScrollStockTabView tabView = ViewBindings.findChildViewById(rootView, id);
                if (tabView == null) {
                    break missingId;
                }
                id = ViewIds.table_container;
                FrameLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
                if (tableContainer == null) {
                    break missingId;
                }

                // The root must be a LinearLayout; any other type throws ClassCastException here,
                // which the catch logs and rethrows.
                return new BbqFragmentBinding((LinearLayout) rootView, filterContainer, filterIcon,
                        tabView, tableContainer);
            }
            // getResourceName turns the int id into its package:type/entry name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            // The catch logs it and passes it on to the caller.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFragmentBinding", e);
            throw e;
        }
    }
}
