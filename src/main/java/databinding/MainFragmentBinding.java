package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/main_fragment.xml.
 */
public final class MainFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout netErrorLayout;

    @NonNull
    public final TextView netErrorTv;

    @NonNull
    public final TextView netSettingView;

    @NonNull
    public final FrameLayout fl;

    private MainFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout netErrorLayout, @NonNull TextView netErrorTv, @NonNull TextView netSettingView, @NonNull FrameLayout fl) {
        this.rootView = rootView;
        this.netErrorLayout = netErrorLayout;
        this.netErrorTv = netErrorTv;
        this.netSettingView = netSettingView;
        this.fl = fl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainFragmentBinding bind(@NonNull View rootView) {
        LinearLayout netErrorLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.netErrorLayout);
        if (netErrorLayout == null) {
            throw new NullPointerException("Missing required view with ID: netErrorLayout");
        }
        TextView netErrorTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.netErrorTv);
        if (netErrorTv == null) {
            throw new NullPointerException("Missing required view with ID: netErrorTv");
        }
        TextView netSettingView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.netSettingView);
        if (netSettingView == null) {
            throw new NullPointerException("Missing required view with ID: netSettingView");
        }
        FrameLayout fl = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.fl);
        if (fl == null) {
            throw new NullPointerException("Missing required view with ID: fl");
        }
        return new MainFragmentBinding((LinearLayout) rootView, netErrorLayout, netErrorTv, netSettingView, fl);
    }
}
