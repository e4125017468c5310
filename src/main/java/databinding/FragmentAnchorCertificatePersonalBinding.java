package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import windinfo.android.brimelin.R;

/**
 * View binding of layout/fragment_anchor_certificate_personal.xml: the personal form's fields, picture slots and next button.
 */
public final class FragmentAnchorCertificatePersonalBinding implements ViewBinding {
    private final View rootView;
    public final EditText etName;
    public final EditText etId;
    public final View layoutIdFront;
    public final ImageView ivIdFront;
    public final View layoutIdBack;
    public final ImageView ivIdBack;
    public final View layoutBusinessCard;
    public final ImageView ivBusinessCard;
    public final EditText etEmail;
    public final View btnNext;

    private FragmentAnchorCertificatePersonalBinding(View rootView) {
        this.rootView = rootView;
        etName = rootView.findViewById(R.id.etName);
        etId = rootView.findViewById(R.id.etId);
        layoutIdFront = rootView.findViewById(R.id.layoutIdFront);
        ivIdFront = rootView.findViewById(R.id.ivIdFront);
        layoutIdBack = rootView.findViewById(R.id.layoutIdBack);
        ivIdBack = rootView.findViewById(R.id.ivIdBack);
        layoutBusinessCard = rootView.findViewById(R.id.layoutBusinessCard);
        ivBusinessCard = rootView.findViewById(R.id.ivBusinessCard);
        etEmail = rootView.findViewById(R.id.etEmail);
        btnNext = rootView.findViewById(R.id.btnNext);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentAnchorCertificatePersonalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAnchorCertificatePersonalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_anchor_certificate_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAnchorCertificatePersonalBinding(root);
    }
}
