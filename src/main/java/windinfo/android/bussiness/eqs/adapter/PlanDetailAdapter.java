/*
 * Binds the rows of a plan's instrument table to list items. Each row is a List whose first
 * element is a code, and whose remaining elements fill the extra columns in order. Name, price,
 * change range and color do not come from the row but from cellCache, keyed by that code.
 * updateCache merges live data into that cache, and copyCacheFrom seeds it from an earlier
 * adapter. getView builds each item's column views once per inflated view, formats cell text by
 * column type, and keeps every row's horizontal scroll in line with the sibling view set through
 * setScrollView.
 */
package windinfo.android.bussiness.eqs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import planmodel.PlanCellData;
import planmodel.PlanColumn;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import windinfo.android.utils.DecimalUtils;

public class PlanDetailAdapter extends BaseAdapter {

    /**
     * Each element is expected to be a List: element 0 is the code and element j+1 fills the j-th
     * extra column. Rows that are not Lists are bound without data.
     */
    public List items;//每一项数据
    public LayoutInflater inflater;
    /**
     * Column definitions in display order. The changerange and newprice columns get dedicated
     * views; every other column becomes an extra column.
     */
    public List<PlanColumn> columns;
    /**
     * Its scrollX is copied to every bound row so that all rows scroll horizontally together.
     */
    public View scrollView;//需要同步的scroll view的兄弟
    public OnStringClickListener cellClickListener;

    /**
     * Resolved once in the constructor from two color ids. It is used for names and extra cells,
     * and for price and change range when a code has no cached data.
     */
    public int textColor = 0;

    /**
     * Quote data per code. Entries are stored by reference, so updateCache may edit an object that
     * copyCacheFrom has shared with another adapter.
     */
    public final Map<String, PlanCellData> cellCache = new HashMap<>();

    public PlanDetailAdapter(Activity activity,List<PlanColumn> columns, List items){
        inflater = LayoutInflater.from(activity);
        this.columns = columns;
        this.items = items;

        this.textColor = ResourceUtils2.getColor(ColorIds.wind_neutral_import_text_color_black,ColorIds.wind_neutral_import_text_color_white);

    }

