package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/file_item.xml (a file of the file list).
 */
public final class FileItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView selectIb;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView sizeTv;
    /** The same views under the names the message file picker binds them by. */
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView fileSizeText;

    private FileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectIb, @NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull TextView sizeTv) {
        this.rootView = rootView;
        this.selectIb = selectIb;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
        this.checkBox = selectIb;
        this.fileIcon = iconIv;
        this.nameText = nameTv;
        this.fileSizeText = sizeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FileItemBinding bind(@NonNull View rootView) {
        ImageView selectIb = ViewBindings.findChildViewById(rootView, R.id.selectIb);
        if (selectIb == null) {
            throw new NullPointerException("Missing required view with ID: selectIb");
        }
        ImageView iconIv = ViewBindings.findChildViewById(rootView, R.id.iconIv);
        if (iconIv == null) {
            throw new NullPointerException("Missing required view with ID: iconIv");
        }
        TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        TextView sizeTv = ViewBindings.findChildViewById(rootView, R.id.sizeTv);
        if (sizeTv == null) {
            throw new NullPointerException("Missing required view with ID: sizeTv");
        }
        return new FileItemBinding((LinearLayout) rootView, selectIb, iconIv, nameTv, sizeTv);
    }
}
