package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.wm.activity.chat.view.AudioRecorderButton;
import wind.wm.activity.chat.view.ChatInputEditText;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_primary_input.xml, a merge layout: its views go straight into the
 * parent (ChatPrimaryInput), which is the root.
 */
public final class ChatPrimaryInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView voiceBtn;

    @NonNull
    public final ChatInputEditText inputEdit;

    @NonNull
    public final AudioRecorderButton recordBtn;

    @NonNull
    public final TextView quoteText;

    @NonNull
    public final ImageView quoteClose;

    @NonNull
    public final Group quoteLayout;

    @NonNull
    public final ImageView emojiBtn;

    @NonNull
    public final ChatSendLayoutBinding sendLayout;

    @NonNull
    public final View disableMask;

    private ChatPrimaryInputBinding(@NonNull View rootView, @NonNull ImageView voiceBtn,
            @NonNull ChatInputEditText inputEdit, @NonNull AudioRecorderButton recordBtn,
            @NonNull TextView quoteText, @NonNull ImageView quoteClose, @NonNull Group quoteLayout,
            @NonNull ImageView emojiBtn, @NonNull ChatSendLayoutBinding sendLayout,
            @NonNull View disableMask) {
        this.rootView = rootView;
        this.voiceBtn = voiceBtn;
        this.inputEdit = inputEdit;
        this.recordBtn = recordBtn;
        this.quoteText = quoteText;
        this.quoteClose = quoteClose;
        this.quoteLayout = quoteLayout;
        this.emojiBtn = emojiBtn;
        this.sendLayout = sendLayout;
        this.disableMask = disableMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** A merge layout needs its parent; attachToParent is always true in effect. */
    @NonNull
    public static ChatPrimaryInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        inflater.inflate(R.layout.chat_primary_input, parent, true);
        return bind(parent);
    }

    @NonNull
    public static ChatPrimaryInputBinding bind(@NonNull View rootView) {
        ImageView voiceBtn = ViewBindings.findChildViewById(rootView, R.id.voiceBtn);
        ChatInputEditText inputEdit = ViewBindings.findChildViewById(rootView, R.id.inputEdit);
        AudioRecorderButton recordBtn = ViewBindings.findChildViewById(rootView, R.id.recordBtn);
        TextView quoteText = ViewBindings.findChildViewById(rootView, R.id.quoteText);
        ImageView quoteClose = ViewBindings.findChildViewById(rootView, R.id.quoteClose);
        Group quoteLayout = ViewBindings.findChildViewById(rootView, R.id.quoteLayout);
        ImageView emojiBtn = ViewBindings.findChildViewById(rootView, R.id.emojiBtn);
        View sendLayout = ViewBindings.findChildViewById(rootView, R.id.sendLayout);
        View disableMask = ViewBindings.findChildViewById(rootView, R.id.disableMask);
        if (voiceBtn == null || inputEdit == null || recordBtn == null || quoteText == null
                || quoteClose == null || quoteLayout == null || emojiBtn == null || sendLayout == null
                || disableMask == null) {
            throw new NullPointerException("Missing required view in chat_primary_input");
        }
        return new ChatPrimaryInputBinding(rootView, voiceBtn, inputEdit, recordBtn, quoteText, quoteClose,
                quoteLayout, emojiBtn, ChatSendLayoutBinding.bind(sendLayout), disableMask);
    }
}