    /**
     * Only strings with a dot after the first character are changed. "12.50" becomes "12.5", and
     * "3.00" becomes "3." and then "3". "100" and ".50" come back unchanged. A null value throws
     * inside the try, is logged, and null is returned.
     */
    public static String trimTrailingZeros(String value) {
        try {
            if (value.indexOf(".") > 0) {
                value = value.replaceAll("0+?$", "");
                value = value.replaceAll("[.]$", "");
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
            return null;
        }
        return value;
    }

    /**
     * Carries over only the cache entries whose code appears in this adapter's rows, so codes from
     * the old table that are no longer listed are dropped. Nothing happens when source or items is
     * null.
     */
    public void copyCacheFrom(PlanDetailAdapter source){
        try {
            if(source != null && items != null){
                Iterator iter = items.iterator();
                while(iter.hasNext()){
                    Object row = iter.next();
                    if(row instanceof List && ListUtils.size((List)row) > 0){
                        // String.valueOf turns a null first element into "null", and that text is
                        // then used as the key.
                        String windcode = String.valueOf((Object) ListUtils.get((List)row, 0));
                        PlanCellData cacheItem = source.cellCache.get(windcode);
                        if(cacheItem != null){
                            this.cellCache.put(windcode,cacheItem);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
        }
    }

    public void setScrollView(View scrollViewSibling)
    {
        try {
            this.scrollView = scrollViewSibling;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
        }
    }

    public void setCellClickListener(OnStringClickListener listener)
    {
        try {
            this.cellClickListener = listener;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
        }
    }

    /**
     * Merges a partial update. An empty price or change range, or a color of 0, leaves the cached
     * value as it is, so an update carrying only a price keeps the last color. The first update
     * for a code is stored as is, empty fields included. The list is not refreshed here; rows show
     * the change on their next bind.
     */
    public void updateCache(PlanCellData data)
    {
        try {
            if(data != null){
                PlanCellData cacheData = cellCache.get(data.getWindCode());
                if(cacheData != null){
                    if(!TextUtils.isEmpty(data.getChangeRange())){
                        cacheData.setChangeRange(data.getChangeRange());
                    }

                    if(!TextUtils.isEmpty(data.getPrice())){
                        cacheData.setPrice(data.getPrice());
                    }

                    if(data.getColor() != 0){
                        cacheData.setColor(data.getColor());
                    }
                } else {
                    cellCache.put(data.getWindCode(), data);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
        }
    }

    @Override
    public int getCount() {
        try {
            return ListUtils.size(items);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            return ListUtils.get(items, position);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder = null;
            //initialize
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(LayoutRes2.item_dynamic_optional_speed, null);
                viewHolder.setMainLayout((LinearLayout) convertView.findViewById(ViewIds.optionalMainView));
                //获得名称，windcode View
                viewHolder.nameView = (TextView) convertView.findViewById(ViewIds.stock_name);
                // The name area is fixed at 90/320 of the screen width, about 303 pixels on a
                // 1080-pixel-wide screen.
                viewHolder.codeView = (TextView) convertView.findViewById(ViewIds.windcode);
                //固定名称区宽度
                ((LinearLayout.LayoutParams) convertView.findViewById(ViewIds.nameLayout).getLayoutParams()).width = NumberUtils2.toInt(UIScreen.getScreenWidth() * 90.0F / 320.0F);
                //动态获取扩展列
                if (columns != null) {
                    viewHolder.setIndicatorViews(new ArrayList<>());
                    viewHolder.setColumns(new ArrayList<>());
                    //计算每列width
                    int colWidth = NumberUtils2.toInt(UIScreen.getScreenWidth() * 115.0F / 320.0F);
                    // One LayoutParams object is shared by all the columns of the row.
                    LinearLayout.LayoutParams colParam = new LinearLayout.LayoutParams(colWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    Iterator iter = columns.iterator();
                    while (iter.hasNext()) {
                        PlanColumn column = (PlanColumn) iter.next();
                        View childView = inflater.inflate(LayoutRes2.item_dynamic_optional_indicator, null);
                        String field = column.getField();
                        viewHolder.getMainLayout().addView(childView, colParam);
                        // changerange and newprice are matched case-insensitively and stored in
                        // their own fields. continue keeps them out of the two parallel lists, so
                        // extra index j can differ from the index in columns. With columns
                        // newprice, changerange and pe, only pe lands at j 0, and it reads row
                        // element 1.
                        if (!TextUtils.isEmpty(field)) {
                            if (field.equalsIgnoreCase("changerange")) {
                                viewHolder.changeRangeView = (TextView) (((LinearLayout) childView).getChildAt(0));
                                continue;
                            } else if (field.equalsIgnoreCase("newprice")) {
                                viewHolder.newPriceView = (TextView) (((LinearLayout) childView).getChildAt(0));
                                continue;
                            }
                        }
                        ListUtils.add(viewHolder.getIndicatorViews(), childView);
                        ListUtils.add(viewHolder.getColumns(), column);
                    }
                }
                // The holder is built only for a fresh view and recycled views reuse it, so its
                // column views match the columns as they were when the view was inflated.
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //更新数据
            Object rowItem = getItem(position);
            if (rowItem instanceof List) {
                if (ListUtils.size((List)rowItem) > 0) {
                    String windcode = String.valueOf((Object) ListUtils.get((List)rowItem, 0));
                    viewHolder.codeView.setText(windcode);
                    PlanCellData cacheItem = cellCache.get(windcode);
                    // A code without cached data shows "--" for name, price and change range, in
                    // the neutral color.
                    boolean isDisable = cacheItem == null;
                    LogHelper.d("====EQS", "cacheItem==" + isDisable);
                    String name = isDisable ? "--" : cacheItem.getName();
                    String price = isDisable ? "--" : cacheItem.getPrice();
                    String changeRate = isDisable ? "--" : cacheItem.getChangeRange();
                    int textColor = isDisable ? this.textColor : cacheItem.getColor();
                    viewHolder.nameView.setText(name);
                    // Names always use the neutral color; only price and change range take the
                    // cached color.
                    viewHolder.nameView.setTextColor(this.textColor);
                    viewHolder.newPriceView.setText(price);
                    viewHolder.newPriceView.setTextColor(textColor);
                    viewHolder.changeRangeView.setText(changeRate);
                    viewHolder.changeRangeView.setTextColor(textColor);
                    LogHelper.d("====EQS", "动态返回List" + viewHolder.getIndicatorViews().size());
                    // The loop runs over the extra columns only; row elements past the last extra
                    // column are ignored.
                    for (int j = 0; j < ListUtils.size(viewHolder.getIndicatorViews()); j++) {
                        LinearLayout itemView = (LinearLayout) ListUtils.get(viewHolder.getIndicatorViews(), j);
                        PlanColumn column = (PlanColumn) ListUtils.get(viewHolder.getColumns(), j);
                        LogHelper.d("====EQS", "column" + column.getName());
                        LogHelper.d("====EQS", "comp=" + ListUtils.size((List)rowItem) + ":" + (j + 1));
                        // If a row is shorter than the column list, the cells past its end are
                        // cleared on this bind.
                        if (ListUtils.size((List)rowItem) > (j + 1)) {
                            Object obj = ListUtils.get((List)rowItem, j + 1);
                            LogHelper.d("====EQS", "obj=" + obj);
                            String value = obj == null ? "--" : obj.toString();
                            // Type handling needs both a type and a positive width. Otherwise the
                            // raw text, or "--" for a null element, is shown.
                            if (column.getType() != null && column.getWidth() > 0) {
                                // String cells become clickable only when a listener is set, and
                                // the listener gets the text captured on this bind. A String
                                // column with no listener falls into the else branch and is shown
                                // unchanged.
                                if ("String".equals(column.getType()) && cellClickListener != null) {
                                    final String finalValue = value;
                                    itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                cellClickListener.onStringClick(finalValue);
                                            } catch (Throwable e) {
                                                Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName()+"$1", e);
                                            }
                                        }
                                    });
                                } else {
                                    itemView.setClickable(false);
                                    // Float shows two decimals. Double is formatted to two
                                    // decimals and then has trailing zeros trimmed, so a formatted
                                    // "3.10" shows as "3.1". Bool matches only the exact text
                                    // "True"; anything else, "true" included, shows the false
                                    // string.
                                    if ("Float".equals(column.getType())) {
                                        value = DecimalUtils.formatFloat(NumberUtils2.parseFloat(value), 2);
                                    } else if ("Double".equals(column.getType())) {
                                        value = PlanDetailAdapter.trimTrailingZeros(DecimalUtils.formatDouble(NumberUtils2.parseDouble(value), 2));
                                    } else if ("Bool".equals(column.getType())) {
                                        //如果是bool型，则为true/false；
                                        if ("True".equals(value)) {
                                            value = ResourceUtils2.getString(StringRes2.eqs_bool_true);
                                        } else {
                                            value = ResourceUtils2.getString(StringRes2.eqs_bool_false);
                                        }
                                    }
                                }
                            }
                            ((TextView) itemView.getChildAt(0)).setText(value);
                            ((TextView) itemView.getChildAt(0)).setTextColor(this.textColor);
                        } else {
                            // The listener is cleared because the view may have been recycled from
                            // a row that had a clickable cell in this position.
                            itemView.setOnClickListener(null);
                            itemView.setClickable(false);
                            ((TextView) itemView.getChildAt(0)).setText("");
                        }
                    }
                }
            }
            //同步滚动
            if (scrollView != null) {
                int scrollX = scrollView.getScrollX();
                if (viewHolder.getMainLayout().getScrollX() != scrollX)
                    viewHolder.getMainLayout().scrollTo(scrollX, 0);
            }
            return convertView;
        } catch (Throwable e) {
            // On failure the view, possibly only partly bound, is still returned, so the list gets
            // a view for this position.
            Logger.getInstance().tryCatchLog(PlanDetailAdapter.class.getName(), e);
            return convertView;
        }
    }


    /**
     * Holds the views found or created once per inflated item. indicatorViews and columns are
     * parallel lists: index j in one matches index j in the other. Each setter returns the value
     * it stored.
     */
    public static class ViewHolder {
        public LinearLayout mainLayout;
        public TextView nameView;
        public TextView codeView;
        public List<View> indicatorViews;
        public List<PlanColumn> columns;
        public TextView changeRangeView;
        public TextView newPriceView;

        public LinearLayout getMainLayout()
        {
            try {
                return mainLayout;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), e);
                return null;
            }
        }

        public LinearLayout setMainLayout(LinearLayout value)
        {
            try {
                this.mainLayout = value;
                return this.mainLayout;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), e);
                return null;
            }
        }

        public List getIndicatorViews()
        {
            try {
                return indicatorViews;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), e);
                return null;
            }
        }

        public List setIndicatorViews(List value)
        {
            try {
                this.indicatorViews = value;
                return this.indicatorViews;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), e);
                return null;
            }
        }

        public List getColumns()
        {
            try {
                return columns;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), e);
                return null;
            }
        }

        public List setColumns(List value)
        {
            try {
                this.columns = value;
                return this.columns;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), e);
                return null;
            }
        }


    }

    /**
     * Receives the raw text of a tapped String-typed cell.
     */
    public interface OnStringClickListener{
        void onStringClick(String text);
    }
}
