/*
 * Binds money-flow detail rows for a list whose rows show a name, a code and up to ten value
 * cells. initItemViews gathers the ten value TextViews into the holder's textViews list and sizes
 * them. bindItem hands each row to bindRow, which asks ColumnEditConfig for the columns of the
 * inherited columnType and fills cell i with the model value that column i's indicator selects.
 * setColoredText and setSpannableText set a cell's text and a color computed from the raw number.
 * Each method catches Throwable and logs it under this class name, so a failure leaves a row
 * partly bound instead of throwing.
 */
package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import java.util.Iterator;
import java.util.List;

import moneyflow.format.MoneyFlowHelper;
import moneyflow.model.ColumnEditConfig;
import moneyflow.model.MoneyFlowDetailModel;

import color.ChangeColorUtils;

import number.NumberFormatter;

import windinfo.android.bussiness.moneyflow.model.ColumnModel;

public class MoneyFlowHKStockDetailAdapter extends CommonAdapter {
    public MoneyFlowHKStockDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getMoveLayoutId() {
        try {
            return ViewIds.item_move_layout;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
            return 0;
        }
    }

    /**
     * The layout returned here must provide the text_1 to text_10, stock_name and stock_code ids
     * that initItemViews and bindRow look up; a missing id fails inside their try blocks and is
     * only logged.
     */
    @Override
    public int getItemLayoutId() {
        try {
            return LayoutRes2.item_money_flow_hk_stock_list;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
            return 0;
        }
    }

    @Override
    public void initItemViews(CommonViewHolder viewHolder) {
        try {
            // Clearing first means a repeated call on the same holder rebuilds the list instead of
            // appending a second set of ten views.
            viewHolder.textViews.clear();
            // The add order fixes each view's index in textViews, with text_1 at index 0 and
            // text_10 at index 9.
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_1));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_2));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_3));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_4));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_5));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_6));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_7));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_8));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_9));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_10));
            // each value column takes 23.5% of the screen width
            int textViewWidth = (int) (UIScreen.getScreenWidth(context) * 0.235d);
            // On a 1080-pixel-wide screen each cell gets (int)(1080 × 0.235) = (int)253.8 = 253
            // pixels, because the cast truncates. If setting one view's width throws, the catch
            // logs it and the later views keep their layout width.
            Iterator<TextView> it = viewHolder.textViews.iterator();
            while (it.hasNext()) {
                it.next().getLayoutParams().width = textViewWidth;
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
        }
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, Object item, int position) {
        try {
            // An item that is not a MoneyFlowDetailModel fails this cast, and the exception is
            // logged. The row then keeps whatever it showed before.
            bindRow(viewHolder, (MoneyFlowDetailModel) item, position);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
        }
    }

    public void bindRow(CommonViewHolder viewHolder, MoneyFlowDetailModel item, int position) {
        try {
            // A null item or holder returns before any view is touched, so the row keeps its
            // previous contents.
            if (item == null || viewHolder == null) {
                return;
            }

            AppCompatTextView tvStockName = (AppCompatTextView) viewHolder.getView(ViewIds.stock_name);
            // The name cell is filled from the model's getDate value, cut to at most eight
            // characters by formatStockName.
            tvStockName.setText(formatStockName(item.getDate()));
            tvStockName.setTextColor(
                    ResourceUtils2.getThemeColor(ColorIds.view_bg_white_windinfo, ColorIds.view_bg_black_windinfo));

            TextView tvStockCode = (TextView) viewHolder.getView(ViewIds.stock_code);
            tvStockCode.setText(item.getName());

            // columnType is inherited state. The list and its order decide which indicator each
            // value cell shows, so cell 0 follows the first column.
            List<ColumnModel> cols = ColumnEditConfig.getColumnList(columnType);

            int colSize = ListUtils.size(cols);
            for (int i = 0; i < colSize; i++) {
                TextView tvValue = viewHolder.getTextView(i);
                // A null cell ends the loop, so any columns after it are left unbound.
                if (tvValue == null) {
                    break;
                }
                // Each indicator id picks one getter and one formatter. An id with no case leaves
                // the cell with whatever text and color it already had.
                switch (ListUtils.get(cols, i).getIndicator()) {
                    case 81:
                        setColoredText(tvValue, MoneyFlowHelper.formatPercent(item.getNetInflowRate()),
                                item.getNetInflowRate());
                        break;
                    case 187:
                        setColoredText(tvValue, MoneyFlowHelper.formatPercent(item.getTotalNetInflow()),
                                item.getTotalNetInflow());
                        break;
                    case 171:
                        setSpannableText(tvValue, MoneyFlowHelper.formatAmountAdaptiveSpanned(item.getHighPrice()),
                                item.getHighPrice());
                        break;
                    case 182:
                        setColoredText(tvValue, NumberFormatter.formatDecimal(item.getPriceChange(), 2),
                                item.getPriceChange());
                        break;
                    case 8:
                        // The text is formatted from the value divided by 100, but the color uses
                        // the undivided value. For example, 250 is shown from 2.5 while
                        // getChangeColor receives 250.
                        setSpannableText(tvValue, MoneyFlowHelper.formatAmountAdaptiveSpanned(item.getSmallNetInflow() / 100.0), item.getSmallNetInflow());
                        break;
                    case 205:
                        setColoredText(tvValue, NumberFormatter.formatDecimal(item.getRatio(), 2),
                                item.getRatio());
                        break;
                    case 59:
                        setSpannableText(tvValue, MoneyFlowHelper.formatAmountAdaptiveSpanned(item.getRetailNetInflow()),
                                item.getRetailNetInflow());
                        break;
                    case 82:
                        setColoredText(tvValue, MoneyFlowHelper.formatPercent(item.getTurnover()),
                                item.getTurnover());
                        break;
                    case 3:
                        setColoredText(tvValue, NumberFormatter.formatVolume(item.getVolume(), item.getOrdinal()),
                                item.getVolume());
                        break;
                    case 199:
                        setSpannableText(tvValue, MoneyFlowHelper.formatAmountAdaptiveSpanned(item.getChangeAmount()),
                                item.getChangeAmount());
                        break;
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
        }
    }

    /**
     * Null or empty input becomes "--". A longer name keeps only its first eight characters, so a
     * 10-character name drops its last two. Returns null if anything throws.
     */
    public final String formatStockName(String name) {
        try {
            if (TextUtils.isEmpty(name)) {
                return "--";
            }
            return name.length() > 8 ? name.substring(0, 8) : name;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
            return null;
        }
    }

    /**
     * The color is computed from the raw double, not from the formatted string, so rounding or
     * scaling in the text has no effect on it.
     */
    public final void setColoredText(TextView tv, String text, double value) {
        try {
            tv.setText(text);
            tv.setTextColor(ChangeColorUtils.getChangeColor(value));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
        }
    }

    /**
     * Works like setColoredText but takes a prebuilt SpannableString, so any spans the formatter
     * added stay on the cell's text.
     */
    public final void setSpannableText(TextView tv, SpannableString spanned, double value) {
        try {
            tv.setText(spanned);
            tv.setTextColor(ChangeColorUtils.getChangeColor(value));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter", th);
        }
    }

    /**
     * Ids equal the position, so an item's id changes when rows before it are inserted or removed.
     * For example, inserting at 0 turns the item with id 3 into id 4.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
