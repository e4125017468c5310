package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_row_image.xml.
 * A picture message's preview.
 */
public final class ChatRowImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView thumbImage;

    private ChatRowImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView thumbImage) {
        this.rootView = rootView;
        this.thumbImage = thumbImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowImageBinding bind(@NonNull View rootView) {
        ImageView thumbImage = ViewBindings.findChildViewById(rootView, R.id.thumbImage);
        if (thumbImage == null) {
            throw new NullPointerException("Missing required view in chat_row_image");
        }
        return new ChatRowImageBinding((ConstraintLayout) rootView, thumbImage);
    }
}
