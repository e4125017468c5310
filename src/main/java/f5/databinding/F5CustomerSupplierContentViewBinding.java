/*
 * Binds the f5_customer_supplier_content_view layout, whose root is an F5LiveLinearLayout holding
 * a filter container, a pie chart and an empty-state text. inflate creates and optionally attaches
 * the tree, then bind locates the three children by ID and wraps them with the root. Unlike some
 * sibling bindings there is no single-argument inflate, so callers always state the parent and the
 * attach choice. Any throwable is logged through the shared Logger and yields null.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.f5.base.weight.F5LiveLinearLayout;
import com.selmetix.log.log1.Logger;

import ui.chart.charts.PieChart;
import ui.wui.weight.FilterContainerView;

/**
 * View binding for the f5_customer_supplier_content_view layout.
 */
public final class F5CustomerSupplierContentViewBinding implements ViewBinding {
    @NonNull
    public final F5LiveLinearLayout rootLayout;

    @NonNull
    public final FilterContainerView filterView;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final TextView emptyView;

    /**
     * Argument order follows the field order; each parameter has a distinct type, so a swap would
     * fail to compile.
     */
    public F5CustomerSupplierContentViewBinding(@NonNull F5LiveLinearLayout f5LiveLinearLayout,
            @NonNull FilterContainerView filterContainerView, @NonNull PieChart pieChart, @NonNull TextView textView) {
        this.rootLayout = f5LiveLinearLayout;
        this.filterView = filterContainerView;
        this.pieChart = pieChart;
        this.emptyView = textView;
    }

    /**
     * Returns the root as F5LiveLinearLayout, so callers can reach that class's own methods
     * without a cast.
     */
    @NonNull
    public F5LiveLinearLayout getRootLayout() {
        try {
            return rootLayout;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5CustomerSupplierContentViewBinding", throwable);
            return null;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        try {
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5CustomerSupplierContentViewBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static F5CustomerSupplierContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // The parent, which may be null, supplies only layout params here; attaching is left
            // to the addView below, which requires a non-null parent when attachToParent is true.
            View root = inflater.inflate(res.LayoutIds.f5_customer_supplier_content_view, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5CustomerSupplierContentViewBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static F5CustomerSupplierContentViewBinding bind(@NonNull View rootView) {
        try {
            // Lookups run in the order filter_view, pie_chart, tv_empty, and id tracks the current
            // one, so a break reports the first view that was not found.
            int id;
            missingId: {
                id = res.IdRes2.filter_view;
                FilterContainerView filterView = ViewBindings.findChildViewById(rootView, id);
                if (filterView == null) {
                    break missingId;
                }
                id = res.IdRes2.pie_chart;
                PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
                if (pieChart == null) {
                    break missingId;
                }
                id = res.IdRes2.tv_empty;
                TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView == null) {
                    break missingId;
                }
                // The root must be an F5LiveLinearLayout; if it is not, the ClassCastException is
                // caught and the method returns null.
                return new F5CustomerSupplierContentViewBinding((F5LiveLinearLayout) rootView, filterView, pieChart, emptyView);
            }
            // Converts the failing ID to its resource name for the message; the
            // NullPointerException thrown next is caught below and becomes a null return.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5CustomerSupplierContentViewBinding", throwable);
            return null;
        }
    }
}
