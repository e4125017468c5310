package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_new_friend_item.xml: a friend request of the new friends list.
 */
public final class FriendItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView avatar;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView actionTv;

    private FriendItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.avatar = rootView.findViewById(R.id.avatar);
        this.nameTv = rootView.findViewById(R.id.nameTv);
        this.contentTv = rootView.findViewById(R.id.contentTv);
        this.actionTv = rootView.findViewById(R.id.actionTv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_new_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FriendItemBinding((LinearLayout) root);
    }
}
