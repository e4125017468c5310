package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.wm.widget.infolist.WMInfoList;

/**
 * View binding of layout/activity_user_info.xml.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final WMInfoList infoList;

    private ActivityUserInfoBinding(@NonNull ScrollView rootView, @NonNull WMInfoList infoList) {
        this.rootView = rootView;
        this.infoList = infoList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        WMInfoList infoList = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.infoList);
        if (infoList == null) {
            throw new NullPointerException("Missing required view with ID: infoList");
        }
        return new ActivityUserInfoBinding((ScrollView) rootView, infoList);
    }
}
