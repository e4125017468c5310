package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_group_list_item.xml.
 */
public final class ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout letterLayout;

    @NonNull
    public final View letterBg;

    @NonNull
    public final TextView letterTv;

    @NonNull
    public final View divider;

    @NonNull
    public final WMAvatarView avatarIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView extraView;

    private ItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.letterLayout = rootView.findViewById(R.id.letterLayout);
        this.letterBg = rootView.findViewById(R.id.letterBg);
        this.letterTv = rootView.findViewById(R.id.letterTv);
        this.divider = rootView.findViewById(R.id.divider);
        this.avatarIv = rootView.findViewById(R.id.avatarIv);
        this.nameTv = rootView.findViewById(R.id.nameTv);
        this.extraView = rootView.findViewById(R.id.extraView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_group_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        return new ItemBinding((LinearLayout) rootView);
    }
}
