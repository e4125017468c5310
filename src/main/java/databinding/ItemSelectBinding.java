package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * Binding of One user or group row of the forward pages (item_select).
 */
public final class ItemSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final WMAvatarView userIv;

    @NonNull
    public final TextView nameTv;

    private ItemSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull WMAvatarView userIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.userIv = userIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ItemSelectBinding bind(@NonNull View rootView) {
        LinearLayout itemLayout = rootView.findViewById(R.id.itemLayout);
        if (itemLayout == null) {
            throw new NullPointerException("Missing required view with ID: itemLayout");
        }
        WMAvatarView userIv = rootView.findViewById(R.id.userIv);
        if (userIv == null) {
            throw new NullPointerException("Missing required view with ID: userIv");
        }
        TextView nameTv = rootView.findViewById(R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        return new ItemSelectBinding((LinearLayout) rootView, itemLayout, userIv, nameTv);
    }
}
