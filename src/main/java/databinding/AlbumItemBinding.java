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
import androidx.viewbinding.ViewBindings;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/album_item.xml (a picture or video of the album in the file list).
 */
public final class AlbumItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView pic;
    /** The picture under the name the album file picker binds it by. */
    @NonNull
    public final ImageView picIv;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final ImageView selectIb;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView sizeTv;
    @NonNull
    public final TextView durationTv;

    private AlbumItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView pic, @NonNull ImageView videoIcon, @NonNull ImageView selectIb, @NonNull TextView nameTv, @NonNull TextView sizeTv, @NonNull TextView durationTv) {
        this.rootView = rootView;
        this.pic = pic;
        this.picIv = pic;
        this.videoIcon = videoIcon;
        this.selectIb = selectIb;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
        this.durationTv = durationTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.album_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumItemBinding bind(@NonNull View rootView) {
        ImageView pic = ViewBindings.findChildViewById(rootView, R.id.pic);
        if (pic == null) {
            throw new NullPointerException("Missing required view with ID: pic");
        }
        ImageView videoIcon = ViewBindings.findChildViewById(rootView, R.id.videoIcon);
        if (videoIcon == null) {
            throw new NullPointerException("Missing required view with ID: videoIcon");
        }
        ImageView selectIb = ViewBindings.findChildViewById(rootView, R.id.selectIb);
        if (selectIb == null) {
            throw new NullPointerException("Missing required view with ID: selectIb");
        }
        TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        TextView sizeTv = ViewBindings.findChildViewById(rootView, R.id.sizeTv);
        if (sizeTv == null) {
            throw new NullPointerException("Missing required view with ID: sizeTv");
        }
        TextView durationTv = ViewBindings.findChildViewById(rootView, R.id.durationTv);
        if (durationTv == null) {
            throw new NullPointerException("Missing required view with ID: durationTv");
        }
        return new AlbumItemBinding((FrameLayout) rootView, pic, videoIcon, selectIb, nameTv, sizeTv, durationTv);
    }
}
