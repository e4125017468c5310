/*
 * Drives a scrollable quote table in which titleList supplies the columns and dataItems the rows,
 * and each row's dataList is indexed by the same column number as titleList. New titles and rows
 * are handed to tableHelper.post as runnables that swap list contents in place and then notify the
 * table. getItemLayoutType picks a layout id for every cell, which comes back as viewType when the
 * holder is created and as the position argument when it is bound. Columns below getLeftCount()
 * show name and code through NameTableHolder, other columns show values through
 * QuotationTableHolder or a column's own holder class, and title cells carry sort icons plus the
 * rotate and block buttons. Sort state lives in the ColumnTitle objects, and a one-time edit guide
 * is attached to the code view of row 1 and recorded in ConfigStore once closed.
 */
package wind.android.baseselfstock.baseui.quotation.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.bondbase.util.BalanceSheetStringIds;
import com.selmetix.category.CategoryQuery;
import com.selmetix.category.fast.model.CategoryModel;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import app.config.ConfigStore;
import app.config.ListUtils;
import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import language.DeviceLanguage;

import securities.FundCodeUtil;
import securities.SecTypeChecks;

import holder.QuotationOptionalTableHolder;

import ui.dialog.HomeGuideView;
import ui.recycleview.table.adapter.BaseAdapter;
import ui.recycleview.table.adapter.TableViewHolder;

import theme.ThemeUtils;

import bond.BondIndexChecker;

import wind.android.baseselfstock.R;
import wind.android.baseselfstock.baseui.quotation.model.ColumnData;
import wind.android.baseselfstock.baseui.quotation.model.ColumnTitle;
import wind.android.baseselfstock.baseui.quotation.model.QuotationDataItem;
import wind.android.baseselfstock.data.core.indicator.model.SpeedIndicatorAdditionalModel;

public class QuotationTableAdapter extends BaseAdapter<TableViewHolder> {

    /**
     * ConfigStore key: once it is stored as true, showSelfGuide registers no new listener and any
     * listener still pending removes itself.
     */
    public final String guideKey = "KEY_SELF_GUIDE";
    /**
     * Set when the guide is shown, so other holders' pending listeners in this adapter skip it
     * before onGuideClosed has stored guideKey.
     */
    private boolean guideShown;
    /**
     * Built with the same context; it posts list swaps, sizes columns, converts and formats
     * values, and picks text and background colours.
     */
    public TableAdapterHelper tableHelper;
    /**
     * One entry per non-title row; this list object is never replaced, only cleared and refilled,
     * so the reference from getDataItems stays current.
     */
    public List<QuotationDataItem> dataItems = new ArrayList<>();
    /**
     * Column definitions; its size is the column count, and index i here describes entry i of
     * every row's dataList.
     */
    public List<ColumnTitle> titleList = new ArrayList<>();

    public Context context;

    /**
     * Both are called only from the title cell whose indicator is 131.
     */
    public OnBlockClickListener blockListener;
    public OnRotateClickListener rotateListener;

    /**
     * Read in bindTitle, so a change shows only after the titles are bound again.
     */
    public boolean blockEnabled = true;
    public boolean rotateEnabled = true;


    public interface OnBlockClickListener {
        void onBlockClick();
    }

    public interface OnRotateClickListener {
        void onRotateClick();
    }

    public QuotationTableAdapter(Context context) {
        this.context = context;
        this.tableHelper = new TableAdapterHelper(context);
    }

    public void setBlockListener(OnBlockClickListener listener) {
        this.blockListener = listener;
    }
    public void setRotateListener(OnRotateClickListener listener) {
        this.rotateListener = listener;
    }
    public void setRotateEnabled(boolean enable) {
        this.rotateEnabled = enable;
    }
    public void setBlockEnabled(boolean enable) {
        this.blockEnabled = enable;
    }

    /**
     * 设置标题列表数据，直接调用了notifyColumnChanged方法
     */
    public void setTitleDataList(List<ColumnTitle> titles) {
        Logger.getInstance().writeLog("BaseQuotationFragment", "setTitleDataList " + ListUtils.describe(titles));
        // The swap runs inside the posted runnable, so the title list changes only when that
        // runnable runs; column sizes are updated from the new count before notifyColumnChanged so
        // the rebuilt columns use it.
        tableHelper.post(() -> {
            titleList.clear();
            ListUtils.addAll(titleList, titles);
            tableHelper.updateColumns(context, ListUtils.size(titleList));
            notifyColumnChanged();
            Logger.getInstance().writeLog("BaseQuotationFragment", "setTitleDataList notifyColumnChanged" + ListUtils.describe(titles));
        });
    }

