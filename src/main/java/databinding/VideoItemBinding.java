package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/video_item.xml.
 * A video in a forwarded record: c its preview, b its duration.
 */
public final class VideoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView c;

    @NonNull
    public final TextView b;

    private VideoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView c,
            @NonNull TextView b) {
        this.rootView = rootView;
        this.c = c;
        this.b = b;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View rootView) {
        ImageView c = ViewBindings.findChildViewById(rootView, R.id.c);
        TextView b = ViewBindings.findChildViewById(rootView, R.id.b);
        if (c == null
                || b == null) {
            throw new NullPointerException("Missing required view in video_item");
        }
        return new VideoItemBinding((ConstraintLayout) rootView, c, b);
    }
}
