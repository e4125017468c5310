/*
 * Binds industry money-flow rows that show a name, a code and up to five value cells. bindRow
 * first calls loadValues, which copies three tab-dependent numbers from the row into the public
 * fields mainValue, subValue and countValue. It then fills cell i by the indicator of column i in
 * the list ColumnEditConfig returns for the inherited columnType. Indicators 390, 389 and 391 read
 * those fields, so loadValues must run before the switch, and between binds the fields hold the
 * last row's numbers. formatStockName strips at most one known suffix and truncates to eight
 * characters, and each method logs and swallows any Throwable.
 */
package windinfo.android.bussiness.moneyflow.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import app.ids.ColorIds;

import java.util.Iterator;
import java.util.List;

import moneyflow.format.MoneyFlowHelper;
import moneyflow.model.ColumnEditConfig;
import moneyflow.model.MoneyFlowDetailModel;

import color.ChangeColorUtils;

import windinfo.android.bussiness.moneyflow.model.ColumnModel;

public class MoneyFlowIndustryDetailAdapter extends CommonAdapter {
    /**
     * These scratch values are shared by all rows. loadValues overwrites them on each bind, and
     * the column switch reads them in the same call; all three start at 0.
     */
    public double mainValue = 0;
    public double subValue = 0;
    public int countValue = 0;

    public MoneyFlowIndustryDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public int getMoveLayoutId() {
        try {
            return ViewIds.item_move_layout;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
            return 0;
        }
    }

    /**
     * The layout must provide text_1 to text_5, stock_name and stock_code, which initItemViews and
     * bindRow look up. A missing id only gets logged.
     */
    @Override
    public int getItemLayoutId() {
        try {
            return LayoutRes2.item_money_flow_industry_list;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
            return 0;
        }
    }

