package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * Binding of The online service human-agent offer (manual_float_view): the notice and the button.
 */
public final class ManualFloatViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView button;

    private ManualFloatViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull TextView button) {
        this.rootView = rootView;
        this.textView = textView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManualFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManualFloatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.manual_float_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ManualFloatViewBinding bind(@NonNull View rootView) {
        TextView textView = rootView.findViewById(R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: textView");
        }
        TextView button = rootView.findViewById(R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: button");
        }
        return new ManualFloatViewBinding((LinearLayout) rootView, textView, button);
    }
}
