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
 * View binding of layout/wm_hero_item.xml: a group of a hero type.
 */
public final class WmHeroItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView groupIcon;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView memberCountText;

    @NonNull
    public final TextView maxMemberCountText;

    @NonNull
    public final TextView applyButton;

    private WmHeroItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.groupIcon = rootView.findViewById(R.id.groupIcon);
        this.groupName = rootView.findViewById(R.id.groupName);
        this.memberCountText = rootView.findViewById(R.id.memberCountText);
        this.maxMemberCountText = rootView.findViewById(R.id.maxMemberCountText);
        this.applyButton = rootView.findViewById(R.id.applyButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WmHeroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_hero_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WmHeroItemBinding((LinearLayout) root);
    }
}
