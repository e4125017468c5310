package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.wm.widget.WMAvatarView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_row_card.xml.
 * A card message (a contact or a shared group): avatar and name.
 */
public final class ChatRowCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View senderView;

    @NonNull
    public final View receiverView;

    @NonNull
    public final WMAvatarView iv;

    @NonNull
    public final TextView nameView;

    private ChatRowCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull View senderView,
            @NonNull View receiverView,
            @NonNull WMAvatarView iv,
            @NonNull TextView nameView) {
        this.rootView = rootView;
        this.senderView = senderView;
        this.receiverView = receiverView;
        this.iv = iv;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowCardBinding bind(@NonNull View rootView) {
        View senderView = ViewBindings.findChildViewById(rootView, R.id.senderView);
        View receiverView = ViewBindings.findChildViewById(rootView, R.id.receiverView);
        WMAvatarView iv = ViewBindings.findChildViewById(rootView, R.id.iv);
        TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameView);
        if (senderView == null
                || receiverView == null
                || iv == null
                || nameView == null) {
            throw new NullPointerException("Missing required view in chat_row_card");
        }
        return new ChatRowCardBinding((ConstraintLayout) rootView, senderView, receiverView, iv, nameView);
    }
}
