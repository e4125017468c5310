package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/fragment_anchor_certificate_company.xml: the institution form's fields, picture slots and next button.
 */
public final class FragmentAnchorCertificateCompanyBinding implements ViewBinding {
    private final View rootView;
    public final EditText etCompanyName;
    public final EditText etCompanyNum;
    public final View businessLicenseBtn;
    public final ImageView businessLicenseImg;
    public final ImageView exampleBusinessLicenseIv;
    public final View authorizationBtn;
    public final ImageView authorizationImg;
    public final ImageView exampleAuthorizeIv;
    public final EditText etEmail;
    public final View nextStepBtn;

    private FragmentAnchorCertificateCompanyBinding(View rootView) {
        this.rootView = rootView;
        etCompanyName = rootView.findViewById(R.id.etCompanyName);
        etCompanyNum = rootView.findViewById(R.id.etCompanyNum);
        businessLicenseBtn = rootView.findViewById(R.id.businessLicenseBtn);
        businessLicenseImg = rootView.findViewById(R.id.businessLicenseImg);
        exampleBusinessLicenseIv = rootView.findViewById(R.id.exampleBusinessLicenseIv);
        authorizationBtn = rootView.findViewById(R.id.authorizationBtn);
        authorizationImg = rootView.findViewById(R.id.authorizationImg);
        exampleAuthorizeIv = rootView.findViewById(R.id.exampleAuthorizeIv);
        etEmail = rootView.findViewById(R.id.etEmail);
        nextStepBtn = rootView.findViewById(R.id.nextStepBtn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAnchorCertificateCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAnchorCertificateCompanyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_anchor_certificate_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAnchorCertificateCompanyBinding(root);
    }
}
