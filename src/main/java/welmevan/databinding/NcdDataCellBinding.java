package welmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.milerix.base.util.FlashLayout;

import windinfo.android.brimelin.R;

/**
 * Binds an offer cell of the NCD offer grid: a FlashLayout root (fl) with the coupon rate, its change
 * (icon and basis points), the yield spread and the full mark.
 */
public final class NcdDataCellBinding implements ViewBinding {
    @NonNull
    public final FlashLayout rootView;

    @NonNull
    public final FlashLayout fl;

    @NonNull
    public final TextView tvCouponRate;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final TextView tvChangeBp;

    @NonNull
    public final TextView tvYieldBp;

    @NonNull
    public final TextView tvFull;

    private NcdDataCellBinding(@NonNull FlashLayout rootView, @NonNull FlashLayout fl, @NonNull TextView tvCouponRate, @NonNull ImageView ivChange, @NonNull TextView tvChangeBp, @NonNull TextView tvYieldBp, @NonNull TextView tvFull) {
        this.rootView = rootView;
        this.fl = fl;
        this.tvCouponRate = tvCouponRate;
        this.ivChange = ivChange;
        this.tvChangeBp = tvChangeBp;
        this.tvYieldBp = tvYieldBp;
        this.tvFull = tvFull;
    }

    @Override
    @NonNull
    public FlashLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NcdDataCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ncd_data_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    @NonNull
    public static NcdDataCellBinding bind(@NonNull View rootView) {
        TextView tvCouponRate = ViewBindings.findChildViewById(rootView, R.id.tv_coupon_rate);
        if (tvCouponRate == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_coupon_rate)));
        }
        ImageView ivChange = ViewBindings.findChildViewById(rootView, R.id.iv_change);
        if (ivChange == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.iv_change)));
        }
        TextView tvChangeBp = ViewBindings.findChildViewById(rootView, R.id.tv_change_bp);
        if (tvChangeBp == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_change_bp)));
        }
        TextView tvYieldBp = ViewBindings.findChildViewById(rootView, R.id.tv_yield_bp);
        if (tvYieldBp == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_yield_bp)));
        }
        TextView tvFull = ViewBindings.findChildViewById(rootView, R.id.tv_full);
        if (tvFull == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.tv_full)));
        }
        return new NcdDataCellBinding((FlashLayout) rootView, (FlashLayout) rootView, tvCouponRate, ivChange, tvChangeBp, tvYieldBp, tvFull);
    }
}
