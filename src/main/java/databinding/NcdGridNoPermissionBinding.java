package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/ncd_grid_no_permission.xml: the NCD offer grid's no-permission line (the layout's root).
 */
public final class NcdGridNoPermissionBinding implements ViewBinding {
    @NonNull
    public final TextView permissionView;

    private NcdGridNoPermissionBinding(@NonNull TextView permissionView) {
        this.permissionView = permissionView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return permissionView;
    }

    @NonNull
    public static NcdGridNoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        TextView root = (TextView) inflater.inflate(windinfo.android.brimelin.R.layout.ncd_grid_no_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NcdGridNoPermissionBinding(root);
    }
}
