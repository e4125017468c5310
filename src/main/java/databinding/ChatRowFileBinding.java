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
 * View binding of layout/chat_row_file.xml.
 * A file message: icon, name, size and the transfer progress.
 */
public final class ChatRowFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View sendView;

    @NonNull
    public final View receiveView;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final Group progressGroup;

    @NonNull
    public final ProgressBar progressBar;

    private ChatRowFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull View sendView,
            @NonNull View receiveView,
            @NonNull ImageView fileIcon,
            @NonNull TextView fileName,
            @NonNull TextView fileSize,
            @NonNull Group progressGroup,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.sendView = sendView;
        this.receiveView = receiveView;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.progressGroup = progressGroup;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRowFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_row_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowFileBinding bind(@NonNull View rootView) {
        View sendView = ViewBindings.findChildViewById(rootView, R.id.sendView);
        View receiveView = ViewBindings.findChildViewById(rootView, R.id.receiveView);
        ImageView fileIcon = ViewBindings.findChildViewById(rootView, R.id.fileIcon);
        TextView fileName = ViewBindings.findChildViewById(rootView, R.id.fileName);
        TextView fileSize = ViewBindings.findChildViewById(rootView, R.id.fileSize);
        Group progressGroup = ViewBindings.findChildViewById(rootView, R.id.progressGroup);
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (sendView == null
                || receiveView == null
                || fileIcon == null
                || fileName == null
                || fileSize == null
                || progressGroup == null
                || progressBar == null) {
            throw new NullPointerException("Missing required view in chat_row_file");
        }
        return new ChatRowFileBinding((ConstraintLayout) rootView, sendView, receiveView, fileIcon, fileName, fileSize, progressGroup, progressBar);
    }
}
