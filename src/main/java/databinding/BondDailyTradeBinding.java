package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/bond_f5_daily_trade_item.xml: its root and the views tvTime, tvDealPrice, tvSource, tvDirection, tvPermission.
 */
public final class BondDailyTradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvDealPrice;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvDirection;

    @NonNull
    public final TextView tvPermission;

    private BondDailyTradeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull TextView tvDealPrice, @NonNull TextView tvSource, @NonNull TextView tvDirection, @NonNull TextView tvPermission) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvDealPrice = tvDealPrice;
        this.tvSource = tvSource;
        this.tvDirection = tvDirection;
        this.tvPermission = tvPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BondDailyTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BondDailyTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_daily_trade_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BondDailyTradeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = windinfo.android.brimelin.R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_deal_price;
            TextView tvDealPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDealPrice == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_source;
            TextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_direction;
            TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvDirection == null) {
                break missingId;
            }
            id = windinfo.android.brimelin.R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }
            return new BondDailyTradeBinding((LinearLayout) rootView, tvTime, tvDealPrice, tvSource, tvDirection, tvPermission);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
