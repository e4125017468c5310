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

import wind.wm.widget.WMAvatarView;

/**
 * View binding of layout/item_group_member.xml (one row of a chat group's member page).
 */
public final class ItemGroupMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View topLine;

    @NonNull
    public final ImageView checkBox;

    @NonNull
    public final WMAvatarView headIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView roleTv;

    @NonNull
    public final TextView signatureTv;

    @NonNull
    public final View divider;

    @NonNull
    public final View bottomLine;

    private ItemGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull View topLine, @NonNull ImageView checkBox,
            @NonNull WMAvatarView headIv, @NonNull TextView nameTv, @NonNull TextView roleTv,
            @NonNull TextView signatureTv, @NonNull View divider, @NonNull View bottomLine) {
        this.rootView = rootView;
        this.topLine = topLine;
        this.checkBox = checkBox;
        this.headIv = headIv;
        this.nameTv = nameTv;
        this.roleTv = roleTv;
        this.signatureTv = signatureTv;
        this.divider = divider;
        this.bottomLine = bottomLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.item_group_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupMemberBinding bind(@NonNull View rootView) {
        View topLine = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.topLine);
        ImageView checkBox = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.checkBox);
        WMAvatarView headIv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.headIv);
        TextView nameTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.nameTv);
        TextView roleTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.roleTv);
        TextView signatureTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.signatureTv);
        View divider = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.divider);
        View bottomLine = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.bottomLine);
        if (topLine == null || checkBox == null || headIv == null || nameTv == null || roleTv == null
                || signatureTv == null || divider == null || bottomLine == null) {
            throw new NullPointerException("Missing required view in item_group_member");
        }
        return new ItemGroupMemberBinding((LinearLayout) rootView, topLine, checkBox, headIv, nameTv, roleTv,
                signatureTv, divider, bottomLine);
    }
}
