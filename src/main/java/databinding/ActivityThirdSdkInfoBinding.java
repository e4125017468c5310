package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.LayoutRes2;

/**
 * The views of the third-party SDK information page (layout activity_third_sdk_info): its root.
 */
public final class ActivityThirdSdkInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ActivityThirdSdkInfoBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityThirdSdkInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityThirdSdkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes2.activity_third_sdk_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityThirdSdkInfoBinding bind(@NonNull View rootView) {
        return new ActivityThirdSdkInfoBinding(rootView);
    }
}
