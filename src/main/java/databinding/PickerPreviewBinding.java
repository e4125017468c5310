package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/picker_preview.xml.
 */
public final class PickerPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView editButton;

    @NonNull
    public final TextView confirmButton;

    private PickerPreviewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.indexText = rootView.findViewById(R.id.indexText);
        this.editButton = rootView.findViewById(R.id.editButton);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.picker_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerPreviewBinding bind(@NonNull View rootView) {
        return new PickerPreviewBinding((FrameLayout) rootView);
    }
}
