package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_search_file_item.xml: a file message found by type.
 */
public final class FileItemBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView avatarIv;

    @NonNull
    public final TextView senderNameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final ImageView fileIconIv;

    @NonNull
    public final TextView fileNameTv;

    @NonNull
    public final TextView fileSizeTv;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView downloadedIv;

    private FileItemBinding2(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.avatarIv = rootView.findViewById(R.id.avatarIv);
        this.senderNameTv = rootView.findViewById(R.id.senderNameTv);
        this.timeTv = rootView.findViewById(R.id.timeTv);
        this.fileIconIv = rootView.findViewById(R.id.fileIconIv);
        this.fileNameTv = rootView.findViewById(R.id.fileNameTv);
        this.fileSizeTv = rootView.findViewById(R.id.fileSizeTv);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.downloadedIv = rootView.findViewById(R.id.downloadedIv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_search_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FileItemBinding2((LinearLayout) root);
    }
}
