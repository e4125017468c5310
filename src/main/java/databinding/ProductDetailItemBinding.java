package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import windinfo.android.brimelin.R;

/**
 * The views of one fund of a fund manager's product overview (layout product_detail_item): the
 * name and code, then, in a row that scrolls sideways, the investment type and the returns.
 */
public final class ProductDetailItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final TextView tvInvestType;
    @NonNull
    public final TextView tvIncRateOfThisYear;
    @NonNull
    public final TextView tvIncRateOfMonth3;
    @NonNull
    public final TextView tvIncRateOfMonth6;
    @NonNull
    public final TextView tvIncRateOfYear1;
    @NonNull
    public final TextView tvIncRateOfYear3;
    @NonNull
    public final TextView tvIncRateInLife;
    @NonNull
    public final TextView tvAnnualizedReturn;

    private ProductDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull HorizontalScrollView scrollView, @NonNull TextView tvInvestType, @NonNull TextView tvIncRateOfThisYear, @NonNull TextView tvIncRateOfMonth3, @NonNull TextView tvIncRateOfMonth6, @NonNull TextView tvIncRateOfYear1, @NonNull TextView tvIncRateOfYear3, @NonNull TextView tvIncRateInLife, @NonNull TextView tvAnnualizedReturn) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.scrollView = scrollView;
        this.tvInvestType = tvInvestType;
        this.tvIncRateOfThisYear = tvIncRateOfThisYear;
        this.tvIncRateOfMonth3 = tvIncRateOfMonth3;
        this.tvIncRateOfMonth6 = tvIncRateOfMonth6;
        this.tvIncRateOfYear1 = tvIncRateOfYear1;
        this.tvIncRateOfYear3 = tvIncRateOfYear3;
        this.tvIncRateInLife = tvIncRateInLife;
        this.tvAnnualizedReturn = tvAnnualizedReturn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailItemBinding bind(@NonNull View rootView) {
        TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
        HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
        TextView tvInvestType = ViewBindings.findChildViewById(rootView, R.id.tv_invest_type);
        TextView tvIncRateOfThisYear = ViewBindings.findChildViewById(rootView, R.id.tv_inc_rate_of_this_year);
        TextView tvIncRateOfMonth3 = ViewBindings.findChildViewById(rootView, R.id.tv_inc_rate_of_month3);
        TextView tvIncRateOfMonth6 = ViewBindings.findChildViewById(rootView, R.id.tv_inc_rate_of_month6);
        TextView tvIncRateOfYear1 = ViewBindings.findChildViewById(rootView, R.id.tv_inc_rate_of_year1);
        TextView tvIncRateOfYear3 = ViewBindings.findChildViewById(rootView, R.id.tv_inc_rate_of_year3);
        TextView tvIncRateInLife = ViewBindings.findChildViewById(rootView, R.id.tv_inc_rate_in_life);
        TextView tvAnnualizedReturn = ViewBindings.findChildViewById(rootView, R.id.tv_annualized_return);
        if (tvName == null || scrollView == null || tvInvestType == null || tvIncRateOfThisYear == null || tvIncRateOfMonth3 == null || tvIncRateOfMonth6 == null || tvIncRateOfYear1 == null || tvIncRateOfYear3 == null || tvIncRateInLife == null || tvAnnualizedReturn == null) {
            throw new NullPointerException("Missing a view of product_detail_item in " + rootView);
        }
        return new ProductDetailItemBinding((LinearLayout) rootView, tvName, scrollView, tvInvestType, tvIncRateOfThisYear, tvIncRateOfMonth3, tvIncRateOfMonth6, tvIncRateOfYear1, tvIncRateOfYear3, tvIncRateInLife, tvAnnualizedReturn);
    }
}
