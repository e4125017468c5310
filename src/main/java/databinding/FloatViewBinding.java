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
 * Binding of The online service queue notice (float_view): the tip and the leave-queue button.
 */
public final class FloatViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView cancelButton;

    private FloatViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tipsText, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.tipsText = tipsText;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.float_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static FloatViewBinding bind(@NonNull View rootView) {
        TextView tipsText = rootView.findViewById(R.id.tipsText);
        if (tipsText == null) {
            throw new NullPointerException("Missing required view with ID: tipsText");
        }
        TextView cancelButton = rootView.findViewById(R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: cancelButton");
        }
        return new FloatViewBinding((LinearLayout) rootView, tipsText, cancelButton);
    }
}
