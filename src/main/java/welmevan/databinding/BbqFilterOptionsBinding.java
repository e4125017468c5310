/*
 * Wraps the filter-options layout: a RelativeLayout root holding one ExpandableListView. Either
 * inflate overload ends in bind, which looks the list up by id under the root and only then builds
 * the binding, so bind never returns a binding without the list. Every failure in these methods is
 * logged and rethrown, with checked throwables and errors wrapped in a RuntimeException.
 */
package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import welmevan.bridge.LayoutIds;
import res.ViewIds;

public final class BbqFilterOptionsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ExpandableListView optionsList;

    /**
     * Stores the two views as passed, with no lookup or type check of its own; bind is the path
     * that checks the list is present before calling this.
     */
    public BbqFilterOptionsBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ExpandableListView optionsList) {
        this.rootLayout = rootLayout;
        this.optionsList = optionsList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        try {
            return rootLayout;
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFilterOptionsViewBinding", e);
            return null;
        }
    }

    @NonNull
    public static BbqFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout attributes are not
        // turned into layout params for any parent.
        try {
            return inflate(inflater, null, false);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFilterOptionsViewBinding", e);
            // A RuntimeException such as ClassCastException passes out unchanged; anything else,
            // such as an Error, is wrapped so the method needs no throws clause.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @NonNull
    public static BbqFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Inflates with attachToRoot false even when attaching, so the parent only supplies
            // layout params here and the attach happens in one place below.
            View root = inflater.inflate(LayoutIds.bond_market_bbq_filter_options_view, parent, false);
            if (attachToParent) {
                // With attachToParent true the parent must be non-null, or this throws.
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFilterOptionsViewBinding", e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    @NonNull
    public static BbqFilterOptionsBinding bind(@NonNull View rootView) {
        try {
            // Leaves the block with the id of the first missing view.
            int id;
            missingId: {
                id = ViewIds.expand_options;
                ExpandableListView optionsList = ViewBindings.findChildViewById(rootView, id);
                if (optionsList == null) {
                    break missingId;
                }

                // A root that is not a RelativeLayout throws ClassCastException here, which is
                // logged and rethrown.
                return new BbqFilterOptionsBinding((RelativeLayout) rootView, optionsList);
            }
            // Reached only through the break; turns the int id into its full resource name for the
            // message, and an id the resources do not know throws a RuntimeException that the
            // catch handles the same way.
            String missingId = rootView.getResources().getResourceName(id);
            // Caught by the enclosing try: logged, then rethrown to the caller.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance()
                    .tryCatchLog("com.selmetix.bondmarketimpl.databinding.WelmeVanBbqFilterOptionsViewBinding", e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
