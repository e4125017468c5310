package wind.android.market.parse.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.speed.data.RealQuoteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import app.config.NumberUtils2;
import colors.ColorUtils2;
import format.NumberFormatter;
import skydata.SkyResult;
import ui.UIFixedScrollListView;
import viewdata.MessageParser;
import wind.android.market.parse.model.content.imp.common.Column;
import wind.android.market.parse.view.manager.AxisTextLabels;

/**
 * The market list that a page's layout XML names for its ListView: a header with the columns'
 * names and a row per security of the list's block, its name fixed and its values scrolling
 * sideways. The rows come from the data service (SkyFund); the first commit names no report for a
 * block's rows, so the name is this build's: "report name=Market.BlockList id=[request id]
 * indicators=[ids]", whose rows are the code, the name, then one value per column in order. A
 * column with colorChangeable takes the colour of its value's sign; its precision gives the
 * decimals. Shown while resumed: a reply that comes after onPause or onDestory is dropped; while
 * resumed, the quotes pushed to the lists' listener (AxisTextLabels) update the rows' values.
 */
public class DefaultUIFixedScrollListView extends UIFixedScrollListView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final RowAdapter adapter = new RowAdapter();
    private MessageParser viewData;
    /** The columns' names, the part of the heading that scrolls sideways with the rows' values. */
    private LinearLayout header;
    /** Counts the requests, so that only the latest one's reply is shown. */
    private int requestCount;
    private boolean active = true;

    public DefaultUIFixedScrollListView(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void setViewData(MessageParser data) {
        viewData = data;
    }

    /** Shows the columns' names and asks for the block's rows. */
    public void refreshView() {
        if (viewData == null) {
            return;
        }
        if (header == null) {
            LinearLayout heading = new LinearLayout(getContext());
            heading.addView(cell(""), nameParams());
            header = new LinearLayout(getContext());
            header.setId(View.generateViewId());
            heading.addView(header, new LinearLayout.LayoutParams(0, NumberUtils2.toPixels(44f), 1f));
            addHeaderView(heading, null, false);
            setTitleView(header);
        }
        header.removeAllViews();
        for (Column column : columns()) {
            header.addView(cell(column.getName()), valueParams());
        }
        request();
    }

    public void onResume() {
        active = true;
        AxisTextLabels.getInstance().addList(this);
        request();
    }

    public void onPause() {
        active = false;
        requestCount++;
        AxisTextLabels.getInstance().removeList(this);
    }

    /** Takes the pushed values of the columns' indicators into the rows of their codes. */
    public void updateQuotes(Vector<RealQuoteItem> quotes) {
        List<Column> columns = columns();
        boolean changed = false;
        for (RealQuoteItem quote : quotes) {
            if (quote == null || quote.indicators == null || quote.value == null) {
                continue;
            }
            for (List<Object> row : adapter.rows) {
                if (!String.valueOf(row.get(0)).equals(quote.WindCode)) {
                    continue;
                }
                for (int i = 0; i < Math.min(quote.indicators.length, quote.value.length); i++) {
                    for (int c = 0; c < columns.size(); c++) {
                        if (columns.get(c).getId() == quote.indicators[i] && c + 2 < row.size()) {
                            row.set(c + 2, quote.value[i]);
                            changed = true;
                        }
                    }
                }
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onDestory() {
        onPause();
        adapter.setRows(new ArrayList<>());
    }

    /** The rows shown: each the code, the name, then the columns' values. */
    public List<List<Object>> getRows() {
        return adapter.rows;
    }

    private void request() {
        if (viewData == null || viewData.getID() == null || !active) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Column column : columns()) {
            ids.append(ids.length() == 0 ? "" : ",").append(column.getId());
        }
        final int number = ++requestCount;
        SkyFund.request("report name=Market.BlockList id=[" + viewData.getID() + "] indicators=[" + ids + "]",
                new SkyLogInfo(), new ISkyDataListenerEx() {
                    @Override
                    public void OnSkyCallback(SkyResult skyResult) {
                        final List<List<Object>> rows = new ArrayList<>();
                        if (skyResult != null && skyResult.rows != null) {
                            for (Object row : skyResult.rows) {
                                if (row instanceof List && ((List<?>) row).size() > 1) {
                                    rows.add(new ArrayList<Object>((List<?>) row));
                                }
                            }
                        }
                        main.post(() -> {
                            if (number == requestCount) {
                                adapter.setRows(rows);
                            }
                        });
                    }

                    @Override
                    public void OnSkyError(int cmdId, int errorNo) {
                        main.post(() -> {
                            if (number == requestCount) {
                                adapter.setRows(new ArrayList<>());
                            }
                        });
                    }
                });
    }

    private List<Column> columns() {
        List<Column> columns = viewData == null ? null : viewData.getColumns();
        return columns == null ? new ArrayList<>() : columns;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        cell.setPadding(0, 0, NumberUtils2.toPixels(8f), 0);
        cell.setText(text);
        return cell;
    }

    private LinearLayout.LayoutParams nameParams() {
        return new LinearLayout.LayoutParams(NumberUtils2.toPixels(110f), NumberUtils2.toPixels(44f));
    }

    private LinearLayout.LayoutParams valueParams() {
        return new LinearLayout.LayoutParams(NumberUtils2.toPixels(90f), NumberUtils2.toPixels(44f));
    }

    /** The text of a value of column: its decimals, and its sign's colour where the column asks. */
    private void bind(TextView cell, Column column, Object value) {
        String text = value == null ? "" : value.toString().trim();
        cell.setTextColor(0xFF8A8A8A);
        try {
            float number = Float.parseFloat(text);
            text = NumberFormatter.format(number, column.getPrecision());
            if (column.isColorchangeable()) {
                cell.setTextColor(ColorUtils2.getColorByValue(number));
            }
        } catch (NumberFormatException e) {
            text = text.isEmpty() ? "--" : text;
        }
        cell.setText(text);
    }

    private final class RowAdapter extends BaseAdapter {
        private List<List<Object>> rows = new ArrayList<>();

        void setRows(List<List<Object>> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            List<Column> columns = columns();
            LinearLayout row = new LinearLayout(getContext());
            LinearLayout values = new LinearLayout(getContext());
            if (header != null) {
                values.setId(header.getId());
            }
            List<?> data = rows.get(position);
            TextView name = cell(String.valueOf(data.get(1)));
            name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            row.addView(name, nameParams());
            for (int i = 0; i < columns.size(); i++) {
                TextView cell = cell("");
                bind(cell, columns.get(i), i + 2 < data.size() ? data.get(i + 2) : null);
                values.addView(cell, valueParams());
            }
            row.addView(values, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, NumberUtils2.toPixels(44f)));
            return row;
        }
    }
}
