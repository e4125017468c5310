/*
 * Binds the activity_institutions_run_detail layout: a LinearLayout root that holds a
 * UIFixedScrollListView and three CommonFilterView filters. inflate creates the tree, adds it to a
 * parent only on request, and passes the root to bind. bind resolves each child by ID in a fixed
 * order and builds the binding from them. Any throwable in any method is logged through the shared
 * Logger and produces null instead of propagating.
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

import ui.UIFixedScrollListView;
import ui.filterview.view.CommonFilterView;

/**
 * View binding for the activity_institutions_run_detail layout.
 */
public final class ActivityInstitutionsRunDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final UIFixedScrollListView listView;

    @NonNull
    public final CommonFilterView orgTypeFilter;

    @NonNull
    public final CommonFilterView timeFilter;

    @NonNull
    public final CommonFilterView typeFilter;

    /**
     * Called by bind with views it has already resolved. The three CommonFilterView parameters
     * fill orgTypeFilter, timeFilter and typeFilter strictly in order, and the compiler cannot
     * catch a swap between them.
     */
    public ActivityInstitutionsRunDetailBinding(@NonNull LinearLayout linearLayout,
            @NonNull UIFixedScrollListView uiFixedScrollListView, @NonNull CommonFilterView commonFilterView1,
            @NonNull CommonFilterView commonFilterView2, @NonNull CommonFilterView commonFilterView3) {
        this.rootLayout = linearLayout;
        this.listView = uiFixedScrollListView;
        this.orgTypeFilter = commonFilterView1;
        this.timeFilter = commonFilterView2;
        this.typeFilter = commonFilterView3;
    }

    /**
     * Returns the root with its concrete type; getRoot relies on this method, so any change here
     * affects both accessors.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        try {
            return rootLayout;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityInstitutionsRunDetailBinding", throwable);
            return null;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        try {
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityInstitutionsRunDetailBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static ActivityInstitutionsRunDetailBinding inflate(@NonNull LayoutInflater inflater) {
        try {
            // Passes a null parent and no attach, leaving layout params to whichever container
            // later receives the root.
            return inflate(inflater, null, false);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityInstitutionsRunDetailBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static ActivityInstitutionsRunDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // attachToRoot is always false here; the add happens through addView only when
            // requested, and that path needs a non-null parent or it ends in the catch with a null
            // result.
            View root = inflater.inflate(res.LayoutIds.activity_institutions_run_detail, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityInstitutionsRunDetailBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static ActivityInstitutionsRunDetailBinding bind(@NonNull View rootView) {
        try {
            // id always names the last lookup attempted, so after a break it identifies the first
            // missing view. For example, if tv_time is absent, listview and tv_orgtype have
            // already resolved and the message reports tv_time.
            int id;
            missingId: {
                id = res.IdRes2.listview;
                UIFixedScrollListView listView = ViewBindings.findChildViewById(rootView, id);
                if (listView == null) {
                    break missingId;
                }
                // The tv_* IDs are assigned to CommonFilterView variables. The generic lookup
                // casts on assignment, so a view of another type under one of these IDs throws
                // ClassCastException, which is caught, and null is returned.
                id = res.IdRes2.tv_orgtype;
                CommonFilterView orgTypeFilter = ViewBindings.findChildViewById(rootView, id);
                if (orgTypeFilter == null) {
                    break missingId;
                }
                id = res.IdRes2.tv_time;
                CommonFilterView timeFilter = ViewBindings.findChildViewById(rootView, id);
                if (timeFilter == null) {
                    break missingId;
                }
                id = res.IdRes2.tv_type;
                CommonFilterView typeFilter = ViewBindings.findChildViewById(rootView, id);
                if (typeFilter == null) {
                    break missingId;
                }
                // Casting the root assumes the layout's top element is a LinearLayout; any other
                // type ends in the catch.
                return new ActivityInstitutionsRunDetailBinding((LinearLayout) rootView, listView, orgTypeFilter, timeFilter, typeFilter);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.ActivityInstitutionsRunDetailBinding", throwable);
            return null;
        }
    }
}
