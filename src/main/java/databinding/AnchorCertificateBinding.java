package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/anchor_certificate.xml: the anchor certificate form's title bar, review banner and type buttons.
 */
public final class AnchorCertificateBinding implements ViewBinding {
    private final View rootView;
    public final com.selmetix.lib.pui.TitleBar titleBar;
    public final LinearLayout llAuthStatus;
    public final ImageView ivAuthStatus;
    public final TextView tvAuthStatus;
    public final RadioButton rbPersonal;
    public final RadioButton rbCompany;

    private AnchorCertificateBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        llAuthStatus = rootView.findViewById(R.id.llAuthStatus);
        ivAuthStatus = rootView.findViewById(R.id.ivAuthStatus);
        tvAuthStatus = rootView.findViewById(R.id.tvAuthStatus);
        rbPersonal = rootView.findViewById(R.id.rbPersonal);
        rbCompany = rootView.findViewById(R.id.rbCompany);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AnchorCertificateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnchorCertificateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.anchor_certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AnchorCertificateBinding(root);
    }
}