    /**
     * 设置数据列表数据，直接调用了notifyDataSetChanged方法
     */
    public void setDataList(List<QuotationDataItem> dataList) {
        Logger.getInstance().writeLog("BaseQuotationFragment", "setDataList " + ListUtils.describe(dataList));
        // Only rows are swapped here, so each new item's dataList has to follow the column order
        // of the current titleList.
        tableHelper.post(new Runnable() {
            @Override
            public void run() {
                dataItems.clear();
                ListUtils.addAll(dataItems, dataList);
                notifyDataSetChanged();
                Logger.getInstance().writeLog("BaseQuotationFragment", "setDataList notifyDataSetChanged" + ListUtils.describe(dataList));
            }
        });
    }

    /**
     * 设置标题列表数据，不调用notify方法
     */
    public void postTitleList(List<ColumnTitle> titles) {
        // The table is not notified, so the new titles show only after a later refreshTitles or
        // other notify.
        tableHelper.post(() -> {
            titleList.clear();
            ListUtils.addAll(titleList, titles);
        });
    }

    /**
     * 刷新标题列
     */
    public void refreshTitles() {
        // The column count is read when the posted notify runs, after any earlier posted title swap.
        tableHelper.post(() -> {
            tableHelper.updateColumns(context, ListUtils.size(titleList));
            notifyColumnChanged();
            notifyDataSetChanged();
        });
    }

    /**
     * 重置列标题给的升、降排序标记
     */
    public int resetSort() {
        // Returns 0 on both paths; an empty list skips the title notify.
        if (CollectionUtils.isEmpty(titleList)) {
            return 0;
        }

        int count = ListUtils.size(titleList);

        for (int i = 0; i < count; i++) {
            ColumnTitle title = ListUtils.get(titleList, i);
            // Columns that do not support sorting keep whatever flag they hold.
            if (title.isSupportSort()) {
                title.resetSort();
            }
        }

        notifyTitleDataSetChanged();
        return 0;
    }

    /**
     * 根据给定的列号，修改对应指标的排序标记。
     * 假如给定的列号，指定的指标不支持排序，则不做任何排序标记处理，返回-1；
     * 其余的列将重置排序标记。
     *
     * @param columnNum 给定的列号
     * @return 将会返回指定的列号的排序标记
     */
    public int toggleSort(int columnNum) {
        // Returns -1 with no flags changed and no notify when the list is empty, the column is out
        // of range or the column is not sortable.
        if (CollectionUtils.isEmpty(titleList)) {
            return -1;
        }

        int count = ListUtils.size(titleList);
        int sort = -1;
        // Example: 5 titles and a sortable column 2; title 2 is toggled by changSort, titles 0, 1,
        // 3 and 4 are reset, the titles are notified and title 2's new value is returned.
        if ((columnNum >= 0) && (columnNum < count)) {
            if (!ListUtils.get(titleList, columnNum).isSupportSort()) {
                return sort;
            }
            for (int i = 0; i < count; i++) {
                ColumnTitle title = ListUtils.get(titleList, i);

                if (i == columnNum) {
                    if (title.isSupportSort()) {
                        sort = title.changSort();
                    } else {
                        return sort;
                    }
                } else {
                    title.resetSort();
                }
            }

            notifyTitleDataSetChanged();
        }

        return sort;
    }

    /**
     * 移动一个数据项
     *
     * @param fromPosition 始位置
     * @param toPosition   至位置
     */
    public void moveDataItem(int fromPosition, int toPosition) {

        // Both positions must lie within 0..size-1; any other pair is ignored.
        if (fromPosition >= 0 && fromPosition <= ListUtils.size(dataItems) - 1 &&
                toPosition >= 0 && toPosition <= ListUtils.size(dataItems) - 1) {
            notifyItemMoved(fromPosition, toPosition);
            // Remove then insert: with [A,B,C,D], moving 0 to 2 removes A to give [B,C,D], then
            // inserts it at 2 for [B,C,A,D].
            ListUtils.add(dataItems, toPosition, dataItems.remove(fromPosition));
        }
    }

