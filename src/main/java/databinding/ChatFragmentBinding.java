package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/chat_fragment.xml.
 */
public final class ChatFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView unreadTip;

    @NonNull
    public final ConstraintLayout bottomLayout;

    private ChatFragmentBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ClassicsHeader refreshHeader, @NonNull RecyclerView list, @NonNull TextView unreadTip,
            @NonNull ConstraintLayout bottomLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.refreshHeader = refreshHeader;
        this.list = list;
        this.unreadTip = unreadTip;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatFragmentBinding bind(@NonNull View rootView) {
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
        ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, R.id.refreshHeader);
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        TextView unreadTip = ViewBindings.findChildViewById(rootView, R.id.unreadTip);
        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
        if (refreshLayout == null || refreshHeader == null || list == null || unreadTip == null
                || bottomLayout == null) {
            throw new NullPointerException("Missing required view in chat_fragment");
        }
        return new ChatFragmentBinding((FrameLayout) rootView, refreshLayout, refreshHeader, list, unreadTip, bottomLayout);
    }
}
