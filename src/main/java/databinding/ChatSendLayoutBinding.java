package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_send_layout.xml (the plus / send end of the chat input bar).
 */
public final class ChatSendLayoutBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final ImageView plusBtn;

    @NonNull
    public final TextView sendBtn;

    private ChatSendLayoutBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout,
            @NonNull ImageView plusBtn, @NonNull TextView sendBtn) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
        this.plusBtn = plusBtn;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatSendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_send_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatSendLayoutBinding bind(@NonNull View rootView) {
        ImageView plusBtn = ViewBindings.findChildViewById(rootView, R.id.plusBtn);
        TextView sendBtn = ViewBindings.findChildViewById(rootView, R.id.sendBtn);
        if (plusBtn == null || sendBtn == null) {
            throw new NullPointerException("Missing required view in chat_send_layout");
        }
        MotionLayout motionLayout = (MotionLayout) rootView;
        return new ChatSendLayoutBinding(motionLayout, motionLayout, plusBtn, sendBtn);
    }
}
