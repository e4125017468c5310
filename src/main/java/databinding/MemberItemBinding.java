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
 * View binding of layout/member_item.xml (one tile of a chat group's member list).
 */
public final class MemberItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView headIv;

    @NonNull
    public final TextView roleTv;

    @NonNull
    public final TextView nameTv;

    private MemberItemBinding(@NonNull LinearLayout rootView, @NonNull WMAvatarView headIv,
            @NonNull TextView roleTv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.headIv = headIv;
        this.roleTv = roleTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.member_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberItemBinding bind(@NonNull View rootView) {
        WMAvatarView headIv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.headIv);
        TextView roleTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.roleTv);
        TextView nameTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.nameTv);
        if (headIv == null || roleTv == null || nameTv == null) {
            throw new NullPointerException("Missing required view in member_item");
        }
        return new MemberItemBinding((LinearLayout) rootView, headIv, roleTv, nameTv);
    }
}
