package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_group_file_right.xml (the group files page's bar buttons).
 */
public final class WmGroupFileRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView manageButton;
    @NonNull
    public final TextView selectLocalButton;

    private WmGroupFileRightBinding(@NonNull LinearLayout rootView, @NonNull TextView manageButton, @NonNull TextView selectLocalButton) {
        this.rootView = rootView;
        this.manageButton = manageButton;
        this.selectLocalButton = selectLocalButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmGroupFileRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WmGroupFileRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_group_file_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WmGroupFileRightBinding bind(@NonNull View rootView) {
        TextView manageButton = ViewBindings.findChildViewById(rootView, R.id.manageButton);
        if (manageButton == null) {
            throw new NullPointerException("Missing required view with ID: manageButton");
        }
        TextView selectLocalButton = ViewBindings.findChildViewById(rootView, R.id.selectLocalButton);
        if (selectLocalButton == null) {
            throw new NullPointerException("Missing required view with ID: selectLocalButton");
        }
        return new WmGroupFileRightBinding((LinearLayout) rootView, manageButton, selectLocalButton);
    }
}
