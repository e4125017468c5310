package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/bond_f5_sh_fix_trade_detail_item.xml, one deal of the Shanghai fixed
 * income platform: time, trade type, yield, full price, net price and volume.
 */
public final class BondShFixTradeDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTradeType;
    @NonNull
    public final TextView tvYield;
    @NonNull
    public final TextView tvFullPrice;
    @NonNull
    public final TextView tvNetPrice;
    @NonNull
    public final TextView tvVolume;

    private BondShFixTradeDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTime = rootView.findViewById(windinfo.android.brimelin.R.id.tvTime);
        this.tvTradeType = rootView.findViewById(windinfo.android.brimelin.R.id.tvTradeType);
        this.tvYield = rootView.findViewById(windinfo.android.brimelin.R.id.tvYield);
        this.tvFullPrice = rootView.findViewById(windinfo.android.brimelin.R.id.tvFullPrice);
        this.tvNetPrice = rootView.findViewById(windinfo.android.brimelin.R.id.tvNetPrice);
        this.tvVolume = rootView.findViewById(windinfo.android.brimelin.R.id.tvVolume);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BondShFixTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(windinfo.android.brimelin.R.layout.bond_f5_sh_fix_trade_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BondShFixTradeDetailBinding(root);
    }
}
