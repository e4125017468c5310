package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/text_big_emoji.xml.
 * A big emoji sent on its own.
 */
public final class TextBigEmojiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView emojiIv;

    private TextBigEmojiBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView emojiIv) {
        this.rootView = rootView;
        this.emojiIv = emojiIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBigEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBigEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_big_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextBigEmojiBinding bind(@NonNull View rootView) {
        ImageView emojiIv = ViewBindings.findChildViewById(rootView, R.id.emojiIv);
        if (emojiIv == null) {
            throw new NullPointerException("Missing required view in text_big_emoji");
        }
        return new TextBigEmojiBinding((FrameLayout) rootView, emojiIv);
    }
}
