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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/item_file.xml.
 * A file in a forwarded record: icon, name, size and the download progress.
 */
public final class ItemFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFileIcon;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final View viewProgressMask;

    @NonNull
    public final ProgressBar progressBar;

    private ItemFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivFileIcon,
            @NonNull TextView tvFileName,
            @NonNull TextView tvFileSize,
            @NonNull View viewProgressMask,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.ivFileIcon = ivFileIcon;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.viewProgressMask = viewProgressMask;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileBinding bind(@NonNull View rootView) {
        ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, R.id.ivFileIcon);
        TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tvFileName);
        TextView tvFileSize = ViewBindings.findChildViewById(rootView, R.id.tvFileSize);
        View viewProgressMask = ViewBindings.findChildViewById(rootView, R.id.viewProgressMask);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (ivFileIcon == null
                || tvFileName == null
                || tvFileSize == null
                || viewProgressMask == null
                || progressBar == null) {
            throw new NullPointerException("Missing required view in item_file");
        }
        return new ItemFileBinding((ConstraintLayout) rootView, ivFileIcon, tvFileName, tvFileSize, viewProgressMask, progressBar);
    }
}
