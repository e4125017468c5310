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
 * View binding of layout/system_message_item.xml.
 */
public final class SystemMessageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView avatar;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView messageType;

    @NonNull
    public final TextView messageContent;

    @NonNull
    public final TextView messageTime;

    @NonNull
    public final TextView actionButton;

    private SystemMessageItemBinding(@NonNull LinearLayout rootView, @NonNull WMAvatarView avatar, @NonNull TextView groupName, @NonNull TextView messageType, @NonNull TextView messageContent, @NonNull TextView messageTime, @NonNull TextView actionButton) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.groupName = groupName;
        this.messageType = messageType;
        this.messageContent = messageContent;
        this.messageTime = messageTime;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.system_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SystemMessageItemBinding bind(@NonNull View rootView) {
        return new SystemMessageItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.avatar),
                rootView.findViewById(R.id.groupName),
                rootView.findViewById(R.id.messageType),
                rootView.findViewById(R.id.messageContent),
                rootView.findViewById(R.id.messageTime),
                rootView.findViewById(R.id.actionButton));
    }
}
