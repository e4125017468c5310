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
 * View binding of layout/voice_call_row.xml.
 * A voice call record in a text bubble.
 */
public final class VoiceCallRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View layoutContainer;

    @NonNull
    public final View viewTriangle;

    @NonNull
    public final TextView tvCallStatus;

    private VoiceCallRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull View layoutContainer,
            @NonNull View viewTriangle,
            @NonNull TextView tvCallStatus) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.viewTriangle = viewTriangle;
        this.tvCallStatus = tvCallStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceCallRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCallRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_call_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceCallRowBinding bind(@NonNull View rootView) {
        View layoutContainer = ViewBindings.findChildViewById(rootView, R.id.layoutContainer);
        View viewTriangle = ViewBindings.findChildViewById(rootView, R.id.viewTriangle);
        TextView tvCallStatus = ViewBindings.findChildViewById(rootView, R.id.tvCallStatus);
        if (layoutContainer == null
                || viewTriangle == null
                || tvCallStatus == null) {
            throw new NullPointerException("Missing required view in voice_call_row");
        }
        return new VoiceCallRowBinding((ConstraintLayout) rootView, layoutContainer, viewTriangle, tvCallStatus);
    }
}
