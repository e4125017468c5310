package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.view.settingitem.SettingsItem;

/**
 * View binding of layout/activity_user_info_list.xml.
 */
public final class ActivityUserInfoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingsItem infoListItem;

    @NonNull
    public final SettingsItem checkCollectItem;

    private ActivityUserInfoListBinding(@NonNull LinearLayout rootView, @NonNull SettingsItem infoListItem,
            @NonNull SettingsItem checkCollectItem) {
        this.rootView = rootView;
        this.infoListItem = infoListItem;
        this.checkCollectItem = checkCollectItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_user_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoListBinding bind(@NonNull View rootView) {
        SettingsItem infoListItem = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.infoListItem);
        if (infoListItem == null) {
            throw new NullPointerException("Missing required view with ID: infoListItem");
        }
        SettingsItem checkCollectItem = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.checkCollectItem);
        if (checkCollectItem == null) {
            throw new NullPointerException("Missing required view with ID: checkCollectItem");
        }
        return new ActivityUserInfoListBinding((LinearLayout) rootView, infoListItem, checkCollectItem);
    }
}
