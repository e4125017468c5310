package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/url_row.xml.
 * A link message: title, summary and icon.
 */
public final class UrlRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View leftSpacer;

    @NonNull
    public final LinearLayout bubbleBg;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View rightSpacer;

    private UrlRowBinding(@NonNull LinearLayout rootView,
            @NonNull View leftSpacer,
            @NonNull LinearLayout bubbleBg,
            @NonNull TextView titleText,
            @NonNull TextView contentText,
            @NonNull ImageView icon,
            @NonNull View rightSpacer) {
        this.rootView = rootView;
        this.leftSpacer = leftSpacer;
        this.bubbleBg = bubbleBg;
        this.titleText = titleText;
        this.contentText = contentText;
        this.icon = icon;
        this.rightSpacer = rightSpacer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UrlRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UrlRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.url_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UrlRowBinding bind(@NonNull View rootView) {
        View leftSpacer = ViewBindings.findChildViewById(rootView, R.id.leftSpacer);
        LinearLayout bubbleBg = ViewBindings.findChildViewById(rootView, R.id.bubbleBg);
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentText);
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        View rightSpacer = ViewBindings.findChildViewById(rootView, R.id.rightSpacer);
        if (leftSpacer == null
                || bubbleBg == null
                || titleText == null
                || contentText == null
                || icon == null
                || rightSpacer == null) {
            throw new NullPointerException("Missing required view in url_row");
        }
        return new UrlRowBinding((LinearLayout) rootView, leftSpacer, bubbleBg, titleText, contentText, icon, rightSpacer);
    }
}