    /**
     * 获取数据列表项
     */
    public List<QuotationDataItem> getDataItems() {
        // The live list is returned, so a caller that edits it changes the table's rows without
        // any notify.
        return dataItems;
    }

    public void removeDataItem(int position) {
        if (position < 0 || position > ListUtils.size(dataItems) - 1) {
            return;
        }
        // The item is removed before notifyItemRemoved so the row count seen after the notify
        // already excludes it.
        ListUtils.remove(dataItems, position);
        notifyItemRemoved(position);
    }

    public void clearDataItems() {
        // Clears at once, without tableHelper.post and without a notify, so the table is not told
        // until a later notify.
        dataItems.clear();
    }

    public boolean isTitleListEmpty() {
        return ListUtils.size(titleList) == 0;
    }

    public boolean isDataListEmpty() {
        return ListUtils.size(dataItems) == 0;
    }

    // ==================抽象方法实现===================

    /**
     * 列数
     */
    @Override
    public int getColumnCount() {
        return titleList != null ? ListUtils.size(titleList) : 0;
    }

    /**
     * 非标题行数
     */
    @Override
    public int getRowCountNotTitle() {
        return ListUtils.size(dataItems);
    }

    @Override
    public TableViewHolder onCreateTableViewHolder(View item, int row, int viewType, int column) {
        // The layout id from getItemLayoutType arrives as viewType; the passed view is cast to
        // ViewGroup to serve as parent for layout params and is then replaced by the inflated
        // view.
        item = LayoutInflater.from(item.getContext()).inflate(viewType, (ViewGroup) item, false);

        ColumnTitle title = ListUtils.get(titleList, column);
        boolean isSeptaExclusive = this.tableHelper.isCustomColumn(title);

        // Sizes the new view for its column, given how many columns sit on the left.
        this.tableHelper.layoutColumn(column, getLeftCount(), item);

        // A custom column's own title layout is matched here, before the final branch that handles
        // custom data layouts.
        if (viewType == R.layout.quotation_title_right_item ||
                (isSeptaExclusive && title.titleLayoutId > 0 && viewType == title.titleLayoutId)) {
            return new TitleViewHolder(item);
        } else if (viewType == R.layout.quotation_title_item) {
            return new TitleViewHolder(item);
        } else if (viewType == R.layout.quotation_data_left_item) {
            return new NameTableHolder(item);
        } else if (viewType == R.layout.quotation_data_item) {
            return new QuotationTableHolder(item);
        } else {
            // Remaining types are custom data layouts: the class named by the column's
            // viewHolderClass is built through a constructor that takes one View, and any
            // reflection failure is logged and falls back to a plain QuotationTableHolder.
            try {
                if (isSeptaExclusive && title.layoutId > 0) {
                    return (TableViewHolder) Class.forName(ListUtils.get(titleList, column).viewHolderClass).getConstructor(View.class).newInstance(item);
                }
            } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            return new QuotationTableHolder(item);
        }
    }

