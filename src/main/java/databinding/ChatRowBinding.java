package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.wm.widget.WMAvatarView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_row.xml.
 * The frame of a chat message row: select mark, avatar, name, bubble container, resend button,
 * progress and the quote area (replyLayout, also named quoteInclude).
 */
public final class ChatRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView selectIv;

    @NonNull
    public final WMAvatarView avatarIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView resendIv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ChatRowQuoteBinding replyLayout;

    @NonNull
    public final ChatRowContentBinding content;

    /** The same view as {@link #replyLayout}. */
    @NonNull
    public final ChatRowQuoteBinding quoteInclude;

    private ChatRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView selectIv,
            @NonNull WMAvatarView avatarIv,
            @NonNull TextView nameTv,
            @NonNull FrameLayout container,
            @NonNull ImageView resendIv,
            @NonNull ProgressBar progressBar,
            @NonNull ChatRowQuoteBinding replyLayout,
            @NonNull ChatRowContentBinding content) {
        this.rootView = rootView;
        this.selectIv = selectIv;
        this.avatarIv = avatarIv;
        this.nameTv = nameTv;
        this.container = container;
        this.resendIv = resendIv;
        this.progressBar = progressBar;
        this.replyLayout = replyLayout;
        this.content = content;
        this.quoteInclude = replyLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowBinding bind(@NonNull View rootView) {
        ImageView selectIv = ViewBindings.findChildViewById(rootView, R.id.selectIv);
        WMAvatarView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatarIv);
        TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        ImageView resendIv = ViewBindings.findChildViewById(rootView, R.id.resendIv);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        View replyLayoutView = ViewBindings.findChildViewById(rootView, R.id.replyLayout);
        ChatRowQuoteBinding replyLayout = replyLayoutView == null ? null : ChatRowQuoteBinding.bind(replyLayoutView);
        View contentView = ViewBindings.findChildViewById(rootView, R.id.content);
        ChatRowContentBinding content = contentView == null ? null : ChatRowContentBinding.bind(contentView);
        if (selectIv == null
                || avatarIv == null
                || nameTv == null
                || container == null
                || resendIv == null
                || progressBar == null
                || replyLayout == null
                || content == null) {
            throw new NullPointerException("Missing required view in chat_row");
        }
        return new ChatRowBinding((ConstraintLayout) rootView, selectIv, avatarIv, nameTv, container, resendIv, progressBar, replyLayout, content);
    }
}
