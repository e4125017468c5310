/*
 * Shows one ranked row of a capital-flow list: a rank label, an asset name and a ProgressView bar
 * with a caption holding a scaled amount. The constructors inflate the row layout once and keep
 * the three child views, and callers then call updateView with each row's data. updateView picks
 * the unit from the size of percent, builds the caption through formatValue, and gives the raw
 * maxV and percent to the bar, so the bar length comes from the numbers and not from the text.
 * Each step logs and swallows its own failure.
 */
package windinfo.android.bussiness.home.futures.position.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.marketimpl.view.future.overview.sectorflow.ProgressView;
import com.selmetix.util.AppLanguageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.config.ResourceUtils2;

import marketres.ColorRes;
import marketres.LayoutRes;
import marketres.StringRes2;
import marketres.ViewRes;

public class CapitalFlowPeerInfoView extends LinearLayout {

    public ProgressView progressView;
    public TextView indexText;
    public TextView nameText;

    public CapitalFlowPeerInfoView(Context context) {
        this(context, null);
    }

    public CapitalFlowPeerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Rounds a numeric string to precision decimals with half-up rounding, so "3.456" at precision
     * 2 gives "3.46" and "1.5" at 0 gives "2". Null or empty input yields "--", and text that
     * BigDecimal cannot parse comes back unchanged.
     */
    public final String formatValue(String value, int precision) {
        String result;

        try {
            if (TextUtils.isEmpty(value)) {
                return "--";
            }

            result = value;

            try {
                BigDecimal bigDecimal = new BigDecimal(value);
                bigDecimal = bigDecimal.setScale(precision, RoundingMode.HALF_UP);

                result = bigDecimal.toPlainString();
            } catch (Exception e) {
                //如果转换失败，直接使用原始值
            }

        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.view.CapitalFlowPeerInfoView", e);
            return null;
        }
        return result;
    }

    public final void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(LayoutRes.market_peer_info_view, this);
            indexText = (TextView) findViewById(ViewRes.index);
            nameText = (TextView) findViewById(ViewRes.name);
            progressView = (ProgressView) findViewById(ViewRes.progressView);
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.view.CapitalFlowPeerInfoView", e);
            return;
        }

    }

    /**
     * Caption rule: a percent whose magnitude is above 1 is shown as-is with the a_hundred_million
     * string, a magnitude up to 1 is multiplied by 10000 and shown with the ten_thousand string,
     * and exactly 0 stays "0.0". For example, percent 0.25 with scale 2 becomes "2500.00" plus the
     * ten_thousand string, and -3.456 becomes "-3.46" plus the a_hundred_million string.
     */
    public void updateView(String index, String toAsset, double maxV, double percent, int scale) {
        try {
            String formatPercent = "0.0";
            try {
                if (percent != 0) {
                    if (percent > 1 || percent < -1) {
                        String value = formatValue(String.valueOf(percent), scale);
                        formatPercent = value + ResourceUtils2.getString(StringRes2.a_hundred_million);
                        // Outside Chinese, the unit goes in parentheses after the number instead
                        // of being joined to it directly.
                        if (!AppLanguageUtils.isChinese()) {
                            formatPercent = formatValue(String.valueOf(percent), scale) + "(" + ResourceUtils2.getString(StringRes2.a_hundred_million) + ")";
                        }
                    } else {
                        double num = percent * 10000.0;
                        String value = formatValue(String.valueOf(num), scale);
                        formatPercent = value + ResourceUtils2.getString(StringRes2.ten_thousand);
                        if (!AppLanguageUtils.isChinese()) {
                            formatPercent = formatValue(String.valueOf(num), scale) + "(" + ResourceUtils2.getString(StringRes2.ten_thousand) + ")";
                        }
                    }
                }
            } catch (Throwable e) {
                com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.view.CapitalFlowPeerInfoView", e);
                // A formatting failure returns before any view is touched, so the row keeps what
                // it showed before.
                return;
            }
            try {
                indexText.setText("" + index);
                nameText.setText(toAsset);
                nameText.setTextColor(theme.ThemeUtils.getColor(getResources(), ColorRes.wind_neutral_normal_text_color_black, ColorRes.wind_neutral_normal_text_color_white));
                // The bar gets the unscaled percent measured against maxV, so the bar length does
                // not depend on which unit the caption chose.
                progressView.setProgress(maxV, percent, formatPercent);
            } catch (Throwable e) {
                com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.view.CapitalFlowPeerInfoView", e);
                return;
            }
        } catch (Throwable e) {
            com.selmetix.log.log1.Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.futures.position.view.CapitalFlowPeerInfoView", e);
        }
    }
}
