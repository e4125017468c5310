/*
 * Shows summary statistics of a data series (minimum, maximum, average, median, square, deviation,
 * cv, skewness, kurtosis) as text in this fragment's views. initView must find the views before
 * anything can show, because a null view is skipped when text is set. refreshViews reads the
 * current model and precision and writes every view, falling back to "--" for missing values. It
 * runs each time the fragment's visibility changes and each time setStatistics supplies new data.
 */
package windinfo.android.bussiness.edb;

import android.widget.TextView;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import format.NumberFormatter;

/**
 * 宏观数据库 - 统计信息
 */

public class EDBStatisticsFragment extends EDBBaseFragment {

    /**
     * When this is null, every view shows "--".
     */
    public EDBStatisticsModel statistics;
    /**
     * Null means no precision has been given. Then values are rounded to the model's own precise,
     * and the values that are actual data points are shown unrounded.
     */
    public Integer decimals = null;

    public TextView minimumText;
    public TextView maximumText;
    public TextView averageText;
    public TextView medianText;
    public TextView squareText;
    public TextView deviationText;
    public TextView cvText;
    public TextView skewnessText;
    public TextView kurtosisText;

    @Override
    public int getLayoutId() {
        return LayoutRes2.fragment_edb_statistics;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        refreshViews();
    }

    /**
     * Rounds with formatDecimal and then passes the result through formatText. A null value shows
     * the default text, and a view not yet found is skipped.
     */
    public final void setValueText(TextView tv, Double val, int decimals, String defaultValue) {
        if (tv != null) {
            tv.setText(val != null ? NumberFormatter.formatText(NumberFormatter.formatDecimal(val, decimals)) : defaultValue);
        }
    }

    // Shows the value without rounding it to a fixed number of decimals
    public final void setRawValueText(TextView tv, Double val, String defaultValue) {
        if (tv != null) {
            tv.setText(val != null ? NumberFormatter.formatText(Double.toString(val)) : defaultValue);
        }
    }

    /**
     * Because decimals is an int here, the field is never null after this call, so every value is
     * rounded from then on.
     */
    public void setStatistics(EDBStatisticsModel statistics, int decimals) {
        this.statistics = statistics;
        this.decimals = decimals;
        refreshViews();
    }

    public final void refreshViews() {
        // Starts with the explicit decimals, or 0 when there are none. The model's precise
        // replaces it only when a model exists and no decimals were given.
        int precise = decimals != null ? decimals : 0;
        Integer size = null;
        Double minimum = null, maximum = null, average = null, medium = null, square = null, deviation = null, cv = null, skewness = null, kurtosis = null;
        if (statistics != null) {
            precise = decimals == null ? statistics.getPrecise() : precise;
            size = statistics.getSize();
            minimum = statistics.getMinimum();
            maximum = statistics.getMaximum();
            average = statistics.getAverage();
            medium = statistics.getMedium();
            square = statistics.getSquare();
            deviation = statistics.getDeviation();
            cv = statistics.getCv();
            skewness = statistics.getSkewness();
            kurtosis = statistics.getKurtosis();
        }

        // Minimum and maximum are points from the series, so without an explicit precision they
        // keep their full digits.
        if (decimals == null) {
            setRawValueText(minimumText, minimum, "--");
            setRawValueText(maximumText, maximum, "--");
        } else {
            setValueText(minimumText, minimum, precise, "--");
            setValueText(maximumText, maximum, precise, "--");
        }
        setValueText(averageText, average, precise, "--");
        // With an odd count the median is a single middle point and is shown raw. With an even
        // count it comes from two points and is rounded: size 5 shows raw, size 4 is rounded to
        // precise.
        if (decimals == null && size != null && size % 2 != 0) {
            setRawValueText(medianText, medium, "--");
        } else {
            setValueText(medianText, medium, precise, "--");
            }
        setValueText(squareText, square, precise, "--");
        setValueText(deviationText, deviation, precise, "--");
        setValueText(cvText, cv, precise, "--");
        setValueText(skewnessText, skewness, precise, "--");
        setValueText(kurtosisText, kurtosis, precise, "--");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // If rootView is null the fields stay null, and refreshViews then sets no text.
        if (rootView != null) {
            minimumText = (TextView) rootView.findViewById(ViewIds.tv_minimum);
            maximumText = (TextView) rootView.findViewById(ViewIds.tv_maximum);
            averageText = (TextView) rootView.findViewById(ViewIds.tv_average);
            medianText = (TextView) rootView.findViewById(ViewIds.tv_medium);
            squareText = (TextView) rootView.findViewById(ViewIds.tv_square);
            deviationText = (TextView) rootView.findViewById(ViewIds.tv_deviation);
            cvText = (TextView) rootView.findViewById(ViewIds.tv_cv);
            skewnessText = (TextView) rootView.findViewById(ViewIds.tv_skewness);
            kurtosisText = (TextView) rootView.findViewById(ViewIds.tv_kurtosis);
        }
    }
}
