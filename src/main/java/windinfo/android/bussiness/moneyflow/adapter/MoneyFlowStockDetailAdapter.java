/*
 * Binds rows of a stock money-flow list whose value columns follow an editable configuration.
 * initItemViews collects the twelve column TextViews of a holder in a fixed order and sets their
 * widths. bindItem hands each row's model to bindRow. bindRow fills the name and code views, then
 * walks the column list for the inherited columnType and writes the value selected by each
 * column's indicator into the TextView at the same index. Cell colors come either from
 * ChangeColorUtils applied to a model value or from one fixed color. Most methods catch any
 * Throwable and only log it.
 */
package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.ColorIds;

import java.util.List;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import moneyflow.model.MoneyFlowDetailModel;
import moneyflow.model.ColumnEditConfig;
import moneyflow.format.MoneyFlowHelper;

import changecolor.ChangeColorUtils;

import numberformat.NumberFormatter;

import windinfo.android.bussiness.moneyflow.model.ColumnModel;

/**
 * 个股资金流向详情列表适配器
 * <p>
 * 按用户配置的列动态展示各项资金流向指标：
 * 1. 显示股票名称和代码
 * 2. 不同指标使用相应的格式化方法
 * 3. 按数值正负着色，部分指标固定以红色显示
 */
public class MoneyFlowStockDetailAdapter extends CommonAdapter {

    private static final String LOG_TAG = "windinfo.android.bussiness.moneyflow.adapter.MoneyFlowStockDetailAdapter";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MoneyFlowStockDetailAdapter(Context context) {
        super(context);
    }