    @Override
    public void onBindTableViewHolder(TableViewHolder holder, boolean isRefresh, int position, int row, int column) {
        try {
            // Any exception while binding is logged and leaves the cell as it was.
            QuotationDataItem item = getDataItem(row);
            {
                String tag = "row=" + row + ",name=" + item.name;
            }
            // The row is stored on the item because NameTableHolder.bindData reads it back through
            // getCurRow for the top line.
            item.setCurRow(row);
            // 获取当前列的数据
            if (column >= ListUtils.size(item.dataList)) {
                return;
            }
            final ColumnData colData = ListUtils.get(item.dataList, column);
            final ColumnTitle title = ListUtils.get(titleList, column);
            if (colData == null || title == null) {
                return;
            }

            String value = colData.indValue;

            // Optional-table holders bind themselves; the other holders are picked by position,
            // which carries the cell's layout id.
            if (holder instanceof QuotationOptionalTableHolder) {
                ((QuotationOptionalTableHolder) holder).bind(tableHelper, item, colData, title, isRefresh);
            } else {
                if (position == R.layout.quotation_data_left_item) { // 左侧名称列

                    // Name fallback: an empty or "--" value becomes item.name if usable, else the
                    // category short name in the device language. Example: value "--", empty name,
                    // English, enShortname "ABC" gives "ABC".
                    if (TextUtils.isEmpty(value) || StringUtils.equals("--", value)) {
                        if (TextUtils.isEmpty(item.name) || StringUtils.equals("--", item.name)) {
                            CategoryModel categoryModel = FundCodeUtil.getCategoryModel(item.windCode);
                            if (categoryModel != null) {
                                if (DeviceLanguage.isEnglish()) {
                                    if (!TextUtils.isEmpty(categoryModel.enShortname)) {
                                        value = categoryModel.enShortname;
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(categoryModel.cnShortname)) {
                                        value = categoryModel.cnShortname;
                                    }
                                }
                            }
                        } else {
                            value = item.name;
                        }
                    }
                    // Remaining-years text comes from the "RemainingYears" additional model for
                    // types that have it; for wind type 9 it is replaced by item.RemainingTerm,
                    // even when that is null.
                    String remainingDate = null;
                    if (SecTypeChecks.hasRemainingYears(item.getWindType())) {
                        SpeedIndicatorAdditionalModel model = colData.getAdditional("RemainingYears");
                        if (model != null) {
                            remainingDate = model.getIndValue();
                        }
                    }

                    if (item.getWindType() == 9) {
                        remainingDate = item.RemainingTerm;
                    }
                    Logger.getInstance().writeLog("quotationlog", row + ":BindName==" + value + ",windCode=" + item.windCode);

                    // Logging only; the bind goes on with the empty or "--" value.
                    if (item.isInitData && (TextUtils.isEmpty(value) || NumberUtils2.isEqual("--", value))) {
                        Logger.getInstance().writeLog("quotationlog", "onBindTableViewHolder==" + value + ",quotationDataItem=" + item.print());
                    }

                    ((NameTableHolder) holder).bindData(
                            item,
                            tableHelper.formatValue(value, title),
                            tableHelper.getTextColor(null, null, true),
                            ResourceUtils2.getThemeColor(R.color.wind_neutral_three_text_color_black, R.color.wind_neutral_three_text_color_white),
                            remainingDate
                    );

                    // showSelfGuide itself acts only when row is 1.
                    showSelfGuide((NameTableHolder) holder, row);

                } else if (position == R.layout.quotation_data_item) { // 数据列

                    // Cloud columns keep the raw indicator value; the others are converted by
                    // tableHelper with the indicator and code.
                    if (title.isCloud == false) {
                        value = tableHelper.convertValue(title.indicator, value, item.windCode);
                    }

                    // The same flag goes to both colour calls.
                    Boolean isNewFund = TableAdapterHelper.isNewFund(item.windCode);

                    // 仅显示的文本做转换，颜色仍按原值计算
                    String displayValue = value;
                    // For indicator 80 on a bond index code, only the text is mapped by
                    // BalanceSheetStringIds.convert; the colour and background are still computed
                    // from value.
                    if (title.indicator == 80) {
                        if (BondIndexChecker.isBondIndex(item.windCode)) {
                            displayValue = BalanceSheetStringIds.convert(value);
                        }
                    }
                    ((QuotationTableHolder) holder).bindValue(
                            item.hasTopLine(row),
                            tableHelper.formatValue(displayValue, title),
                            tableHelper.getTextColor(title, value, isNewFund),
                            tableHelper.getBackgroundColor(title, value, isNewFund)
                    );
                } else {
                    // Any other layout type is only logged and the holder is left unbound.
                    Logger.getInstance().writeLog("quotationlog", "onBindTableViewHolder 异常：" + value + ",windCode=" + item.windCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    @Override
    public void onBindTitleViewHolder(TableViewHolder holder, int viewType, int column) {
        // The cast relies on onCreateTableViewHolder building a TitleViewHolder for every title
        // layout; null titles are skipped.
        ColumnTitle title = ListUtils.get(titleList, column);
        if (title != null)
            ((TitleViewHolder) holder).bindTitle(title.name, title.sortFlag, title);
    }

    @Override
    public int getItemLayoutType(boolean isTitle, int row, int column) {
        // Example with one left column: data cell in column 0 gives quotation_data_left_item, a
        // custom column 3 with layoutId > 0 gives that id, and other columns get
        // quotation_data_item.
        ColumnTitle title = ListUtils.get(titleList, column);
        boolean isSeptaExclusive = this.tableHelper.isCustomColumn(title);
        if (isTitle) {
            if (column < getLeftCount())
                return R.layout.quotation_title_item;
            else if (isSeptaExclusive && title.titleLayoutId > 0)
                return title.titleLayoutId;
            else
                return R.layout.quotation_title_right_item;
        } else {
            if (column < getLeftCount())
                return R.layout.quotation_data_left_item;
            else if (isSeptaExclusive && title.layoutId > 0)
                return title.layoutId;
            else
                return R.layout.quotation_data_item;
        }
    }

    public QuotationDataItem getDataItem(int position) {
        // row is the data row index used by onBindTableViewHolder.
        return ListUtils.get(dataItems, position);
    }

    public final boolean isViewOnScreen(TextView codeView) {
        // An x or y of 0 counts as not yet on screen; any Throwable is logged and also returns
        // false.
        try {
            int[] location = new int[2];
            codeView.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (x == 0 || y == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.baseselfstock.baseui.quotation.adapter.QuotationTableAdapter", e);
        }
        return false;
    }

    public final void showSelfGuide(NameTableHolder holder, int row) {
        try {
            // The guide is tried only for row 1, with a context and code view present and the
            // guide not yet stored as shown; an earlier listener on this holder is removed first
            // so a rebound holder keeps just one.
            if (row == 1 && context != null && holder.codeView != null && !ConfigStore.getInstance().getBoolean(guideKey, false)) {
                if (holder.guideListener != null) {
                    holder.codeView.getViewTreeObserver().removeGlobalOnLayoutListener(holder.guideListener);
                }
                // Runs on every layout pass of the code view's tree until it removes itself.
                holder.guideListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The flags are checked again because several holders can have a
                            // listener pending before any of them fires.
                            if (guideShown || ConfigStore.getInstance().getBoolean(guideKey, false)) {
                                holder.codeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else if (isViewOnScreen(holder.codeView)) {
                                guideShown = true;
                                HomeGuideView.showGuideView(context, holder.codeView, ResourceUtils2.getString(R.string.self_edit_guide), this::onGuideClosed, false, true, -SizeUtils.dp2px(16), -SizeUtils.dp2px(10));
                                // The listener stays registered until the guide is shown or closed,
                                // so later layout passes can retry once the view is on screen.
                                holder.codeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.baseselfstock.baseui.quotation.adapter.QuotationTableAdapter$3", e);
                        }
                    }

                    // Passed as the close callback, so guideKey is stored only when the guide is
                    // closed; until then guideShown stops repeats in this adapter.
                    private void onGuideClosed() {
                        try {
                            // 记录引导已展示，之后不再显示
                            ConfigStore.getInstance().putBoolean(guideKey, true);
                        } catch (Throwable e) {
                            Logger.getInstance().tryCatchLog("wind.android.baseselfstock.baseui.quotation.adapter.QuotationTableAdapter$3", e);
                        }
                    }
                };
                holder.codeView.getViewTreeObserver().addOnGlobalLayoutListener(holder.guideListener);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("wind.android.baseselfstock.baseui.quotation.adapter.QuotationTableAdapter", e);
        }
    }

    /**
     * 第一个数据项元素，名称、代码
     */
    public static class NameTableHolder extends TableViewHolder {
        public TextView nameView, codeView, typeView, remainingYearsView;
        /**
         * Kept per holder so showSelfGuide can detach the old listener when the holder is bound to
         * row 1 again.
         */
        public ViewTreeObserver.OnGlobalLayoutListener guideListener;
        public View lineView;

        public NameTableHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.stock_name);
            codeView = view.findViewById(R.id.windcode);
            remainingYearsView = view.findViewById(R.id.remaining_years);
            typeView = view.findViewById(R.id.optional_type_text);
            lineView = view.findViewById(R.id.line_view);
        }

        public void bindData(QuotationDataItem item, String name, int nameColor, int codeColor, String remainingYears) {
            if (item.isInitData && (TextUtils.isEmpty(name) || NumberUtils2.isEqual("--", name))) {
                Logger.getInstance().writeLog("quotationlog", "bindData==" + name + ",quotationDataItem=" + item.print());
            }
            int windType = 0;
            // With an empty windCode, the code text, colour and type view are left as they were
            // and windType stays 0.
            String code = codeView.getText().toString();
            if (!StringUtils.isEmpty(item.windCode)) {
                // The code is cut at the first dot: "ABC.XY" shows "ABC"; with no dot or a dot at
                // index 0 the whole code is shown.
                int dot = item.windCode.indexOf(".");
                code = item.windCode;
                if (dot > 0) {
                    code = code.substring(0, dot);
                }
                codeView.setText(code);
                codeView.setTextColor(codeColor);

                TableAdapterHelper.bindTypeView(item.windCode, typeView);
                // Visibility below uses this category status, not item.getWindType().
                windType = CategoryQuery.INSTANCE.getCategoryStatus(item.windCode);

            }
            remainingYearsView.setTextColor(codeColor);

            if (SecTypeChecks.isRemainingYearsVisible(windType)) {
                remainingYearsView.setVisibility(View.VISIBLE);
                // "0.0" or "到期" becomes the expired string; for types other than 9 an empty value
                // does too, while for type 9 it stays empty.
                if ("0.0".equals(remainingYears) || "到期".equals(remainingYears)) {
                    remainingYears = ResourceUtils2.getString(R.string.self_stock_expired);
                }
                if (windType != 9 && TextUtils.isEmpty(remainingYears)) {
                    remainingYears = ResourceUtils2.getString(R.string.self_stock_expired);
                }
                remainingYearsView.setText(remainingYears);
            } else {
                remainingYearsView.setVisibility(View.GONE);
            }
            {
                String text = (String) nameView.getText();
            }
            // An empty name is shown as "--".
            name = (TextUtils.isEmpty(name) ? "--" : name);
            // The ellipsize mode is set on every bind because recycled holders keep the last mode.
            if(isSpecialIndex(item)){
                nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }else{
                nameView.setEllipsize(null);
            }
            nameView.setText(name);
            nameView.setTextColor(nameColor);
            // Uses the row that onBindTableViewHolder stored through setCurRow.
            if (item.hasTopLine(item.getCurRow())) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }

        public final boolean isSpecialIndex(QuotationDataItem item){
            try{
                // True for a ".CS" code with wind type 23, or for wind type Integer.MAX_VALUE with
                // a ".CS" code and a name that starts with "中债" and ends with "指数" or starts with
                // "CBA" and ends with "CS"; a null name or code throws and yields false.
                if((item.windCode.endsWith(".CS") && item.getWindType()==23) || (item.getWindType() == Integer.MAX_VALUE && item.name.startsWith("中债") && item.name.endsWith("指数") && item.windCode.endsWith(".CS")) || (item.getWindType() == Integer.MAX_VALUE && item.name.startsWith("CBA") && item.name.endsWith("CS") && item.windCode.endsWith(".CS"))){
                    return true;
                }
            }catch (Throwable e){
                Logger.getInstance().tryCatchLog("wind.android.baseselfstock.baseui.quotation.adapter.QuotationTableAdapter$NameTableHolder",e);
                return false;
            }
            return false;
        }
    }

    /**
     * 数据项
     */
    public static class QuotationTableHolder extends TableViewHolder {
        public TextView valueView;
        /**
         * Holds the last text, so setText is skipped when it has not changed; colours and the line
         * are still applied every time.
         */
        public String lastValue;
        public View lineView;

        public QuotationTableHolder(View view) {
            super(view);
            valueView = view.findViewById(R.id.value_id);
            lineView = view.findViewById(R.id.line_view);
        }

        public void bindValue(boolean isShowLine, String value, int color, int bdColor) {

            // value must not be null, since equals is called on it.
            if (!value.equals(lastValue)) {
                valueView.setText(value);
            }
            valueView.setTextColor(color);
            valueView.setBackgroundColor(bdColor);
            lastValue = value;

            if (isShowLine) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标题项，含排序图标以及列转换、板块按钮
     */
    public class TitleViewHolder extends TableViewHolder {
        public LinearLayout multiLayout;
        public ImageView multiplyIcon;
        public LinearLayout rotateLayout;
        public ImageView rotateIcon;

        public Drawable ascIcon = null;
        public Drawable descIcon = null;
        public TextView titleView;
        public LinearLayout nameLayout;

        public ImageView leftIconView;
        public LinearLayoutCompat imageContainer;

        /**
         * A title layout may lack some of these views; bindTitle null-checks imageContainer,
         * leftIconView, rotateLayout and multiLayout before use.
         */
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameLayout = itemView.findViewById(R.id.name_layout);
            titleView = itemView.findViewById(R.id.title_id);
            leftIconView = itemView.findViewById(R.id.ivImg);
            multiLayout = itemView.findViewById(R.id.multi_ll);
            multiplyIcon = itemView.findViewById(R.id.multiply_iv);
            rotateIcon = itemView.findViewById(R.id.rotate_iv);
            rotateLayout = itemView.findViewById(R.id.rotate_ll);
            imageContainer = itemView.findViewById(R.id.llImageContainer);
        }

        public void bindTitle(String name, ColumnTitle.SortFlag sort, ColumnTitle title) {
            // An empty name returns before anything is set, so a recycled holder keeps its
            // previous icons and text.
            if (StringUtils.isEmpty(name)) return;

            // Icons are reloaded on each bind, so a change of CommonValue.styleType shows on the
            // next bind.
            loadSortIcons();

            // Any flag other than ASC or DESC clears the right drawable.
            if (sort == ColumnTitle.SortFlag.ASC) {
                titleView.setCompoundDrawables(null, null, ascIcon, null);
            } else if (sort == ColumnTitle.SortFlag.DESC) {
                titleView.setCompoundDrawables(null, null, descIcon, null);
            } else {
                titleView.setCompoundDrawables(null, null, null, null);
            }
            titleView.setText(name);

            // Without an icon the container is INVISIBLE, keeping its space, and its click
            // listener is cleared.
            if (title.leftIconResId > 0) {
                if (imageContainer != null) {
                    if (leftIconView != null) {
                        leftIconView.setImageResource(title.leftIconResId);
                    }
                    imageContainer.setVisibility(View.VISIBLE);
                    imageContainer.setOnClickListener(title.leftIconClickListener);
                }
            } else {
                if (imageContainer != null) {
                    imageContainer.setVisibility(View.INVISIBLE);
                    imageContainer.setOnClickListener(null);
                }
            }

            // Both buttons are hidden first so recycled title cells of other columns do not keep
            // them; rotate needs a listener and rotateEnabled, block needs only blockEnabled.
            if (rotateLayout != null) rotateLayout.setVisibility(View.GONE);
            if (multiLayout != null) multiLayout.setVisibility(View.GONE);
            if (title.indicator == 131) {
                if (rotateLayout != null && rotateListener != null && rotateEnabled) {
                    rotateLayout.setVisibility(View.VISIBLE);
                    rotateIcon.setImageResource(ThemeUtils.getThemeRes(R.drawable.overturn_black, R.drawable.overturn_white));
                    rotateLayout.setOnClickListener(this::handleRotateClick);
                }
                if (multiLayout != null && blockEnabled) {
                    multiLayout.setVisibility(View.VISIBLE);
                    multiplyIcon.setImageResource(ThemeUtils.getThemeRes(R.drawable.block_black, R.drawable.block_white));
                    multiLayout.setOnClickListener(this::handleBlockClick);
                }
            }
        }

        /**
         * This click handler is set only when rotateListener was non-null at bind time.
         */
        public final void handleRotateClick(View v) {

            rotateListener.onRotateClick();
        }

        /**
         * The block button can be shown with no listener; a click then does nothing.
         */
        public final void handleBlockClick(View v) {

            if (blockListener != null) {
                blockListener.onBlockClick();
            }
        }


        public final void loadSortIcons() {
            // setBounds is needed because setCompoundDrawables draws each drawable at its own
            // bounds, here a fixed 45 by 45 pixels.
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                ascIcon = ResourceUtils2.getDrawable(R.drawable.self_up_black);
                descIcon = ResourceUtils2.getDrawable(R.drawable.self_down_black);
            } else {
                ascIcon = ResourceUtils2.getDrawable(R.drawable.self_up_white);
                descIcon = ResourceUtils2.getDrawable(R.drawable.self_down_white);
            }
            ascIcon.setBounds(0, 0, 45, 45);
            descIcon.setBounds(0, 0, 45, 45);
        }
    }
}
