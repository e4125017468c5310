package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_bond_lgfv_registration_detail.xml: its root, the frame (fl)
 * that the LGFV detail screens put their fragment in.
 */
public final class ActivityBondLgfvRegistrationDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityBondLgfvRegistrationDetailBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBondLgfvRegistrationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBondLgfvRegistrationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_bond_lgfv_registration_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBondLgfvRegistrationDetailBinding bind(@NonNull View rootView) {
        return new ActivityBondLgfvRegistrationDetailBinding((FrameLayout) rootView);
    }
}
