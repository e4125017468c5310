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
import wind.wm.widget.RatingStarBar;
import wind.wm.widget.WMAvatarView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_row_online_service.xml.
 * An online service notice, with the service's rating stars when the session asks for them.
 */
public final class ChatRowOnlineServiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final WMAvatarView avatarView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RatingStarBar ratingStarBar;

    private ChatRowOnlineServiceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView messageText,
            @NonNull LinearLayout ratingLayout,
            @NonNull WMAvatarView avatarView,
            @NonNull TextView nameText,
            @NonNull RatingStarBar ratingStarBar) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.ratingLayout = ratingLayout;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.ratingStarBar = ratingStarBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowOnlineServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowOnlineServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_online_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowOnlineServiceBinding bind(@NonNull View rootView) {
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
        LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, R.id.ratingLayout);
        WMAvatarView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatarView);
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
        RatingStarBar ratingStarBar = ViewBindings.findChildViewById(rootView, R.id.ratingStarBar);
        if (messageText == null
                || ratingLayout == null
                || avatarView == null
                || nameText == null
                || ratingStarBar == null) {
            throw new NullPointerException("Missing required view in chat_row_online_service");
        }
        return new ChatRowOnlineServiceBinding((LinearLayout) rootView, messageText, ratingLayout, avatarView, nameText, ratingStarBar);
    }
}
