package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the limit-up tracker's head (the limit_head_view of fragment_limit_up_seize.xml),
 * which FragmentLimitUpSeizeBinding binds as a nested binding; no view inside it is looked up.
 */
public final class LimitHeadBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LimitHeadBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LimitHeadBinding bind(@NonNull View rootView) {
        return new LimitHeadBinding(rootView);
    }
}
