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
 * View binding of layout/base_row.xml.
 */
public final class BaseRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView newHint;

    @NonNull
    public final FrameLayout container;

    private BaseRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView time,
            @NonNull TextView newHint,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.time = time;
        this.newHint = newHint;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseRowBinding bind(@NonNull View rootView) {
        TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
        TextView newHint = ViewBindings.findChildViewById(rootView, R.id.newHint);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (time == null
                || newHint == null
                || container == null) {
            throw new NullPointerException("Missing required view in base_row");
        }
        return new BaseRowBinding((LinearLayout) rootView, time, newHint, container);
    }
}
