package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/certificate.xml: the anchor information page's rows, banner, note and submit button.
 */
public final class CertificateBinding implements ViewBinding {
    private final View rootView;
    public final com.selmetix.lib.pui.TitleBar titleBar;
    public final LinearLayout layoutAuthStatus;
    public final ImageView ivAuthStatus;
    public final TextView tvAuthStatus;
    public final View layoutLogo;
    public final ImageView ivLogo;
    public final View layoutName;
    public final TextView tvName;
    public final View layoutProfile;
    public final TextView tvProfileState;
    public final View layoutDetail;
    public final TextView tvDetailState;
    public final TextView tvTip;
    public final View btnSubmit;

    private CertificateBinding(View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.titleBar);
        layoutAuthStatus = rootView.findViewById(R.id.layoutAuthStatus);
        ivAuthStatus = rootView.findViewById(R.id.ivAuthStatus);
        tvAuthStatus = rootView.findViewById(R.id.tvAuthStatus);
        layoutLogo = rootView.findViewById(R.id.layoutLogo);
        ivLogo = rootView.findViewById(R.id.ivLogo);
        layoutName = rootView.findViewById(R.id.layoutName);
        tvName = rootView.findViewById(R.id.tvName);
        layoutProfile = rootView.findViewById(R.id.layoutProfile);
        tvProfileState = rootView.findViewById(R.id.tvProfileState);
        layoutDetail = rootView.findViewById(R.id.layoutDetail);
        tvDetailState = rootView.findViewById(R.id.tvDetailState);
        tvTip = rootView.findViewById(R.id.tvTip);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CertificateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CertificateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.certificate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CertificateBinding(root);
    }
}
