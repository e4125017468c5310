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

import wind.wm.widget.WMNavigationBar;

/**
 * View binding of layout/wm_base_activity.xml.
 */
public final class WmBaseActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMNavigationBar navigationBar;

    @NonNull
    public final FrameLayout mainLayout;

    private WmBaseActivityBinding(@NonNull LinearLayout rootView, @NonNull WMNavigationBar navigationBar,
            @NonNull FrameLayout mainLayout) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.mainLayout = mainLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmBaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WmBaseActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.wm_base_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WmBaseActivityBinding bind(@NonNull View rootView) {
        WMNavigationBar navigationBar = ViewBindings.findChildViewById(rootView,
                windinfo.android.brimelin.R.id.navigationBar);
        FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.main_layout);
        if (navigationBar == null || mainLayout == null) {
            throw new NullPointerException("Missing required view in wm_base_activity: "
                    + (navigationBar == null ? "navigationBar" : "main_layout"));
        }
        return new WmBaseActivityBinding((LinearLayout) rootView, navigationBar, mainLayout);
    }
}
