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
import androidx.viewbinding.ViewBindings;
import wind.wm.widget.WMAvatarView;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/container.xml.
 * One message of a forwarded record: sender avatar, name and time, and the content area (contentLayout holding
 * container, where the item puts its own view).
 */
public final class ContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView avatarIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    private ContainerBinding(@NonNull LinearLayout rootView,
            @NonNull WMAvatarView avatarIv,
            @NonNull TextView nameTv,
            @NonNull TextView timeTv,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.nameTv = nameTv;
        this.timeTv = timeTv;
        this.contentLayout = contentLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View rootView) {
        WMAvatarView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatarIv);
        TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
        TextView timeTv = ViewBindings.findChildViewById(rootView, R.id.timeTv);
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (avatarIv == null
                || nameTv == null
                || timeTv == null
                || contentLayout == null
                || container == null) {
            throw new NullPointerException("Missing required view in container");
        }
        return new ContainerBinding((LinearLayout) rootView, avatarIv, nameTv, timeTv, contentLayout, container);
    }
}
