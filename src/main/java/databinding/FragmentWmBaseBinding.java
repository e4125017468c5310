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
 * View binding of layout/fragment_wm_base.xml.
 */
public final class FragmentWmBaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMNavigationBar navigationBar;

    @NonNull
    public final FrameLayout contentContainer;

    private FragmentWmBaseBinding(@NonNull LinearLayout rootView, @NonNull WMNavigationBar navigationBar,
            @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWmBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWmBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.fragment_wm_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWmBaseBinding bind(@NonNull View rootView) {
        WMNavigationBar navigationBar = ViewBindings.findChildViewById(rootView,
                windinfo.android.brimelin.R.id.navigationBar);
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.content_container);
        if (navigationBar == null || contentContainer == null) {
            throw new NullPointerException("Missing required view in fragment_wm_base: "
                    + (navigationBar == null ? "navigationBar" : "content_container"));
        }
        return new FragmentWmBaseBinding((LinearLayout) rootView, navigationBar, contentContainer);
    }
}
