/*
 * Feeds a list with a header row followed by the last entries of a trend series, in reverse order
 * and 20 rows per page. sourceData holds the full series, and refreshDisplayData copies the
 * visible slice into displayData, which getCount, getItem and getView read. pageCount links the
 * two: setSourceData reuses the current page count when new data arrives. Position 0 is always the
 * header, so data positions are offset by one.
 */
package windinfo.android.bussiness.edb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import util.ResourceUtils2;

import format.NumberFormatter;

import v7.ThemeUtils;

import wind.android.f9.view.base.FinancingTrendData;

import windinfo.android.bussiness.edb.domain.model.EDBTreeItemEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势表格
 */

public class EDBTrendListAdapter extends BaseAdapter {

    /**
     * A null item makes the list empty, and its displayFormate sets how many decimals a value
     * shows.
     */
    public EDBTreeItemEx treeItem;
    public Context context;
    public FinancingTrendData sourceData;
    /**
     * Created once and never replaced; only its lists are swapped.
     */
    public FinancingTrendData displayData = new FinancingTrendData();
    public int pageCount;
    /**
     * When set, the hint appears only on the first data row.
     */
    public boolean showForecastHint = false;

    public void setShowForecastHint(boolean showForecastHint) {
        this.showForecastHint = showForecastHint;
    }

    public EDBTrendListAdapter(Context context, EDBTreeItemEx treeItem, FinancingTrendData dataList) {
        this.context = context;
        this.treeItem = treeItem;
        this.sourceData = dataList;
        pageCount = 1;
        refreshDisplayData(pageCount);
    }

    /**
     * An empty or null source clears the display but keeps pageCount, so a later non-empty source
     * reloads the same number of pages.
     */
    public void setSourceData(FinancingTrendData sourceData) {
        this.sourceData = sourceData;
        if (sourceData == null || ListUtils.size(sourceData.getDataList()) == 0) {
            displayData.setDataList(null);
            displayData.setRowList(null);
        } else {
            refreshDisplayData(pageCount);
        }
    }

    // 每20条加一页
    public void refreshDisplayData(int pageCount) {
        if (sourceData == null || ListUtils.size(sourceData.getDataList()) == 0) {
            displayData.setDataList(null);
            displayData.setRowList(null);
        } else {
            // pageCount is stored only when there is data to slice.
            this.pageCount = pageCount;
            List<Double> dataList = new ArrayList<>();
            List<String> rowList = new ArrayList<>();
            int size = ListUtils.size(sourceData.getDataList());
            // Walks back from the last index and takes at most 20 * pageCount entries. With size
            // 45, pageCount 2 takes indices 44 down to 5 (40 rows), and pageCount 3 takes 44 down
            // to 0 (45 rows) and then stops. Rows and values are read at the same index so the two
            // lists stay aligned.
            for (int i = 0; i < 20 * pageCount; ++i) {
                int index = size - 1 - i;
                if (index >= 0) {
                    ListUtils.add(rowList, sourceData.getRowList().get(index));
                    ListUtils.add(dataList, sourceData.getDataList().get(index));
            }else break;
        }
        displayData.setDataList(dataList);
        displayData.setRowList(rowList);
    }
    }

    @Override
    public int getCount() {
        // The extra one is the header row.
        return treeItem == null || displayData == null || displayData.getDataList() == null ? 0 : ListUtils.size(displayData.getDataList()) + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no item, and every other position maps to the data entry one before it.
        return position == 0 ? null : displayData == null ? null : ListUtils.get(displayData.getDataList(), position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // Header and data rows share one layout. Each branch therefore resets visibility, text
            // size and color, because a recycled view keeps the state of the row it last showed.
            convertView = LayoutInflater.from(context).inflate(LayoutRes2.item_edb_table_header, null);
        }

        TextView name = (TextView) convertView.findViewById(ViewIds.name);
        TextView value = (TextView) convertView.findViewById(ViewIds.value);
        View line = convertView.findViewById(ViewIds.line);
        TextView forecastHint = (TextView) convertView.findViewById(ViewIds.forecase_hint);

        // The header row shows the column titles at 13sp in the secondary color, with its divider
        // line visible.
        if (position == 0) {
            line.setVisibility(View.VISIBLE);
            forecastHint.setVisibility(View.GONE);
            name.setTextSize(13);
            name.setText(ResourceUtils2.getString(StringRes2.time));
            value.setTextSize(13);
            value.setText(ResourceUtils2.getString(StringRes2.edb_value));
            ThemeUtils.setThemeTextColor(name, context.getResources(), ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white);
            ThemeUtils.setThemeTextColor(value, context.getResources(), ColorIds.wind_neutral_second_text_color_black, ColorIds.wind_neutral_second_text_color_white);
        } else {
            name.setTextSize(16);
            value.setTextSize(16);
            if (position == 1 && showForecastHint) {
                forecastHint.setVisibility(View.VISIBLE);
            } else {
                forecastHint.setVisibility(View.GONE);
            }
            ThemeUtils.setThemeTextColor(name, context.getResources(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            ThemeUtils.setThemeTextColor(value, context.getResources(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            line.setVisibility(View.GONE);
            name.setText(ListUtils.get(displayData.getRowList(), position - 1));
            Double val = ListUtils.get(displayData.getDataList(), position - 1);
            // A NaN value is shown as "--" instead of a number.
            if (Double.isNaN(val)) {
                value.setText("--");
            } else {
                // A displayFormate above 0 sets the decimals; otherwise 4 are used. For example, 0
                // gives 4 decimals and 2 gives 2.
                int decimals = treeItem != null && treeItem.displayFormate > 0 ? treeItem.displayFormate : 4;
                value.setText(NumberFormatter.formatText(NumberFormatter.formatDecimal(val, decimals)));
            }
        }
        return convertView;
    }
}