    /**
     * 截取股票名称，限制长度为8个字符
     *
     * @param stockName 股票名称
     * @return 截取后的股票名称
     */
    private String truncateName(String stockName) {
        try {
            // Null or empty names show "--". Longer names keep their first eight chars, so
            // "ABCDEFGHIJ" becomes "ABCDEFGH". Length counts UTF-16 units, so a character outside
            // the Basic Multilingual Plane counts as two and can be cut in half.
            if (TextUtils.isEmpty(stockName)) {
                return "--";
            }

            // 限制名称长度为8个字符
            int maxLength = 8;
            if (stockName.length() > maxLength) {
                return stockName.substring(0, maxLength);
            }
            return stockName;

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
        return null;
    }

    /**
     * 设置TextView文本和颜色（支持SpannableString）
     *
     * @param textView TextView实例
     * @param text     要显示的SpannableString文本
     * @param value    相关数值（用于确定颜色）
     */
    private void setSpannableTextWithColor(TextView textView, SpannableString text, double value) {
        try {
            textView.setText(text);
            // The color is chosen by ChangeColorUtils from value, which the caller passes
            // separately from the displayed text.
            int textColor = ChangeColorUtils.getChangeColor(value);
            textView.setTextColor(textColor);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    /**
     * 设置TextView文本和颜色
     *
     * @param textView TextView实例
     * @param text     要显示的文本
     * @param value    相关数值（用于确定颜色）
     */
    private void setTextWithColor(TextView textView, String text, double value) {
        try {
            textView.setText(text);
            int textColor = ChangeColorUtils.getChangeColor(value);
            textView.setTextColor(textColor);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }


    @Override
    public void bindItem(CommonViewHolder holder, Object item, int position) {
        try {
            // The cast assumes every item is a MoneyFlowDetailModel. Any other type throws here,
            // the error is only logged, and the row stays unbound.
            bindRow(holder, (MoneyFlowDetailModel) item, position);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    @Override
    public int getMoveLayoutId() {
        try {
            return ViewIds.item_move_layout;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever rows are inserted or moved.
        return position;
    }

    @Override
    public int getItemLayoutId() {
        try {
            return LayoutRes2.item_money_flow_stock_list;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
        return 0;
    }


    @Override
    public void initItemViews(CommonViewHolder holder) {
        try {
            // Cleared first, so that running this again on the same holder does not append a
            // second set of twelve views.
            holder.textViews.clear();
            // Order matters: index i of textViews is the view that bindRow fills for configured
            // column i.
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_1));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_2));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_3));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_4));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_5));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_6));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_7));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_8));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_9));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_10));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_11));
            ListUtils.add(holder.textViews, (TextView)holder.getView(ViewIds.text_12));
            //设置列宽
            int textColumnWidth =(int) (UIScreen.getScreenWidth(context)*0.235);
            for (View view : holder.textViews) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = textColumnWidth;
            }
        }catch (Throwable t){
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }

    }

    /**
     * 绑定单行数据
     *
     * @param holder    ViewHolder实例
     * @param model      个股资金流向数据模型
     * @param position  数据位置索引
     */
    public void bindRow(CommonViewHolder holder, MoneyFlowDetailModel model, int position) {
        // This check runs before the try, so a null model or holder returns quietly with nothing
        // bound.
        if (null == model || holder == null) {
            return;
        }
        try {

            // 绑定股票名称（截取到8个字符）
            TextView tvStockName = (AppCompatTextView)holder.getView(ViewIds.stock_name);
            // The name cell shows model.getDate() passed through truncateName, so it holds at most
            // eight chars or "--".
            String truncatedName = truncateName(model.getDate());
            tvStockName.setText(truncatedName);
            int textColor = ResourceUtils2.getThemeColor(ColorIds.view_bg_white_windinfo,
                    ColorIds.view_bg_black_windinfo);
            tvStockName.setTextColor(textColor);

            // 绑定票号（股票代码）
            TextView tvStockCode = (TextView) holder.getView(ViewIds.stock_code);
            tvStockCode.setText(model.getName());

            // The column list is looked up on every bind from columnType, which is inherited from
            // the base adapter, so a row shows whatever is configured at bind time.
            List<ColumnModel> columns = ColumnEditConfig.getColumnList(this.columnType);
            int size = ListUtils.size(columns);
            for (int i = 0; i < size; i++) {
                TextView tvText = holder.getTextView(i);
                // The loop stops at the first index with no text view, for example when more
                // columns are configured than textViews holds. Later columns are then left
                // unbound.
                if (null == tvText) {
                    break;
                }

                // 按列的指标类型格式化并着色
                ColumnModel column = ListUtils.get(columns, i);
                int indicator = column.getIndicator();
                // Each indicator code selects a getter, a formatter and a coloring rule. An
                // unlisted code leaves the cell showing whatever it held for its previous row.
                switch (indicator) {
                    case 390:
                        SpannableString closePrice = MoneyFlowHelper.formatAmountSpanned(
                                model.getClosePrice());
                        setSpannableTextWithColor(tvText, closePrice, model.getClosePrice());
                        break;
                    case 3:
                        // The text is the volume formatted with the ordinal, while the color
                        // follows getNetInflowRate.
                        String volumeLabel = NumberFormatter.formatVolume(
                                model.getVolume(), model.getOrdinal());
                        setTextWithColor(tvText, volumeLabel, model.getNetInflowRate());
                        break;
                    case 8:
                        // The raw value is divided by 100 before formatting, so 12345 is formatted
                        // as 123.45.
                        SpannableString smallNetInflow = MoneyFlowHelper.formatAmountAdaptiveSpanned(
                                model.getSmallNetInflow() / 100.0);
                        // Cells in this group use the fixed color whatever the sign of the value.
                        setRedSpannableText(tvText, smallNetInflow);
                        break;
                    case 59:
                        SpannableString superLargeNetInflow = MoneyFlowHelper.formatAmountAdaptiveSpanned(
                                model.getRetailNetInflow());
                        setRedSpannableText(tvText, superLargeNetInflow);
                        break;
                    case 391:
                        // The value is formatted with precision 3 and colored by the same change
                        // rate.
                        String changeRate = MoneyFlowHelper.formatPercentPrecise(
                                model.getChangeRate(), 3);
                        setTextWithColor(tvText, changeRate, model.getChangeRate());
                        break;
                    case 199:
                        SpannableString lowPrice = MoneyFlowHelper.formatAmountAdaptiveSpanned(
                                model.getLowPrice());
                        setRedSpannableText(tvText, lowPrice);
                        break;
                    case 82:
                        String netInflowRate = MoneyFlowHelper.formatPercent(
                                model.getTotalNetInflow());
                        setTextWithColor(tvText, netInflowRate, model.getTotalNetInflow());
                        break;
                    case 81:
                        String mainNetInflow = MoneyFlowHelper.formatPercent(
                                model.getNetInflowRate());
                        setTextWithColor(tvText, mainNetInflow, model.getNetInflowRate());
                        break;
                    case 187:
                        String turnover = MoneyFlowHelper.formatPercent(
                                model.getTurnover());
                        setRedText(tvText, turnover);
                        break;

                    case 205:
                        // The ratio is formatted to two decimals by NumberFormatter and colored by
                        // the same ratio.
                        String ratio = NumberFormatter.formatDecimal(model.getRatio(), 2);
                        setTextWithColor(tvText, ratio, model.getRatio());
                        break;

                    case 171:
                        SpannableString highPrice = MoneyFlowHelper.formatAmountAdaptiveSpanned(
                                model.getHighPrice());
                        setRedSpannableText(tvText, highPrice);
                        break;
                    case 182:
                        String priceChange = NumberFormatter.formatDecimal(model.getPriceChange(), 2);
                        setTextWithColor(tvText, priceChange, model.getPriceChange());
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    /**
     * 设置红色SpannableString文本
     *
     * @param textView 目标TextView
     * @param span     SpannableString
     */
    public final void setRedSpannableText(TextView textView, SpannableString span) {
        try {
            textView.setText(span);
            // The color is parsed on every call. setRedText uses the same constant, so changing
            // one means changing both.
            textView.setTextColor(Color.parseColor("#FFDD2637"));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

    /**
     * 设置红色文本
     *
     * @param textView 目标TextView
     * @param text     显示文本
     */
    public final void setRedText(TextView textView, String text) {
        try {
            textView.setText(text);
            textView.setTextColor(Color.parseColor("#FFDD2637"));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog(LOG_TAG, t);
        }
    }

}
