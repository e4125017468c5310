package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/activity_fund_size_change_details.xml: the fund size changes screen: its back button over the container of its page (frag_container).
 */
public final class ActivityFundSizeChangeDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backButton;

    private ActivityFundSizeChangeDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton) {
        this.rootView = rootView;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFundSizeChangeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFundSizeChangeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_fund_size_change_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFundSizeChangeDetailsBinding bind(@NonNull View rootView) {
        TextView backButton = rootView.findViewById(windinfo.android.brimelin.R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: backButton");
        }
        return new ActivityFundSizeChangeDetailsBinding((LinearLayout) rootView, backButton);
    }
}
