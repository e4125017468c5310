package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/bond_market_bbq_filter_option.xml: its root and the views txtFilterOptionLabel.
 */
public final class WelmeVanBbqFilterOptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtFilterOptionLabel;

    private WelmeVanBbqFilterOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView txtFilterOptionLabel) {
        this.rootView = rootView;
        this.txtFilterOptionLabel = txtFilterOptionLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelmeVanBbqFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelmeVanBbqFilterOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_market_bbq_filter_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelmeVanBbqFilterOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.txt_filter_option_label;
            TextView txtFilterOptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtFilterOptionLabel == null) {
                break missingId;
            }
            return new WelmeVanBbqFilterOptionBinding((FrameLayout) rootView, txtFilterOptionLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
