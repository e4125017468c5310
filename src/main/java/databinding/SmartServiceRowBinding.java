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
 * View binding of layout/smart_service_row.xml.
 * A smart service answer in a text bubble.
 */
public final class SmartServiceRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bubble;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View footer;

    private SmartServiceRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bubble,
            @NonNull TextView messageText,
            @NonNull View footer) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.messageText = messageText;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartServiceRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartServiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_service_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmartServiceRowBinding bind(@NonNull View rootView) {
        View bubble = ViewBindings.findChildViewById(rootView, R.id.bubble);
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
        View footer = ViewBindings.findChildViewById(rootView, R.id.footer);
        if (bubble == null
                || messageText == null
                || footer == null) {
            throw new NullPointerException("Missing required view in smart_service_row");
        }
        return new SmartServiceRowBinding((ConstraintLayout) rootView, bubble, messageText, footer);
    }
}
