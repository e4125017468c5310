package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/picker_video.xml.
 */
public final class PickerVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView playButton;

    private PickerVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ImageView playButton) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.picker_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerVideoBinding bind(@NonNull View rootView) {
        return new PickerVideoBinding((FrameLayout) rootView, rootView.findViewById(R.id.videoView),
                rootView.findViewById(R.id.playButton));
    }
}
