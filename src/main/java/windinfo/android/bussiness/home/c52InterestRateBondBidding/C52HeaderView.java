/*
 * Shows three pairs of totals, each an amount and a count, from a BondIssueStats through a view
 * binding. init inflates the binding attached to this view, then setData writes the figures, and
 * reset shows a freshly constructed stats object. Amounts are scaled by app language and formatted
 * with 2 as NumberFormatter's second argument; counts get 0 and are never scaled. Throwables from
 * inflation or formatting are caught and logged under this class's name.
 */
package windinfo.android.bussiness.home.c52InterestRateBondBidding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import stats.BondIssueStats;

import databinding.ViewC52HeaderBinding;

import formatting.NumberFormatter;

public class C52HeaderView extends LinearLayout {
    public ViewC52HeaderBinding binding;
    /**
     * Last stats shown; stays null until setData receives a non-null value.
     */
    public BondIssueStats data;

    public C52HeaderView(Context context) {
        super(context);
        init(context);
    }

    public C52HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public C52HeaderView(Context context, @Nullable AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(final Context context) {
        try {
            binding = ViewC52HeaderBinding.inflate(LayoutInflater.from(context), this, true);

            // data is still null during construction, so this call returns at once and the text
            // views keep what the layout gives them.
            setData(data);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52HeaderView", t);
        }
    }

    public void clearData () {}

    /**
     * Shows zero totals (an empty BondIssueStats), e.g. before a new request's data arrives.
     */
    public void reset() {
        setData(new BondIssueStats());
    }

    public void setData(BondIssueStats value) {
        try {
            // Null input keeps both the displayed figures and the data field unchanged.
            if (value == null) {
                return;
            }
            data = value;

            double bid;
            boolean isZh = AppLanguageUtils.isChinese();

            // When the app language is not Chinese, each amount is divided by ten before
            // formatting; for example, a stored 1234.5 is formatted from 123.45.
            bid = isZh ? data.getFirstAmount() : data.getFirstAmount() / 10.0;
            binding.firstAmountText.setText(NumberFormatter.formatNumber(bid, 2));
            binding.firstCountText.setText(NumberFormatter.formatNumber(data.getFirstCount(), 0));

            bid = isZh ? data.getSecondAmount() : data.getSecondAmount() / 10.0;
            binding.secondAmountText.setText(NumberFormatter.formatNumber(bid, 2));
            binding.secondCountText.setText(NumberFormatter.formatNumber(data.getSecondCount(), 0));

            bid = isZh ? data.getThirdAmount() : data.getThirdAmount() / 10.0;
            binding.thirdAmountText.setText(NumberFormatter.formatNumber(bid, 2));
            binding.thirdCountText.setText(NumberFormatter.formatNumber(data.getThirdCount(), 0));

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.c52InterestRateBondBidding.C52HeaderView", t);
        }
    }
}
