/*
 * Binds MessageModel rows into list row views for an Android adapter, reusing each row through a
 * ViewHolder kept in its tag. getView inflates a row the first time a slot is shown. On every call
 * it then fills the name, code, change, percent, recent-five and org texts from the item at that
 * position. The change amount goes through formatNumber, which uses K/M/B suffixes in English and
 * ten-thousand or hundred-million units otherwise. Change colours come from ColorUtils2, and the
 * name colour comes from ThemeUtils or a fixed blue. Failures are logged under the class name, and
 * getView and formatNumber then return null.
 */
package windinfo.android.bussiness.home.dragon.View;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.util.AppLanguageUtils;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import app.config.NumberUtils2;
import app.config.ResourceUtils2;

import ui.wui.adapter.ListBaseAdapter;

import theme.ColorUtils2;
import theme.ThemeUtils;

import format.NumberFormatter;

import model.MessageModel;

/**
 * Binds MessageModel rows into the dragon_adapter_item layout, using a ViewHolder stored in each
 * row's tag so recycled rows skip the findViewById lookups.
 */
public class MarketDragonAdapter extends ListBaseAdapter<MessageModel> {
    /**
     * Public and mutable, starting at 0; row binding in getView does not depend on it.
     */
    public int selectedIndex = 0;

    /**
     * The context goes to the base adapter, and getView and setThemeTextColor read it back through
     * getContext() for inflating rows and for resources.
     */
    public MarketDragonAdapter(Context context) {
        super(context);
    }

    /**
     * Formats an amount with K/M/B suffixes in English, or with the localized
     * ten-thousand / hundred-million units otherwise.
     */
    public static String formatNumber(double value, int digits) {
        // The sign is built apart from the magnitude: both branches format Math.abs(value) and
        // prepend "-" only for negatives, so NumberFormatter is handed the magnitude alone.
        String sign;
        try {
            try {
                boolean isEnglish = AppLanguageUtils.isEnglish();
                sign = "";
                // English tiers are no suffix below 1,000, then K from 1,000, M from 1,000,000 and
                // B from 1,000,000,000. For example, -2,500,000 with digits 2 gives sign "-" and
                // abs 2,500,000, which is at least 1e6 but under 1e9, so the result is "-" +
                // format(2.5, 2) + "M".
                if (isEnglish) {
                    double abs = Math.abs(value);
                    if (value < 0.0d) {
                        sign = "-";
                    }
                    if (abs < 1000.0d) {
                        return sign + NumberFormatter.format(abs, digits);
                    } else if (abs >= 1000000.0d) {
                        // This is checked inside the million branch so billions win before the M
                        // case; 3.2e9 divides to 3.2 and gets "B".
                        if (abs >= 1.0E9d) {
                            return sign + NumberFormatter.format(abs / 1.0E9d, digits) + "B";
                        }
                        return sign + NumberFormatter.format(abs / 1000000.0d, digits) + "M";
                    } else {
                        // Reached only for 1,000 ≤ abs < 1,000,000; for example, 45,000 becomes
                        // format(45.0, digits) + "K".
                        return sign + NumberFormatter.format(abs / 1000.0d, digits) + "K";
                    }
                } else {
                    // Other languages have no raw tier: every magnitude up to 1e8 is divided by
                    // 10,000, so 500 becomes format(0.05, digits) followed by the ten-thousand
                    // unit string.
                    double abs2 = Math.abs(value);
                    if (value < 0.0d) {
                        sign = "-";
                    }
                    // The test is strictly greater, so exactly 100,000,000 stays in the
                    // ten-thousand branch and shows as 10000 with that unit, while 250,000,000
                    // gives 2.5 with the hundred-million unit.
                    if (abs2 > 1.0E8d) {
                        return sign + NumberFormatter.format(abs2 / 1.0E8d, digits) + ResourceUtils2.getString(StringRes2.a_hundred_million);
                    }
                    return sign + NumberFormatter.format(abs2 / 10000.0d, digits) + ResourceUtils2.getString(StringRes2.ten_thousand);
                }
            } catch (Throwable e) {
                // A failure here, such as a language or string lookup throwing, is logged and null
                // is returned instead of text.
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter", e);
                return null;
            }
        } catch (Throwable thrown) {
            // Only something thrown by the logging call itself reaches this outer catch, and it is
            // rethrown unchanged.
            throw thrown;
        }
    }

