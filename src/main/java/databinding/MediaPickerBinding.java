package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/media_picker.xml.
 */
public final class MediaPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout navigationBar;

    @NonNull
    public final TextView back;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView arrow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView previewButton;

    @NonNull
    public final CheckBox originalCheckBox;

    @NonNull
    public final TextView totalSize;

    @NonNull
    public final TextView sendButton;

    private MediaPickerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.navigationBar = rootView.findViewById(R.id.navigationBar);
        this.back = rootView.findViewById(R.id.back);
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.title = rootView.findViewById(R.id.title);
        this.arrow = rootView.findViewById(R.id.arrow);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.previewButton = rootView.findViewById(R.id.previewButton);
        this.originalCheckBox = rootView.findViewById(R.id.originalCheckBox);
        this.totalSize = rootView.findViewById(R.id.totalSize);
        this.sendButton = rootView.findViewById(R.id.sendButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPickerBinding bind(@NonNull View rootView) {
        return new MediaPickerBinding((LinearLayout) rootView);
    }
}
