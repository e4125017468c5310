package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * Binding of The forward pop-up (popup_forward_message): target, note, send and cancel.
 */
public final class PopupForwardMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final WMAvatarView avatar;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final EditText msgEt;

    @NonNull
    public final TextView sendBtn2;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView sendBtn;

    private PopupForwardMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull WMAvatarView avatar, @NonNull TextView nameTv, @NonNull EditText msgEt, @NonNull TextView sendBtn2, @NonNull TextView cancelBtn, @NonNull TextView sendBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.avatar = avatar;
        this.nameTv = nameTv;
        this.msgEt = msgEt;
        this.sendBtn2 = sendBtn2;
        this.cancelBtn = cancelBtn;
        this.sendBtn = sendBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupForwardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_forward_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static PopupForwardMessageBinding bind(@NonNull View rootView) {
        ImageView closeBtn = rootView.findViewById(R.id.closeBtn);
        if (closeBtn == null) {
            throw new NullPointerException("Missing required view with ID: closeBtn");
        }
        WMAvatarView avatar = rootView.findViewById(R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: avatar");
        }
        TextView nameTv = rootView.findViewById(R.id.nameTv);
        if (nameTv == null) {
            throw new NullPointerException("Missing required view with ID: nameTv");
        }
        EditText msgEt = rootView.findViewById(R.id.msgEt);
        if (msgEt == null) {
            throw new NullPointerException("Missing required view with ID: msgEt");
        }
        TextView sendBtn2 = rootView.findViewById(R.id.sendBtn2);
        if (sendBtn2 == null) {
            throw new NullPointerException("Missing required view with ID: sendBtn2");
        }
        TextView cancelBtn = rootView.findViewById(R.id.cancelBtn);
        if (cancelBtn == null) {
            throw new NullPointerException("Missing required view with ID: cancelBtn");
        }
        TextView sendBtn = rootView.findViewById(R.id.sendBtn);
        if (sendBtn == null) {
            throw new NullPointerException("Missing required view with ID: sendBtn");
        }
        return new PopupForwardMessageBinding((LinearLayout) rootView, closeBtn, avatar, nameTv, msgEt, sendBtn2, cancelBtn, sendBtn);
    }
}
