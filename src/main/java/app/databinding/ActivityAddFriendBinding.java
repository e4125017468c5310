package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.iwind.chat.view.infoActionView.InfoActionView;

/**
 * View binding of layout/activity_add_friend.xml (its action list is looked up by id).
 */
public final class ActivityAddFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final InfoActionView infoActionView;

    private ActivityAddFriendBinding(@NonNull LinearLayout rootView, @NonNull InfoActionView infoActionView) {
        this.rootView = rootView;
        this.infoActionView = infoActionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.activity_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddFriendBinding bind(@NonNull View rootView) {
        InfoActionView infoActionView = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.info_action_view);
        if (infoActionView == null) {
            throw new NullPointerException("Missing required view with ID: info_action_view");
        }
        return new ActivityAddFriendBinding((LinearLayout) rootView, infoActionView);
    }
}
