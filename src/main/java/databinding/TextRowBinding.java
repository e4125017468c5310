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
 * View binding of layout/text_row.xml.
 * A text bubble (used for messages this version cannot show).
 */
public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bubbleBg;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View footer;

    private TextRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bubbleBg,
            @NonNull TextView contentText,
            @NonNull View footer) {
        this.rootView = rootView;
        this.bubbleBg = bubbleBg;
        this.contentText = contentText;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        View bubbleBg = ViewBindings.findChildViewById(rootView, R.id.bubbleBg);
        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentText);
        View footer = ViewBindings.findChildViewById(rootView, R.id.footer);
        if (bubbleBg == null
                || contentText == null
                || footer == null) {
            throw new NullPointerException("Missing required view in text_row");
        }
        return new TextRowBinding((ConstraintLayout) rootView, bubbleBg, contentText, footer);
    }
}
