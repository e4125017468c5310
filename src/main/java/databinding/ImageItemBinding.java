package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_search_image_item.xml: a picture or video message found by type.
 */
public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView thumbIv;

    @NonNull
    public final TextView videoTv;

    private ImageItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.thumbIv = rootView.findViewById(R.id.thumbIv);
        this.videoTv = rootView.findViewById(R.id.videoTv);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_search_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ImageItemBinding((FrameLayout) root);
    }
}
