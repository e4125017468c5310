/*
 * View binding for the valuation-analysis layout: a LinearLayout root holding two
 * StandardTrendChart views and a ToggleView. inflate creates the tree and passes it to bind. bind
 * resolves the three children by ID in a fixed order and builds the binding only if all are
 * present. On a missing child, a wrong root type or an attach failure, the error is logged through
 * Logger and null comes back.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;
import com.selmetix.view.toggleview.ToggleView;

import res.IdRes2;
import res.LayoutIds;
import ui.chart.charts.StandardTrendChart;

public final class F5InfoValuationAnalysisViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * First chart, found by chart_view1. chartView2 is the second chart, found by chart_view2.
     */
    @NonNull
    public final StandardTrendChart chartView1;

    @NonNull
    public final StandardTrendChart chartView2;

    @NonNull
    public final ToggleView viewToggleButton;

    /**
     * Only keeps references. All lookups happen in bind.
     */
    public F5InfoValuationAnalysisViewBinding(@NonNull LinearLayout rootView, @NonNull StandardTrendChart chartView1,
                                              @NonNull StandardTrendChart chartView2,
                                              @NonNull ToggleView viewToggleButton) {
        this.rootView = rootView;
        this.chartView1 = chartView1;
        this.chartView2 = chartView2;
        this.viewToggleButton = viewToggleButton;
    }

    @NonNull
    public static F5InfoValuationAnalysisViewBinding bind(@NonNull View view) {
        try {
            // i tracks the ID currently being looked up, so if a lookup fails, the error text
            // names the first child that was missing.
            int i = IdRes2.chart_view1;
            StandardTrendChart firstChart = ViewBindings.findChildViewById(view, i);
            if (firstChart != null) {
                i = IdRes2.chart_view2;
                // This is reached only when the first chart was found. A null here leaves i at
                // chart_view2.
                StandardTrendChart secondChart = ViewBindings.findChildViewById(view, i);
                if (secondChart != null) {
                    i = IdRes2.view_toggle_button;
                    ToggleView toggleButton = ViewBindings.findChildViewById(view, i);
                    if (toggleButton != null) {
                        // Casting the given view to LinearLayout requires the layout root to be
                        // that type. Otherwise the exception is logged and null is returned.
                        return new F5InfoValuationAnalysisViewBinding((LinearLayout) view, firstChart, secondChart,
                                toggleButton);
                    }
                }
            }
            // For example, a missing toggle button leaves i at view_toggle_button, and that
            // resource name ends up in the message.
            String resourceName = view.getResources().getResourceName(i);
            // The exception is caught by the handler below, so it is logged and the method returns
            // null.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoValuationAnalysisViewBinding", throwable);
        }
        return null;
    }

    @NonNull
    public static F5InfoValuationAnalysisViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Inflates without attaching so the parent only supplies layout parameters. The
            // optional addView call comes next.
            View view = inflater.inflate(LayoutIds.f5_info_valuation_analysis_view, parent, false);
            // With attachToParent true and a null parent, addView throws, and inflate logs the
            // error and returns null.
            if (attachToParent) {
                parent.addView(view);
            }
            return bind(view);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoValuationAnalysisViewBinding", throwable);
        }
        return null;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        try {
            return rootView;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoValuationAnalysisViewBinding", throwable);
        }
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        try {
            // Delegates to getRootLayout, so both getters give the same root.
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoValuationAnalysisViewBinding", throwable);
        }
        return null;
    }
}
