package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import windinfo.android.brimelin.R;
import wind.wm.widget.infolist.WMInfoList;

/**
 * View binding of layout/wm_chat_group_info.xml (the group info page): the member strip (its
 * entry row with the title, and the member grid) above the info rows.
 */
public final class ChatGroupInfoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final LinearLayout memberGroup;
    @NonNull
    public final LinearLayout memberEntry;
    @NonNull
    public final TextView memberTitle;
    @NonNull
    public final RecyclerView memberRecyclerView;
    @NonNull
    public final WMInfoList infoList;

    private ChatGroupInfoBinding(@NonNull ScrollView rootView, @NonNull LinearLayout memberGroup,
            @NonNull LinearLayout memberEntry, @NonNull TextView memberTitle,
            @NonNull RecyclerView memberRecyclerView, @NonNull WMInfoList infoList) {
        this.rootView = rootView;
        this.memberGroup = memberGroup;
        this.memberEntry = memberEntry;
        this.memberTitle = memberTitle;
        this.memberRecyclerView = memberRecyclerView;
        this.infoList = infoList;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatGroupInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_chat_group_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatGroupInfoBinding bind(@NonNull View rootView) {
        LinearLayout memberGroup = ViewBindings.findChildViewById(rootView, R.id.memberGroup);
        LinearLayout memberEntry = ViewBindings.findChildViewById(rootView, R.id.memberEntry);
        TextView memberTitle = ViewBindings.findChildViewById(rootView, R.id.memberTitle);
        RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, R.id.memberRecyclerView);
        WMInfoList infoList = ViewBindings.findChildViewById(rootView, R.id.infoList);
        if (memberGroup == null || memberEntry == null || memberTitle == null || memberRecyclerView == null
                || infoList == null) {
            throw new NullPointerException("Missing required view in wm_chat_group_info");
        }
        return new ChatGroupInfoBinding((ScrollView) rootView, memberGroup, memberEntry, memberTitle,
                memberRecyclerView, infoList);
    }
}
