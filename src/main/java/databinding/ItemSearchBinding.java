package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import wind.wm.widget.WMAvatarView;

/**
 * View binding of layout/item_search.xml.
 */
public final class ItemSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView avatarIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView descTv;

    private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull WMAvatarView avatarIv, @NonNull TextView nameTv, @NonNull TextView timeTv, @NonNull TextView descTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.nameTv = nameTv;
        this.timeTv = timeTv;
        this.descTv = descTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View rootView) {
        WMAvatarView avatarIv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.avatarIv);
        if (avatarIv == null) {
            throw new NullPointerException("Missing required view with ID: avatarIv");
        }
        TextView nameTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        TextView timeTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.timeTv);
        if (timeTv == null) {
            throw new NullPointerException("Missing required view with ID: timeTv");
        }
        TextView descTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.descTv);
        if (descTv == null) {
            throw new NullPointerException("Missing required view with ID: descTv");
        }
        return new ItemSearchBinding((LinearLayout) rootView, avatarIv, nameTv, timeTv, descTv);
    }
}
