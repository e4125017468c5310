package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.wm.activity.chat.view.RecallTextView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/custom_recall_row.xml.
 * The "message recalled" notice with its re-edit button.
 */
public final class CustomRecallRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRecallTip;

    @NonNull
    public final RecallTextView tvReEdit;

    private CustomRecallRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvRecallTip,
            @NonNull RecallTextView tvReEdit) {
        this.rootView = rootView;
        this.tvRecallTip = tvRecallTip;
        this.tvReEdit = tvReEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomRecallRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomRecallRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_recall_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomRecallRowBinding bind(@NonNull View rootView) {
        TextView tvRecallTip = ViewBindings.findChildViewById(rootView, R.id.tvRecallTip);
        RecallTextView tvReEdit = ViewBindings.findChildViewById(rootView, R.id.tvReEdit);
        if (tvRecallTip == null
                || tvReEdit == null) {
            throw new NullPointerException("Missing required view in custom_recall_row");
        }
        return new CustomRecallRowBinding((LinearLayout) rootView, tvRecallTip, tvReEdit);
    }
}
