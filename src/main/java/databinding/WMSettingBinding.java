package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.iwind.chat.view.infoActionView.InfoActionView;

/**
 * View binding of layout/wm_setting.xml.
 */
public final class WMSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final InfoActionView list;

    private WMSettingBinding(@NonNull LinearLayout rootView, @NonNull InfoActionView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WMSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WMSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.wm_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WMSettingBinding bind(@NonNull View rootView) {
        InfoActionView list = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: list");
        }
        return new WMSettingBinding((LinearLayout) rootView, list);
    }
}
