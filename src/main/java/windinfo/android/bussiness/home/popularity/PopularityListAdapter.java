/*
 * Binds PopularityModel rows into a list row that shows the stock name, price, percent change, a
 * ranking arrow and a star heat rating. getView inflates the row layout only when no recycled view
 * is given, caches the child views in a ViewHolder stored as the row's tag, and fills them from
 * the item at that position through bindRanking and bindHeat. Missing or empty strings are shown
 * as "--". Each binding step catches Throwable and logs it through Logger, so a binding error is
 * logged instead of being thrown into the list.
 */
package windinfo.android.bussiness.home.popularity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.log.log1.Logger;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.LayoutRes2;
import app.ids.ViewIds;

import app.config.NumberUtils2;

import ui.toolbox.starview.StarView;
import ui.wui.adapter.ListBaseAdapter;

import style.ThemeUtils;

import windinfo.android.bussiness.home.popularity.model.PopularityModel;

import format.NumberFormatter;

import style.ColorUtils2;

public class PopularityListAdapter extends ListBaseAdapter<PopularityModel> {
    public PopularityListAdapter(Context v) {
        super(v);
    }

    /**
     * A null convertView means a fresh row is inflated, with attach set to false so the list adds
     * it itself, and its children are looked up once. Otherwise the holder saved in the tag spares
     * findViewById on every scroll. On any Throwable the exception is logged and null is returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LayoutRes2.item_popularity_list_layout, parent, false);
                holder = new ViewHolder();
                holder.setStockName((TextView) convertView.findViewById(ViewIds.stock_name));
                holder.setStockValue((TextView) convertView.findViewById(ViewIds.stock_value));
                holder.setStockChange((TextView) convertView.findViewById(ViewIds.stock_change));
                holder.setHeatView((StarView) convertView.findViewById(ViewIds.heat_view));
                holder.setRanking((TextView) convertView.findViewById(ViewIds.ranking));
                holder.setRankingIcon((ImageView) convertView.findViewById(ViewIds.ranking_icon));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Theme colors are set on every bind, not only at inflation, so a recycled row also
            // picks up the current theme's color pair after a skin change.
            applyThemeTextColor(holder.getStockName(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            applyThemeTextColor(holder.getRanking(), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
            PopularityModel model = getItemData(position);
            // Null price or percent strings become empty, so the TextUtils checks below show "--"
            // for them.
            String value = (model.getStockPrice() != null ? model.getStockPrice() : "");
            String change = (model.getStockPercent() != null ? model.getStockPercent() : "");
            // Both cells are colored by getQuoteColor applied to the change string; the price
            // string is never passed in, so price and change always share one color.
            holder.getStockValue().setTextColor(ColorUtils2.getQuoteColor(change));
            holder.getStockChange().setTextColor(ColorUtils2.getQuoteColor(change));
            // The formatted string is computed even for an empty value but is shown only when
            // value is non-empty: "12.5" is parsed and passed to NumberFormatter with 2 as the
            // second argument, while "" shows "--".
            String valueStr = NumberFormatter.format(NumberUtils2.parseDouble(value), 2);
            if (TextUtils.isEmpty(value)) {
                holder.getStockValue().setText("--");
            } else {
                holder.getStockValue().setText(valueStr);
            }
            // The percent sign is appended after formatting, so "1.2" gains a trailing %, while an
            // empty change shows a bare "--" with no %.
            String changeStr = NumberFormatter.format(NumberUtils2.parseDouble(change), 2) + "%";
            if (TextUtils.isEmpty(change)) {
                holder.getStockChange().setText("--");
            } else {
                holder.getStockChange().setText(changeStr);
            }
            bindRanking(holder.getRankingIcon(), holder.getRanking(), model);
            bindHeat(holder.getHeatView(), model);
            // A null or empty name falls back to "--".
            String name = !TextUtils.isEmpty(model.getStockName()) ? model.getStockName() : "--";
            holder.getStockName().setText(name);
            return convertView;
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(PopularityListAdapter.class.getName(), tr);
        }
        return null;
    }

    /**
     * Chooses the arrow from the sign of the parsed ranking. 0 clears the icon and shows "--". A
     * positive value such as "3" shows icon_up with the text "3", and a negative one such as "-2"
     * shows icon_down with "-2". The raw model string is displayed, not the parsed int.
     */
    public final void bindRanking(final ImageView rankingIcon, final TextView rankingValue, final PopularityModel model) {
        try {
            int ranking = NumberUtils2.parseInt(model.getRanking());
            if (ranking == 0) {
                rankingIcon.setImageDrawable(null);
                rankingValue.setText("--");
            } else if (ranking > 0) {
                rankingIcon.setImageResource(DrawableRes2.icon_up);
                rankingValue.setText(model.getRanking());
            } else {
                rankingIcon.setImageResource(DrawableRes2.icon_down);
                rankingValue.setText(model.getRanking());
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(PopularityListAdapter.class.getName(), tr);
        }
    }

    /**
     * Buckets the heat score into 1 to 5 stars using lower bounds of 90, 60, 40 and 20. For
     * example, 75 is below 90 but at least 60, so it gets 4 stars, and anything under 20,
     * negatives included, gets 1. Spacing and star width are reset on every bind, the width being
     * 15 dp converted to pixels.
     */
    public final void bindHeat(final StarView heatView, final PopularityModel model) {
        try {
            heatView.setHorSpace(0);
            heatView.setImageWidth(NumberUtils2.dp2px(15.0F));
            double value = NumberUtils2.parseDouble(model.getHeat());
            if (value >= 90) {
                heatView.setValue(5);
            } else if (value >= 60) {
                heatView.setValue(4);
            } else if (value >= 40) {
                heatView.setValue(3);
            } else if (value >= 20) {
                heatView.setValue(2);
            } else {
                heatView.setValue(1);
            }
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(PopularityListAdapter.class.getName(), tr);
        }
    }

    /**
     * Passes both color ids, with the context's resources, to ThemeUtils, which makes the choice
     * between them.
     */
    private void applyThemeTextColor(TextView tv, int can, int dark) {
        try {
            ThemeUtils.setTextColor(tv, getContext().getResources(), can, dark);
        } catch (Throwable tr) {
            Logger.getInstance().tryCatchLog(PopularityListAdapter.class.getName(), tr);
        }
    }

    /**
     * Cache of one row's child views, created in getView and attached as the row's tag. Its
     * private accessors are reachable from the enclosing adapter, and each setter stores its
     * argument and returns it.
     */
    public static class ViewHolder {
        public TextView stockName;
        public TextView stockValue;
        public TextView stockChange;
        public StarView heatView;
        public TextView ranking;
        public ImageView rankingIcon;

        private TextView getStockName() {
            try {
                return stockName;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView setStockName(TextView v) {
            try {
                this.stockName = v;
                return v;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView getStockValue() {
            try {
                return stockValue;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView setStockValue(TextView v) {
            try {
                this.stockValue = v;
                return v;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView getStockChange() {
            try {
                return stockChange;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView setStockChange(TextView v) {
            try {
                this.stockChange = v;
                return v;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private StarView getHeatView() {
            try {
                return heatView;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private StarView setHeatView(StarView heatView) {
            try {
                this.heatView = heatView;
                return heatView;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView getRanking() {
            try {
                return ranking;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private TextView setRanking(TextView v) {
            try {
                this.ranking = v;
                return v;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private ImageView getRankingIcon() {
            try {
                return rankingIcon;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }

        private ImageView setRankingIcon(ImageView v) {
            try {
                this.rankingIcon = v;
                return v;
            } catch (Throwable tr) {
                Logger.getInstance().tryCatchLog(ViewHolder.class.getName(), tr);
            }
            return null;
        }
    }
}
