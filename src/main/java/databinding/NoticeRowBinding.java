package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/notice_row.xml.
 * A centred notice row; the notice text is contentView (also named tvNotice and messageText).
 */
public final class NoticeRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final FrameLayout container;

    /** The same view as {@link #contentView}. */
    @NonNull
    public final TextView tvNotice;

    /** The same view as {@link #contentView}. */
    @NonNull
    public final TextView messageText;

    private NoticeRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hintView,
            @NonNull TextView contentView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.hintView = hintView;
        this.contentView = contentView;
        this.container = container;
        this.tvNotice = contentView;
        this.messageText = contentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notice_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeRowBinding bind(@NonNull View rootView) {
        TextView hintView = ViewBindings.findChildViewById(rootView, R.id.hintView);
        TextView contentView = ViewBindings.findChildViewById(rootView, R.id.contentView);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (hintView == null
                || contentView == null
                || container == null) {
            throw new NullPointerException("Missing required view in notice_row");
        }
        return new NoticeRowBinding((LinearLayout) rootView, hintView, contentView, container);
    }
}
