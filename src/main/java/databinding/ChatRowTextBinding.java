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

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_row_text.xml.
 * A text message in its bubble.
 */
public final class ChatRowTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bubbleLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View bottomAnchor;

    private ChatRowTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bubbleLayout,
            @NonNull TextView contentText,
            @NonNull View bottomAnchor) {
        this.rootView = rootView;
        this.bubbleLayout = bubbleLayout;
        this.contentText = contentText;
        this.bottomAnchor = bottomAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowTextBinding bind(@NonNull View rootView) {
        View bubbleLayout = ViewBindings.findChildViewById(rootView, R.id.bubbleLayout);
        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentText);
        View bottomAnchor = ViewBindings.findChildViewById(rootView, R.id.bottomAnchor);
        if (bubbleLayout == null
                || contentText == null
                || bottomAnchor == null) {
            throw new NullPointerException("Missing required view in chat_row_text");
        }
        return new ChatRowTextBinding((ConstraintLayout) rootView, bubbleLayout, contentText, bottomAnchor);
    }
}
