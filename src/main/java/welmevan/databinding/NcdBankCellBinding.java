package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * Binds an issuer row of the NCD offer grid: a FrameLayout root with the issuer's name, tv_issuer.
 */
public final class NcdBankCellBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvIssuer;

    private NcdBankCellBinding(@NonNull FrameLayout rootView, @NonNull TextView tvIssuer) {
        this.rootView = rootView;
        this.tvIssuer = tvIssuer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NcdBankCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ncd_bank_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static NcdBankCellBinding bind(@NonNull View rootView) {
        TextView tvIssuer = ViewBindings.findChildViewById(rootView, R.id.tv_issuer);
        if (tvIssuer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_issuer)));
        }
        return new NcdBankCellBinding((FrameLayout) rootView, tvIssuer);
    }
}
