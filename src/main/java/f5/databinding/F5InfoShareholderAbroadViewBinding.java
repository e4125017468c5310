/*
 * View binding for the shareholder-abroad layout: a LinearLayout root holding a detail TextView,
 * an F5LiveLinearLayout content container and a LinearLayout title container. inflate builds the
 * view tree and hands it to bind. bind looks up the three children one after another and builds
 * the binding only when every one is found. Any failure on these paths, such as a missing child or
 * a root that is not a LinearLayout, is logged through Logger, and the method returns null instead
 * of throwing.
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

import com.selmetix.f5.base.weight.F5LiveLinearLayout;
import com.selmetix.log.log1.Logger;

import res.IdRes2;
import res.LayoutIds;

public final class F5InfoShareholderAbroadViewBinding implements ViewBinding {
    /**
     * The layout root, which getRootLayout and getRoot return.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView infoChangeDetail;

    @NonNull
    public final F5LiveLinearLayout infoContentContainer;

    @NonNull
    public final LinearLayout infoTitleContainer;

    /**
     * Only stores the four views. Finding them is bind's job.
     */
    public F5InfoShareholderAbroadViewBinding(@NonNull LinearLayout rootView, @NonNull TextView infoChangeDetail,
                                              @NonNull F5LiveLinearLayout infoContentContainer,
                                              @NonNull LinearLayout infoTitleContainer) {
        this.rootView = rootView;
        this.infoChangeDetail = infoChangeDetail;
        this.infoContentContainer = infoContentContainer;
        this.infoTitleContainer = infoTitleContainer;
    }

    @NonNull
    public static F5InfoShareholderAbroadViewBinding bind(@NonNull View view) {
        try {
            // i always holds the ID of the child most recently looked up. When a lookup fails, the
            // code falls through with i still naming that child.
            int i = IdRes2.info_change_detail;
            TextView changeDetail = ViewBindings.findChildViewById(view, i);
            if (changeDetail != null) {
                i = IdRes2.info_content_container;
                F5LiveLinearLayout contentContainer = ViewBindings.findChildViewById(view, i);
                if (contentContainer != null) {
                    i = IdRes2.info_title_container;
                    LinearLayout titleContainer = ViewBindings.findChildViewById(view, i);
                    if (titleContainer != null) {
                        // The cast assumes the root is a LinearLayout. If it is not, the
                        // ClassCastException is logged and null is returned.
                        return new F5InfoShareholderAbroadViewBinding((LinearLayout) view, changeDetail,
                                contentContainer, titleContainer);
                    }
                }
            }
            // For example, if the content container is missing, i is still info_content_container
            // here, so the message names that ID and not the title container.
            String resourceName = view.getResources().getResourceName(i);
            // The exception is caught just below and only logged, so callers get null rather than
            // the exception.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoShareholderAbroadViewBinding", throwable);
        }
        return null;
    }

    @NonNull
    public static F5InfoShareholderAbroadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        try {
            // Always inflates with attachToParent false so that the parent's layout parameters are
            // applied but the view is not attached yet. Attaching happens explicitly below.
            View view = inflater.inflate(LayoutIds.f5_info_shareholder_abroad_view, parent, false);
            if (attachToParent) {
                // If attachToParent is true but parent is null, the resulting NullPointerException
                // is logged and inflate returns null.
                parent.addView(view);
            }
            return bind(view);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoShareholderAbroadViewBinding", throwable);
        }
        return null;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        try {
            return rootView;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoShareholderAbroadViewBinding", throwable);
        }
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        try {
            // Satisfies ViewBinding by returning the same LinearLayout that getRootLayout returns.
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5InfoShareholderAbroadViewBinding", throwable);
        }
        return null;
    }
}
