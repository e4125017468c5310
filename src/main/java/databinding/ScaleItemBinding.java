package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * The views of one row of a fund manager's managed scale (layout scale_item): the date, then the
 * amount and the fund count of the whole and of each fund category.
 */
public final class ScaleItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvAllNum;
    @NonNull
    public final TextView tvStock;
    @NonNull
    public final TextView tvStockNum;
    @NonNull
    public final TextView tvBond;
    @NonNull
    public final TextView tvBondNum;
    @NonNull
    public final TextView tvFixed;
    @NonNull
    public final TextView tvFixedNum;
    @NonNull
    public final TextView tvInvestments;
    @NonNull
    public final TextView tvInvestmentsNum;
    @NonNull
    public final TextView tvCurrencyMarket;
    @NonNull
    public final TextView tvCurrencyMarketNum;
    @NonNull
    public final TextView tvQdii;
    @NonNull
    public final TextView tvQdiiNum;

    private ScaleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvAll, @NonNull TextView tvAllNum, @NonNull TextView tvStock, @NonNull TextView tvStockNum, @NonNull TextView tvBond, @NonNull TextView tvBondNum, @NonNull TextView tvFixed, @NonNull TextView tvFixedNum, @NonNull TextView tvInvestments, @NonNull TextView tvInvestmentsNum, @NonNull TextView tvCurrencyMarket, @NonNull TextView tvCurrencyMarketNum, @NonNull TextView tvQdii, @NonNull TextView tvQdiiNum) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvAll = tvAll;
        this.tvAllNum = tvAllNum;
        this.tvStock = tvStock;
        this.tvStockNum = tvStockNum;
        this.tvBond = tvBond;
        this.tvBondNum = tvBondNum;
        this.tvFixed = tvFixed;
        this.tvFixedNum = tvFixedNum;
        this.tvInvestments = tvInvestments;
        this.tvInvestmentsNum = tvInvestmentsNum;
        this.tvCurrencyMarket = tvCurrencyMarket;
        this.tvCurrencyMarketNum = tvCurrencyMarketNum;
        this.tvQdii = tvQdii;
        this.tvQdiiNum = tvQdiiNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.scale_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScaleItemBinding bind(@NonNull View rootView) {
        TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tv_date);
        TextView tvAll = ViewBindings.findChildViewById(rootView, R.id.tv_all);
        TextView tvAllNum = ViewBindings.findChildViewById(rootView, R.id.tv_all_num);
        TextView tvStock = ViewBindings.findChildViewById(rootView, R.id.tv_stock);
        TextView tvStockNum = ViewBindings.findChildViewById(rootView, R.id.tv_stock_num);
        TextView tvBond = ViewBindings.findChildViewById(rootView, R.id.tv_bond);
        TextView tvBondNum = ViewBindings.findChildViewById(rootView, R.id.tv_bond_num);
        TextView tvFixed = ViewBindings.findChildViewById(rootView, R.id.tv_fixed);
        TextView tvFixedNum = ViewBindings.findChildViewById(rootView, R.id.tv_fixed_num);
        TextView tvInvestments = ViewBindings.findChildViewById(rootView, R.id.tv_investments);
        TextView tvInvestmentsNum = ViewBindings.findChildViewById(rootView, R.id.tv_investments_num);
        TextView tvCurrencyMarket = ViewBindings.findChildViewById(rootView, R.id.tv_currency_market);
        TextView tvCurrencyMarketNum = ViewBindings.findChildViewById(rootView, R.id.tv_currency_market_num);
        TextView tvQdii = ViewBindings.findChildViewById(rootView, R.id.tv_qdii);
        TextView tvQdiiNum = ViewBindings.findChildViewById(rootView, R.id.tv_qdii_num);
        if (tvDate == null || tvAll == null || tvAllNum == null || tvStock == null || tvStockNum == null || tvBond == null || tvBondNum == null || tvFixed == null || tvFixedNum == null || tvInvestments == null || tvInvestmentsNum == null || tvCurrencyMarket == null || tvCurrencyMarketNum == null || tvQdii == null || tvQdiiNum == null) {
            throw new NullPointerException("Missing a view of scale_item in " + rootView);
        }
        return new ScaleItemBinding((LinearLayout) rootView, tvDate, tvAll, tvAllNum, tvStock, tvStockNum, tvBond, tvBondNum, tvFixed, tvFixedNum, tvInvestments, tvInvestmentsNum, tvCurrencyMarket, tvCurrencyMarketNum, tvQdii, tvQdiiNum);
    }
}
