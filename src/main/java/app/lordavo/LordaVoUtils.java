/*
 * Helpers for chart values and date lists; both catch and log any Throwable rather than rethrowing
 * it.
 */
package app.lordavo;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import app.config.DateFormatProvider;
import app.config.ListUtils;

import wind.android.f9.view.base.FinancingTrendData;

public class LordaVoUtils {

    /**
     * 把图表数据的缺失值，改为0
     */
    public static void fillMissingValues(FinancingTrendData data) {
        try {
            if (data == null || ListUtils.isEmpty(data.getDataList())) {
                return;
            }
            List<Double> dataList = data.getDataList();
            List<String> rowList = data.getRowList();
            // Walks by the row count, replacing null data entries in place. An exception, such as
            // from a data list shorter than the rows, ends the loop and is logged, and later
            // entries stay as they were.
            for (int i = 0; i < rowList.size(); i++) {
                Double value = dataList.get(i);
                if (value == null) {
                    dataList.set(i, 0d);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.lordavo.utils.LordaVoUtils", e);
        }
    }

    /**
     * 根据传入日期，获取最近的31个日期
     *
     * @param date 日期
     * @return 日期列表
     */
    public static List<String> buildRecentDates(String date) {
        try {
            List<String> result = new ArrayList<>();
            // Thirty earlier dates from oldest to newest, then the date itself, give 31 entries,
            // the first being getDateBefore(date, 30). Any failure returns null rather than a
            // partial list.
            for (int i = 30; i > 0; --i) {
                result.add(DateFormatProvider.getInstance()
                        .getDateBefore(date, i));
            }
            result.add(date);
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.f9.lordavo.utils.LordaVoUtils", e);
        }
        return null;
    }
}
