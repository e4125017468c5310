package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/video_row.xml.
 * A video message: preview, duration and transfer progress.
 */
public final class VideoRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final Group groupProgress;

    @NonNull
    public final ProgressBar progressBar;

    private VideoRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivThumb,
            @NonNull TextView tvDuration,
            @NonNull Group groupProgress,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.tvDuration = tvDuration;
        this.groupProgress = groupProgress;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoRowBinding bind(@NonNull View rootView) {
        ImageView ivThumb = ViewBindings.findChildViewById(rootView, R.id.ivThumb);
        TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
        Group groupProgress = ViewBindings.findChildViewById(rootView, R.id.groupProgress);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (ivThumb == null
                || tvDuration == null
                || groupProgress == null
                || progressBar == null) {
            throw new NullPointerException("Missing required view in video_row");
        }
        return new VideoRowBinding((ConstraintLayout) rootView, ivThumb, tvDuration, groupProgress, progressBar);
    }
}
