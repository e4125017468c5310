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
import androidx.viewbinding.ViewBindings;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_group_file_item.xml (one group file).
 */
public final class WmGroupFileItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout monthLayout;
    @NonNull
    public final TextView monthTv;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView selectView;
    @NonNull
    public final ImageView fileIconIv;
    @NonNull
    public final TextView fileNameTv;
    @NonNull
    public final WMAvatarView avatarIv;
    @NonNull
    public final TextView ownerTv;
    @NonNull
    public final TextView fileSizeTv;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView downloadedFlag;

    private WmGroupFileItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout monthLayout, @NonNull TextView monthTv, @NonNull View divider, @NonNull ImageView selectView, @NonNull ImageView fileIconIv, @NonNull TextView fileNameTv, @NonNull WMAvatarView avatarIv, @NonNull TextView ownerTv, @NonNull TextView fileSizeTv, @NonNull TextView dateTv, @NonNull ProgressBar progressBar, @NonNull TextView downloadedFlag) {
        this.rootView = rootView;
        this.monthLayout = monthLayout;
        this.monthTv = monthTv;
        this.divider = divider;
        this.selectView = selectView;
        this.fileIconIv = fileIconIv;
        this.fileNameTv = fileNameTv;
        this.avatarIv = avatarIv;
        this.ownerTv = ownerTv;
        this.fileSizeTv = fileSizeTv;
        this.dateTv = dateTv;
        this.progressBar = progressBar;
        this.downloadedFlag = downloadedFlag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmGroupFileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WmGroupFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_group_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WmGroupFileItemBinding bind(@NonNull View rootView) {
        LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, R.id.monthLayout);
        if (monthLayout == null) {
            throw new NullPointerException("Missing required view with ID: monthLayout");
        }
        TextView monthTv = ViewBindings.findChildViewById(rootView, R.id.monthTv);
        if (monthTv == null) {
            throw new NullPointerException("Missing required view with ID: monthTv");
        }
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: divider");
        }
        ImageView selectView = ViewBindings.findChildViewById(rootView, R.id.selectView);
        if (selectView == null) {
            throw new NullPointerException("Missing required view with ID: selectView");
        }
        ImageView fileIconIv = ViewBindings.findChildViewById(rootView, R.id.fileIconIv);
        if (fileIconIv == null) {
            throw new NullPointerException("Missing required view with ID: fileIconIv");
        }
        TextView fileNameTv = ViewBindings.findChildViewById(rootView, R.id.fileNameTv);
        if (fileNameTv == null) {
            throw new NullPointerException("Missing required view with ID: fileNameTv");
        }
        WMAvatarView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatarIv);
        if (avatarIv == null) {
            throw new NullPointerException("Missing required view with ID: avatarIv");
        }
        TextView ownerTv = ViewBindings.findChildViewById(rootView, R.id.ownerTv);
        if (ownerTv == null) {
            throw new NullPointerException("Missing required view with ID: ownerTv");
        }
        TextView fileSizeTv = ViewBindings.findChildViewById(rootView, R.id.fileSizeTv);
        if (fileSizeTv == null) {
            throw new NullPointerException("Missing required view with ID: fileSizeTv");
        }
        TextView dateTv = ViewBindings.findChildViewById(rootView, R.id.dateTv);
        if (dateTv == null) {
            throw new NullPointerException("Missing required view with ID: dateTv");
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        TextView downloadedFlag = ViewBindings.findChildViewById(rootView, R.id.downloadedFlag);
        if (downloadedFlag == null) {
            throw new NullPointerException("Missing required view with ID: downloadedFlag");
        }
        return new WmGroupFileItemBinding((LinearLayout) rootView, monthLayout, monthTv, divider, selectView, fileIconIv, fileNameTv, avatarIv, ownerTv, fileSizeTv, dateTv, progressBar, downloadedFlag);
    }
}