    @Override
    public void initItemViews(CommonViewHolder viewHolder) {
        try {
            // Clearing first stops a repeated call on the same holder from appending a second set
            // of five views, keeping text_1 at index 0 through text_5 at index 4.
            viewHolder.textViews.clear();
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_1));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_2));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_3));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_4));
            ListUtils.add(viewHolder.textViews, (TextView) viewHolder.getView(ViewIds.text_5));
            // each value column takes 23.5% of the screen width
            int textViewWidth = (int) (UIScreen.getScreenWidth(context) * 0.235d);
            // On a 720-pixel-wide screen each cell gets (int)(720 × 0.235) = (int)169.2 = 169
            // pixels. A failure on one view is logged, and the later views keep their layout
            // width.
            Iterator<TextView> it = viewHolder.textViews.iterator();
            while (it.hasNext()) {
                it.next().getLayoutParams().width = textViewWidth;
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
        }
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, Object item, int position) {
        try {
            // An item of another type fails this cast, and the exception is logged. The row keeps
            // its previous contents.
            bindRow(viewHolder, (MoneyFlowDetailModel) item, position);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
        }
    }

    public void bindRow(CommonViewHolder viewHolder, MoneyFlowDetailModel item, int position) {
        try {
            // This early return happens before loadValues, so the shared fields keep the previous
            // row's numbers.
            if (item == null || viewHolder == null) {
                return;
            }

            // This call must come before the switch, because cases 390, 389 and 391 read the
            // fields it sets from this item.
            loadValues(item);

            AppCompatTextView tvStockName = (AppCompatTextView) viewHolder.getView(ViewIds.stock_name);
            tvStockName.setText(formatStockName(item.getDate()));
            tvStockName.setTextColor(
                    ResourceUtils2.getThemeColor(ColorIds.view_bg_white_windinfo, ColorIds.view_bg_black_windinfo));

            TextView tvStockCode = (TextView) viewHolder.getView(ViewIds.stock_code);
            tvStockCode.setText(item.getName());

            // columnType is inherited. The returned list's order maps column i onto value cell i.
            List<ColumnModel> cols = ColumnEditConfig.getColumnList(columnType);

            int colSize = ListUtils.size(cols);
            for (int i = 0; i < colSize; i++) {
                TextView tvValue = viewHolder.getTextView(i);
                // A null cell ends the loop, so the remaining columns stay unbound.
                if (tvValue == null) {
                    break;
                }
                // An indicator with no case leaves the cell's earlier text and color unchanged.
                switch (ListUtils.get(cols, i).getIndicator()) {
                    case 81:
                        setColoredText(tvValue, MoneyFlowHelper.formatPercent(item.getNetInflowRate()),
                                item.getNetInflowRate());
                        break;
                    case 59:
                        setSpannableText(tvValue, MoneyFlowHelper.formatAmountAdaptiveSpanned(item.getRetailNetInflow()),
                                item.getRetailNetInflow());
                        break;
                    case 390:
                        setSpannableText(tvValue, MoneyFlowHelper.formatAmountSpanned(mainValue), subValue);
                        break;
                    case 389:
                        // The count is shown as a plain integer string, so 12 becomes "12", and
                        // the same number sets the color.
                        setColoredText(tvValue, String.valueOf(countValue), countValue);
                        break;
                    case 391:
                        // subValue is formatted with formatPercentPrecise, with 3 passed as the
                        // precision, and subValue also sets the color.
                        setColoredText(tvValue, MoneyFlowHelper.formatPercentPrecise(subValue, 3), subValue);
                        break;
                }
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
        }
    }

    /**
     * Null or empty input becomes "--". Otherwise at most one suffix is removed and the rest goes
     * through truncateName.
     */
    public final String formatStockName(String name) {
        try {
            if (TextUtils.isEmpty(name)) {
                return "--";
            }
            // The five-character suffix is tested before the four-character suffix it ends with.
            // In the other order, a name ending in the longer one would keep its leading numeral.
            // The length check strips only when something precedes the suffix, so a 9-character
            // name becomes 4 characters.
            if (name.endsWith("Ⅱ(申万)") && name.length() > 5) {
                name = name.substring(0, name.length() - 5);
            } else if (name.endsWith("(申万)") && name.length() > 4) {
                name = name.substring(0, name.length() - 4);
            } else if (name.endsWith("指数") && name.length() > 2) {
                name = name.substring(0, name.length() - 2);
            }
            return truncateName(name);
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
            return null;
        }
    }

    private String truncateName(String name) {
        try {
            // Null or empty input gives "--". Otherwise at most the first eight characters are
            // kept, so 11 characters become 8.
            if (TextUtils.isEmpty(name)) {
                return "--";
            }
            return name.length() > 8 ? name.substring(0, 8) : name;
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
            return null;
        }
    }

    // picks the value set that belongs to the selected tab
    public final void loadValues(MoneyFlowDetailModel item) {
        try {
            // tabIndex is inherited, and each branch reads three different getters. Any other
            // value, such as 5, leaves all three fields as the previous call set them, or at 0
            // before any call.
            if (this.tabIndex == 0) {
                mainValue = item.getOpenPrice();
                subValue = item.getSubtotal();
                countValue = item.getRowCount();
            } else if (this.tabIndex == 1) {
                mainValue = item.getCloseRate();
                subValue = item.getLargeNetInflow();
                countValue = item.getRankIndex();
            } else if (this.tabIndex == 2) {
                mainValue = item.getChangeAmount();
                subValue = item.getSectorScore();
                countValue = (int) item.getTradeCount();
            } else if (this.tabIndex == 3) {
                mainValue = item.getMainNetInflow();
                subValue = item.getNetInflowRate();
                countValue = item.getSortIndex();
            } else if (this.tabIndex == 4) {
                mainValue = item.getLargeNetInflow();
                subValue = item.getMediumNetInflow();
                countValue = item.getStatus();
            } else if (this.tabIndex == 6) {
                mainValue = item.getWeight();
                subValue = item.getSuperLargeNetInflow();
                countValue = item.getLevel();
            }
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
        }
    }

    /**
     * The color comes from the raw double passed in, not from the text, so formatting never
     * changes it.
     */
    private void setColoredText(TextView tv, String text, double value) {
        try {
            tv.setText(text);
            tv.setTextColor(ChangeColorUtils.getChangeColor(value));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
        }
    }

    /**
     * Works like setColoredText but keeps the spans of the prebuilt SpannableString.
     */
    private void setSpannableText(TextView tv, SpannableString spanned, double value) {
        try {
            tv.setText(spanned);
            tv.setTextColor(ChangeColorUtils.getChangeColor(value));
        } catch (Throwable th) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.adapter.MoneyFlowIndustryDetailAdapter", th);
        }
    }

    /**
     * Ids follow the position, so they shift when rows are inserted or removed ahead of an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
