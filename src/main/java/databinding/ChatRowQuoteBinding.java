package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_row_quote.xml.
 * The quoted message under a chat bubble (its picture mark and text).
 */
public final class ChatRowQuoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView quoteIv;

    @NonNull
    public final AppCompatTextView quoteTv;

    private ChatRowQuoteBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView quoteIv,
            @NonNull AppCompatTextView quoteTv) {
        this.rootView = rootView;
        this.quoteIv = quoteIv;
        this.quoteTv = quoteTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowQuoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowQuoteBinding bind(@NonNull View rootView) {
        ImageView quoteIv = ViewBindings.findChildViewById(rootView, R.id.quoteIv);
        AppCompatTextView quoteTv = ViewBindings.findChildViewById(rootView, R.id.quoteTv);
        if (quoteIv == null
                || quoteTv == null) {
            throw new NullPointerException("Missing required view in chat_row_quote");
        }
        return new ChatRowQuoteBinding((LinearLayout) rootView, quoteIv, quoteTv);
    }
}
