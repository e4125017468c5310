package gx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/wm_chat_row_share_url.xml.
 */
public final class ChatRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View sendSpace;

    @NonNull
    public final View receiveSpace;

    @NonNull
    public final LinearLayout bubbleBg;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvKind;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ImageView ivIcon;

    private ChatRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.sendSpace = rootView.findViewById(R.id.sendSpace);
        this.receiveSpace = rootView.findViewById(R.id.receiveSpace);
        this.bubbleBg = rootView.findViewById(R.id.bubbleBg);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvKind = rootView.findViewById(R.id.tvKind);
        this.tvContent = rootView.findViewById(R.id.tvContent);
        this.ivIcon = rootView.findViewById(R.id.ivIcon);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wm_chat_row_share_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRowBinding bind(@NonNull View rootView) {
        return new ChatRowBinding((LinearLayout) rootView);
    }
}
