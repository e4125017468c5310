package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/text_item.xml.
 * A text in a forwarded record: c the text, b a big emoji shown in its place.
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView c;

    @NonNull
    public final ImageView b;

    private TextItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView c,
            @NonNull ImageView b) {
        this.rootView = rootView;
        this.c = c;
        this.b = b;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        TextView c = ViewBindings.findChildViewById(rootView, R.id.c);
        ImageView b = ViewBindings.findChildViewById(rootView, R.id.b);
        if (c == null
                || b == null) {
            throw new NullPointerException("Missing required view in text_item");
        }
        return new TextItemBinding((FrameLayout) rootView, c, b);
    }
}
