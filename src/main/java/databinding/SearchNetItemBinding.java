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
 * View binding of layout/search_net_item.xml.
 */
public final class SearchNetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView groupIcon;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView jobTitleTv;

    @NonNull
    public final TextView emailTv;

    @NonNull
    public final LinearLayout groupInfoLayout;

    @NonNull
    public final TextView memberCountTv;

    @NonNull
    public final TextView maxMemberCountTv;

    @NonNull
    public final TextView actionTv;

    private SearchNetItemBinding(@NonNull LinearLayout rootView, @NonNull WMAvatarView groupIcon, @NonNull TextView nameTv, @NonNull TextView jobTitleTv, @NonNull TextView emailTv, @NonNull LinearLayout groupInfoLayout, @NonNull TextView memberCountTv, @NonNull TextView maxMemberCountTv, @NonNull TextView actionTv) {
        this.rootView = rootView;
        this.groupIcon = groupIcon;
        this.nameTv = nameTv;
        this.jobTitleTv = jobTitleTv;
        this.emailTv = emailTv;
        this.groupInfoLayout = groupInfoLayout;
        this.memberCountTv = memberCountTv;
        this.maxMemberCountTv = maxMemberCountTv;
        this.actionTv = actionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchNetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchNetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.search_net_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchNetItemBinding bind(@NonNull View rootView) {
        WMAvatarView groupIcon = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.groupIcon);
        if (groupIcon == null) {
            throw new NullPointerException("Missing required view with ID: groupIcon");
        }
        TextView nameTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        TextView jobTitleTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.jobTitleTv);
        if (jobTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: jobTitleTv");
        }
        TextView emailTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.emailTv);
        if (emailTv == null) {
            throw new NullPointerException("Missing required view with ID: emailTv");
        }
        LinearLayout groupInfoLayout = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.groupInfoLayout);
        if (groupInfoLayout == null) {
            throw new NullPointerException("Missing required view with ID: groupInfoLayout");
        }
        TextView memberCountTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.memberCountTv);
        if (memberCountTv == null) {
            throw new NullPointerException("Missing required view with ID: memberCountTv");
        }
        TextView maxMemberCountTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.maxMemberCountTv);
        if (maxMemberCountTv == null) {
            throw new NullPointerException("Missing required view with ID: maxMemberCountTv");
        }
        TextView actionTv = ViewBindings.findChildViewById(rootView, windinfo.android.brimelin.R.id.actionTv);
        if (actionTv == null) {
            throw new NullPointerException("Missing required view with ID: actionTv");
        }
        return new SearchNetItemBinding((LinearLayout) rootView, groupIcon, nameTv, jobTitleTv, emailTv, groupInfoLayout, memberCountTv, maxMemberCountTv, actionTv);
    }
}
