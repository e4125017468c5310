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
 * View binding of layout/chat_row_multiple.xml.
 * A forwarded chat history: its title and the first lines.
 */
public final class ChatRowMultipleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View sentView;

    @NonNull
    public final View receivedView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    private ChatRowMultipleBinding(@NonNull ConstraintLayout rootView,
            @NonNull View sentView,
            @NonNull View receivedView,
            @NonNull TextView titleText,
            @NonNull TextView contentText) {
        this.rootView = rootView;
        this.sentView = sentView;
        this.receivedView = receivedView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowMultipleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowMultipleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_multiple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowMultipleBinding bind(@NonNull View rootView) {
        View sentView = ViewBindings.findChildViewById(rootView, R.id.sentView);
        View receivedView = ViewBindings.findChildViewById(rootView, R.id.receivedView);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentText);
        if (sentView == null
                || receivedView == null
                || titleText == null
                || contentText == null) {
            throw new NullPointerException("Missing required view in chat_row_multiple");
        }
        return new ChatRowMultipleBinding((ConstraintLayout) rootView, sentView, receivedView, titleText, contentText);
    }
}
