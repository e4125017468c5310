package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_add_label.xml: the label page of a contact.
 */
public final class ChatSendSource implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout selectedLabelLayout;

    @NonNull
    public final LinearLayout allLabelLayout;

    private ChatSendSource(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.selectedLabelLayout = rootView.findViewById(R.id.selectedLabelLayout);
        this.allLabelLayout = rootView.findViewById(R.id.allLabelLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatSendSource inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatSendSource inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_add_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSendSource((LinearLayout) root);
    }
}
