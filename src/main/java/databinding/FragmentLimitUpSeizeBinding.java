/*
 * Holds typed references to a LinearLayout-rooted screen: a filter view, a fragment container, a
 * tab layout and a nested binding for an included header. inflate reads the layout without
 * attaching it, optionally adds it to a parent, then hands the root to bind. bind looks the
 * children up in a fixed order, stops at the first one absent and reports it by resource name.
 * Each method logs any throwable under this class's tag before rethrowing it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;
import windinfo.android.bussiness.limitupseizeup.view.LimitUpFilterView;
import windinfo.android.bussiness.limitupseizeup.view.TitleTabLayout;

public final class FragmentLimitUpSeizeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LimitUpFilterView bottomFilter;

    @NonNull
    public final FrameLayout fragContainer;

    /**
     * Not a view but the LimitHeadBinding that bind builds from the view found under
     * limit_head_view.
     */
    @NonNull
    public final LimitHeadBinding limitHeadView;

    @NonNull
    public final TitleTabLayout tabLayout;

    public FragmentLimitUpSeizeBinding(@NonNull LinearLayout rootView,
            @NonNull LimitUpFilterView bottomFilter, @NonNull FrameLayout fragContainer,
            @NonNull LimitHeadBinding limitHeadView, @NonNull TitleTabLayout tabLayout) {
        this.rootView = rootView;
        this.bottomFilter = bottomFilter;
        this.fragContainer = fragContainer;
        this.limitHeadView = limitHeadView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        try {
            return rootView;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.FragmentLimitUpSeizeBinding", e);
            throw e;
        }
    }

    @NonNull
    public static FragmentLimitUpSeizeBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            return inflate(inflater, null, false);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.FragmentLimitUpSeizeBinding", e);
            throw e;
        }
    }

    @NonNull
    public static FragmentLimitUpSeizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // attachToRoot false keeps the returned view the layout's root. Passing parent still
            // lets the inflater build layout params against that parent.
            View root = inflater.inflate(LayoutRes2.fragment_limit_up_seize, parent, false);
            // Requires a non-null parent when true; otherwise addView fails with an exception that
            // is logged and rethrown.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.FragmentLimitUpSeizeBinding", e);
            throw e;
        }
    }

    @NonNull
    public static FragmentLimitUpSeizeBinding bind(@NonNull View rootView) {
        try {
            // Set before each lookup, so after a break it names the view that was not found.
            int id;
            missingId: {
                // Lookups run in this order. If both bottom_filter and tab_layout are missing,
                // only bottom_filter is reported, because the block exits at the first null.
                id = ViewIds.bottom_filter;
                LimitUpFilterView bottomFilter = (LimitUpFilterView) ViewBindings.findChildViewById(rootView, id);
                if (bottomFilter == null) {
                    break missingId;
                }

                id = ViewIds.frag_container;
                FrameLayout fragContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (fragContainer == null) {
                    break missingId;
                }

                id = ViewIds.limit_head_view;
                // Fetched as a plain View because only the binding built from it is stored, not
                // the view itself.
                View limitHeadView = ViewBindings.findChildViewById(rootView, id);
                if (limitHeadView == null) {
                    break missingId;
                }
                // The header is bound before tab_layout is checked, so a failure from this call
                // surfaces first, and this catch logs it too.
                LimitHeadBinding binding_limitHeadView = LimitHeadBinding.bind(limitHeadView);

                id = ViewIds.tab_layout;
                TitleTabLayout tabLayout = (TitleTabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabLayout == null) {
                    break missingId;
                }

                // The root must be a LinearLayout. A failed cast is logged by the catch and rethrown,
                // like a missing view.
                return new FragmentLimitUpSeizeBinding((LinearLayout) rootView, bottomFilter, fragContainer,
                        binding_limitHeadView, tabLayout);
            }
            // Reached only through a break. The exception is logged below and rethrown to the caller.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.main.databinding.FragmentLimitUpSeizeBinding", e);
            throw e;
        }
    }
}
