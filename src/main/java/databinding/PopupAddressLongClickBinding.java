package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/popup_address_long_click.xml.
 */
public final class PopupAddressLongClickBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView actionView;

    private PopupAddressLongClickBinding(@NonNull FrameLayout rootView, @NonNull TextView actionView) {
        this.rootView = rootView;
        this.actionView = actionView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAddressLongClickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_address_long_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAddressLongClickBinding bind(@NonNull View rootView) {
        return new PopupAddressLongClickBinding((FrameLayout) rootView, rootView.findViewById(R.id.actionView));
    }
}
