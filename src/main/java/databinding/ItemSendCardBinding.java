package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * Binding of One contact row of the card and new chat lists (item_send_card): the letter header, the divider (also dividerView), the check mark (also selectIv), avatar and name.
 */
public final class ItemSendCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final FrameLayout letterLayout;

    @NonNull
    public final View letterBg;

    @NonNull
    public final TextView letterTv;

    @NonNull
    public final View divider;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView checkView;

    @NonNull
    public final ImageView selectIv;

    @NonNull
    public final WMAvatarView avatarView;

    @NonNull
    public final TextView nameTv;

    private ItemSendCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout, @NonNull FrameLayout letterLayout, @NonNull View letterBg, @NonNull TextView letterTv, @NonNull View divider, @NonNull View dividerView, @NonNull ImageView checkView, @NonNull ImageView selectIv, @NonNull WMAvatarView avatarView, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.letterLayout = letterLayout;
        this.letterBg = letterBg;
        this.letterTv = letterTv;
        this.divider = divider;
        this.dividerView = dividerView;
        this.checkView = checkView;
        this.selectIv = selectIv;
        this.avatarView = avatarView;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSendCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSendCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_send_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static ItemSendCardBinding bind(@NonNull View rootView) {
        ConstraintLayout itemLayout = rootView.findViewById(R.id.itemLayout);
        if (itemLayout == null) {
            throw new NullPointerException("Missing required view with ID: itemLayout");
        }
        FrameLayout letterLayout = rootView.findViewById(R.id.letterLayout);
        if (letterLayout == null) {
            throw new NullPointerException("Missing required view with ID: letterLayout");
        }
        View letterBg = rootView.findViewById(R.id.letterBg);
        if (letterBg == null) {
            throw new NullPointerException("Missing required view with ID: letterBg");
        }
        TextView letterTv = rootView.findViewById(R.id.letterTv);
        if (letterTv == null) {
            throw new NullPointerException("Missing required view with ID: letterTv");
        }
        View divider = rootView.findViewById(R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: divider");
        }
        View dividerView = divider;
        ImageView checkView = rootView.findViewById(R.id.checkView);
        if (checkView == null) {
            throw new NullPointerException("Missing required view with ID: checkView");
        }
        ImageView selectIv = checkView;
        WMAvatarView avatarView = rootView.findViewById(R.id.avatarView);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: avatarView");
        }
        TextView nameTv = rootView.findViewById(R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        return new ItemSendCardBinding((ConstraintLayout) rootView, itemLayout, letterLayout, letterBg, letterTv, divider, dividerView, checkView, selectIv, avatarView, nameTv);
    }
}
