package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import wind.wm.widget.WMAvatarView;
import windinfo.android.brimelin.R;

/**
 * View binding of layout/system_message_confirm.xml.
 */
public final class SystemMessageConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WMAvatarView avatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvValidate;

    @NonNull
    public final EditText etValidate;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final Button btnRefuse;

    private SystemMessageConfirmBinding(@NonNull LinearLayout rootView, @NonNull WMAvatarView avatar, @NonNull TextView tvName, @NonNull TextView tvContent, @NonNull TextView tvValidate, @NonNull EditText etValidate, @NonNull Button btnAgree, @NonNull Button btnRefuse) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvName = tvName;
        this.tvContent = tvContent;
        this.tvValidate = tvValidate;
        this.etValidate = etValidate;
        this.btnAgree = btnAgree;
        this.btnRefuse = btnRefuse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemMessageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemMessageConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.system_message_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SystemMessageConfirmBinding bind(@NonNull View rootView) {
        return new SystemMessageConfirmBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.avatar),
                rootView.findViewById(R.id.tvName),
                rootView.findViewById(R.id.tvContent),
                rootView.findViewById(R.id.tvValidate),
                rootView.findViewById(R.id.etValidate),
                rootView.findViewById(R.id.btnAgree),
                rootView.findViewById(R.id.btnRefuse));
    }
}