    /**
     * Passes both colour ids and the adapter context's resources to ThemeUtils.setTextColor; a
     * failure is logged and swallowed, so getView carries on binding the row.
     */
    public final void setThemeTextColor(TextView textView, int lightThemeColor, int darkThemeColor) {
        try {
            try {
                ThemeUtils.setTextColor(textView, getContext().getResources(), lightThemeColor, darkThemeColor);
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter", e);
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    /**
     * A null view means a fresh inflate whose children are looked up once into a new ViewHolder;
     * otherwise the holder comes back from the tag. Every text field is then rebound for the
     * current position, so no text from the row's previous item survives.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        try {
            try {
                if (view == null) {
                    viewHolder = new ViewHolder();
                    // Inflating against the parent with attachToRoot false gives the row its
                    // layout params while leaving it to the list to add the view.
                    view = LayoutInflater.from(getContext()).inflate(LayoutRes2.dragon_adapter_item, viewGroup, false);
                    ViewHolder.setStockIcon(viewHolder, (ImageView) view.findViewById(ViewIds.self_stock_icon_id));
                    ViewHolder.setStockName(viewHolder, (TextView) view.findViewById(ViewIds.stock_name_id));
                    ViewHolder.setStockCode(viewHolder, (TextView) view.findViewById(ViewIds.stock_code_id));
                    ViewHolder.setStockChange(viewHolder, (TextView) view.findViewById(ViewIds.stock_change_id));
                    ViewHolder.setStockPercent(viewHolder, (TextView) view.findViewById(ViewIds.stock_percent_id));
                    ViewHolder.setRecentFive(viewHolder, (TextView) view.findViewById(ViewIds.recent_five_id));
                    ViewHolder.setStockOrg(viewHolder, (TextView) view.findViewById(ViewIds.stock_org_id));
                    // Storing the holder in the tag is what lets the else branch find these views
                    // again when this row is recycled.
                    view.setTag(viewHolder);
                } else {
                    // The cast assumes the recycled row came from the branch above; any other tag
                    // throws ClassCastException, which the catch logs before returning a null row.
                    viewHolder = (ViewHolder) view.getTag();
                }
                MessageModel item = getItemData(position);
                ViewHolder.getStockName(viewHolder).setText(item.getStockName());
                ViewHolder.getStockCode(viewHolder).setText(item.getStockCode());
                String changeText = item.getStockChange();
                // The text is parsed for formatting, but the colour is chosen from the raw string.
                // For example, "-12345" in a non-English locale prints "-" + format(1.2345, 2)
                // followed by the ten-thousand unit.
                double change = NumberUtils2.parseDouble(changeText);
                ViewHolder.getStockChange(viewHolder).setText(formatNumber(change, 2));
                ViewHolder.getStockChange(viewHolder).setTextColor(ColorUtils2.getChangeColor(changeText));
                // The parsed percent always gets a literal "%" appended, unlike the recent-five
                // value below, which is checked for one first.
                String percentText = NumberFormatter.formatPercent(NumberUtils2.parseDouble(item.getStockPercent()), 2) + "%";
                ViewHolder.getStockPercent(viewHolder).setText(percentText);
                String recentFive = item.getRecentFive();
                // Null or empty values show "--". The colour is still set because a recycled row
                // may carry a change colour from its last item; pickThemeColor chooses between
                // opaque white (-1) and opaque black (-16777216).
                if (TextUtils.isEmpty(recentFive)) {
                    ViewHolder.getRecentFive(viewHolder).setText("--");
                    ViewHolder.getRecentFive(viewHolder).setTextColor(CommonValue.pickThemeColor(-1, -16777216));
                } else {
                    // A value already ending in "%" is shown as received; otherwise it is parsed
                    // and formatted like the percent column, so "3.456" becomes
                    // formatPercent(3.456, 2) + "%".
                    if (!recentFive.endsWith("%")) {
                        String recentText = NumberFormatter.formatPercent(NumberUtils2.parseDouble(recentFive), 2) + "%";
                        ViewHolder.getRecentFive(viewHolder).setText(recentText);
                    } else {
                        ViewHolder.getRecentFive(viewHolder).setText(recentFive);
                    }
                    // In both cases the colour comes from the raw string, including any trailing
                    // "%".
                    ViewHolder.getRecentFive(viewHolder).setTextColor(ColorUtils2.getChangeColor(recentFive));
                }
                ViewHolder.getStockOrg(viewHolder).setText(item.getStockOrg());
                // Both branches set a colour because a recycled row would otherwise keep the blue
                // from a previously flagged item.
                if (item.isRalraTor()) {
                    ViewHolder.getStockName(viewHolder).setTextColor(ResourceUtils2.getColor(ColorIds.color_blue_style));
                } else {
                    setThemeTextColor(ViewHolder.getStockName(viewHolder), ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter", e);
                return null;
            }
        } catch (Throwable thrown) {
            throw thrown;
        }
        return view;
    }

    /**
     * Holds a row's child views so binding skips findViewById after the first inflate; each
     * inflated row owns one instance through its tag. stockIcon is filled during inflation, but
     * getView sets no content on it.
     */
    public static class ViewHolder {
        public TextView recentFive;
        public TextView stockChange;
        public TextView stockCode;
        public ImageView stockIcon;
        public TextView stockName;
        public TextView stockOrg;
        public TextView stockPercent;

        public ViewHolder() {
        }

        /**
         * Each static setter stores the view and returns it. A null holder throws
         * NullPointerException inside the try, which is logged and answered with null, leaving no
         * field set.
         */
        public static ImageView setStockIcon(ViewHolder viewHolder, ImageView imageView) {
            try {
                viewHolder.stockIcon = imageView;
                return imageView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        /**
         * If a getter yields null, getView's chained setText throws, and getView's own catch logs
         * it and returns a null row.
         */
        public static TextView getStockName(ViewHolder viewHolder) {
            try {
                return viewHolder.stockName;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView setStockName(ViewHolder viewHolder, TextView textView) {
            try {
                viewHolder.stockName = textView;
                return textView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView getStockCode(ViewHolder viewHolder) {
            try {
                return viewHolder.stockCode;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView setStockCode(ViewHolder viewHolder, TextView textView) {
            try {
                viewHolder.stockCode = textView;
                return textView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView getStockChange(ViewHolder viewHolder) {
            try {
                return viewHolder.stockChange;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView setStockChange(ViewHolder viewHolder, TextView textView) {
            try {
                viewHolder.stockChange = textView;
                return textView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView getStockPercent(ViewHolder viewHolder) {
            try {
                return viewHolder.stockPercent;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView setStockPercent(ViewHolder viewHolder, TextView textView) {
            try {
                viewHolder.stockPercent = textView;
                return textView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView getRecentFive(ViewHolder viewHolder) {
            try {
                return viewHolder.recentFive;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView setRecentFive(ViewHolder viewHolder, TextView textView) {
            try {
                viewHolder.recentFive = textView;
                return textView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView getStockOrg(ViewHolder viewHolder) {
            try {
                return viewHolder.stockOrg;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }

        public static TextView setStockOrg(ViewHolder viewHolder, TextView textView) {
            try {
                viewHolder.stockOrg = textView;
                return textView;
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.dragon.View.MarketDragonAdapter$ViewHolder", e);
                return null;
            }
        }
    }
}
