/*
 * Binds the activity_f5_opt_multiply layout to typed fields. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and hands the root to bind. bind looks up six
 * required child views by ID and stores them, together with the root cast to LinearLayout, in
 * final fields that callers then read directly or through getRoot. Every method wraps its body in
 * a catch-all that passes the throwable to the shared Logger and returns null. A missing view, a
 * wrong view type or a failed attach therefore reaches the caller as a null binding rather than as
 * an exception.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.f5.view.VisibleListenerGridView;
import com.selmetix.log.log1.Logger;

import ui.filterview.view.CommonFilterView;

/**
 * View binding for the activity_f5_opt_multiply layout.
 */
public final class ActivityF5OptMultiplyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CommonFilterView columnFilter;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final VisibleListenerGridView gridView;

    @NonNull
    public final CommonFilterView groupFilter;

    @NonNull
    public final CommonFilterView indicatorFilter;

    @NonNull
    public final CommonFilterView klineFilter;

    /**
     * Receives views already resolved by bind. The order of the arguments must match the order of
     * the fields. Four parameters share the CommonFilterView type, so swapping two of them would
     * still compile but would put the wrong filter behind a field.
     */
    public ActivityF5OptMultiplyBinding(@NonNull LinearLayout linearLayout, @NonNull CommonFilterView commonFilterView1,
            @NonNull TextView textView, @NonNull VisibleListenerGridView visibleListenerGridView,
            @NonNull CommonFilterView commonFilterView2, @NonNull CommonFilterView commonFilterView3,
            @NonNull CommonFilterView commonFilterView4) {
        this.rootLayout = linearLayout;
        this.columnFilter = commonFilterView1;
        this.emptyView = textView;
        this.gridView = visibleListenerGridView;
        this.groupFilter = commonFilterView2;
        this.indicatorFilter = commonFilterView3;
        this.klineFilter = commonFilterView4;
    }

    /**
     * Exposes the root with its concrete LinearLayout type so callers need no cast; getRoot
     * delegates here and widens the result to View.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        try {
            return rootLayout;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityF5OptMultiplyBinding", throwable);
            return null;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        try {
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityF5OptMultiplyBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static ActivityF5OptMultiplyBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            // With a null parent the inflater has nothing to build layout params from, so the
            // root's layout_* attributes only take effect once some container adds it.
            return inflate(inflater, null, false);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityF5OptMultiplyBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static ActivityF5OptMultiplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        try {
            // attachToRoot is passed as false so the parent is used only to create layout params.
            // Attaching is done by the explicit addView below, which needs a non-null parent
            // whenever attachToParent is true; with a null parent the NullPointerException is
            // caught and null is returned.
            View root = inflater.inflate(res.LayoutIds.activity_f5_opt_multiply, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityF5OptMultiplyBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static ActivityF5OptMultiplyBinding bind(@NonNull View rootView) {
        try {
            // Each lookup writes its ID into id before searching. A break therefore leaves id
            // holding exactly the view that failed; if gridview is absent, id still holds the
            // gridview ID and the message names that resource. Lookups stop at the first missing
            // view, so later IDs are never checked.
            int id;
            missingId: {
                id = res.IdRes2.column_filter;
                CommonFilterView columnFilter = ViewBindings.findChildViewById(rootView, id);
                if (columnFilter == null) {
                    break missingId;
                }
                id = res.IdRes2.empty_view;
                TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView == null) {
                    break missingId;
                }
                id = res.IdRes2.gridview;
                VisibleListenerGridView gridView = ViewBindings.findChildViewById(rootView, id);
                if (gridView == null) {
                    break missingId;
                }
                id = res.IdRes2.group_filter;
                CommonFilterView groupFilter = ViewBindings.findChildViewById(rootView, id);
                if (groupFilter == null) {
                    break missingId;
                }
                id = res.IdRes2.indicator_filter;
                CommonFilterView indicatorFilter = ViewBindings.findChildViewById(rootView, id);
                if (indicatorFilter == null) {
                    break missingId;
                }
                id = res.IdRes2.kline_filter;
                CommonFilterView klineFilter = ViewBindings.findChildViewById(rootView, id);
                if (klineFilter == null) {
                    break missingId;
                }
                // The root itself must be a LinearLayout; any other root type throws
                // ClassCastException here, which the catch below turns into a null result.
                return new ActivityF5OptMultiplyBinding((LinearLayout) rootView, columnFilter, emptyView, gridView, groupFilter, indicatorFilter, klineFilter);
            }
            // Reached only through a break. It turns the numeric ID into its resource name for the
            // message, and the NullPointerException thrown next is caught just below, logged, and
            // null is returned.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityF5OptMultiplyBinding", throwable);
            return null;
        }
    }
}
