/*
 * Binds the f5_daily_briefing_view layout. inflate creates the tree, adds it to a parent if asked,
 * and calls bind. bind resolves a content container, a text view, an image and an indicator view
 * by ID. The RelativeLayout root fills two fields, rootLayout and dailyBriefingLayout. Each method
 * catches every throwable, logs it through the shared Logger and returns null.
 */
package f5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmetix.log.log1.Logger;

/**
 * View binding for the f5_daily_briefing_view layout.
 */
public final class F5DailyBriefingViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RelativeLayout dailyBriefingLayout;

    @NonNull
    public final TextView dailyBriefingContent;

    @NonNull
    public final ImageView dailyBriefingImage;

    @NonNull
    public final View dailyBriefingIndicator;

    /**
     * Expects relativeLayout and relativeLayout1 to be the same root object when called from bind;
     * a different caller could pass two different layouts, and the fields would then diverge.
     */
    public F5DailyBriefingViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout relativeLayout1, @NonNull TextView textView, @NonNull ImageView imageView,
            @NonNull View view) {
        this.rootLayout = relativeLayout;
        this.contentContainer = linearLayout;
        this.dailyBriefingLayout = relativeLayout1;
        this.dailyBriefingContent = textView;
        this.dailyBriefingImage = imageView;
        this.dailyBriefingIndicator = view;
    }

    /**
     * Returns the root as RelativeLayout; getRoot goes through this method.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        try {
            return rootLayout;
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5DailyBriefingViewBinding", throwable);
            return null;
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        try {
            return getRootLayout();
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5DailyBriefingViewBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static F5DailyBriefingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        try {
            // attachToRoot stays false so the parent contributes only layout params; attaching
            // happens below and needs a non-null parent when requested.
            View root = inflater.inflate(res.LayoutIds.f5_daily_briefing_view, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5DailyBriefingViewBinding", throwable);
            return null;
        }
    }

    @NonNull
    public static F5DailyBriefingViewBinding bind(@NonNull View rootView) {
        try {
            // The cast of the root is done after content_container resolves. A root that is not a
            // RelativeLayout therefore fails with ClassCastException only once that first lookup
            // has succeeded, and the catch converts it to null.
            int id;
            missingId: {
                id = res.IdRes2.content_container;
                LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                if (contentContainer == null) {
                    break missingId;
                }
                // The root view doubles as the daily briefing layout.
                RelativeLayout dailyBriefingLayout = (RelativeLayout) rootView;
                // Later lookups still search from rootView, which is the same object as
                // dailyBriefingLayout.
                id = res.IdRes2.daily_briefing_content;
                TextView dailyBriefingContent = ViewBindings.findChildViewById(rootView, id);
                if (dailyBriefingContent == null) {
                    break missingId;
                }
                id = res.IdRes2.daily_briefing_image;
                ImageView dailyBriefingImage = ViewBindings.findChildViewById(rootView, id);
                if (dailyBriefingImage == null) {
                    break missingId;
                }
                id = res.IdRes2.daily_briefing_indicator;
                // The indicator is typed as plain View, so any view type carrying this ID is
                // accepted and no cast can fail on it.
                View dailyBriefingIndicator = ViewBindings.findChildViewById(rootView, id);
                if (dailyBriefingIndicator == null) {
                    break missingId;
                }
                // rootLayout and dailyBriefingLayout receive the same instance, so changes made
                // through either field act on one view.
                return new F5DailyBriefingViewBinding((RelativeLayout) rootView, contentContainer, dailyBriefingLayout, dailyBriefingContent, dailyBriefingImage, dailyBriefingIndicator);
            }
            // Reached only after a break; id holds the first ID that was not found, and the
            // NullPointerException built from its name is caught and logged, and null is returned.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } catch (Throwable throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.databinding.F5DailyBriefingViewBinding", throwable);
            return null;
        }
    }
}
