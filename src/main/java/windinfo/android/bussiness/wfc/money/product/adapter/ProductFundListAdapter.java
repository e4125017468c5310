/*
 * Fills the rows of a fund list from ProductFund items: getView inflates or recycles a row and
 * caches its views in a ProductFundViewHolder, and bindHolder writes names, return percentages,
 * unit values and dates into it. mmfMode picks which columns are visible, so one layout serves
 * both money-market funds and other funds. Every holder created is kept in holders, which lets
 * refreshAttentionIcons and updateAttention restyle the attention icons of existing rows against
 * CPCManager's pool without a full rebind. A shared scroll view, when set, keeps each row's
 * horizontal offset aligned with it, and taps on a row's favorite area go to the
 * ProductFundCallback.
 */
package windinfo.android.bussiness.wfc.money.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorletec.wfcinfo.manager.CPCManager;
import com.lorletec.wfcinfo.view.ChangeLineTextView;
import com.lorletec.wfcinfo.view.LevelBar;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;

import app.product.callback.ProductFundCallback;

import java.util.ArrayList;
import java.util.List;

import app.config.NumberUtils2;
import formatting.NumberFormatter;

import windinfo.android.bussiness.wfc.money.product.model.ProductFund;
import windinfo.android.brimelin.R;

public class ProductFundListAdapter extends CommonListAdapter<ProductFund> {
    /**
     * One entry per row view that getView inflates, not one per item, since recycled views keep
     * their holder; refreshAttentionIcons and updateAttention walk this list.
     */
    public ArrayList<ProductFundViewHolder> holders = new ArrayList<ProductFundViewHolder>(
            7);

    /**
     * Read by updateColumnVisibility on every bind; true switches the row to the money-market
     * column set.
     */
    public boolean mmfMode;

    /**
     * Receives onFundSelected(position, item) when a row's favorite area is tapped; while null,
     * taps do nothing.
     */
    public ProductFundCallback listener;

    /**
     * Position whose attention icon fades in on its next bind. Integer.MIN_VALUE matches no list
     * position, so it means no row animates; setItems resets it because positions in a new list no
     * longer refer to the same funds.
     */
    public int animatedPosition = Integer.MIN_VALUE;
    /**
     * Same context the base class stores; used here for colors and drawables.
     */
    public Context context2;

    public ProductFundListAdapter(Context context) {
        super(context);
        context2 = context;
    }

    /**
     * The reset comes before the base call so the rebind triggered by notifyDataSetChanged does
     * not animate a stale position.
     */
    public void setItems(List<ProductFund> newItems) {
        animatedPosition = Integer.MIN_VALUE;
        super.setItems(newItems);

    }

    /**
     * 货币基金模式
     */
    public void setMmfMode(boolean mmfMode) {
        // Existing rows change only when rebound, so follow this with a refresh such as
        // refreshList for the new columns to appear.
        this.mmfMode = mmfMode;
    }

    /**
     * After this, refreshAttentionIcons and updateAttention reach only rows inflated later,
     * because recycled views keep their holder without adding it again.
     */
    public void clearHolders() {
        if (holders != null) {
            holders.clear();
        }
    }

    /**
     * Builds a 550 ms fade from transparent to opaque; when it ends, the drawable with resource id
     * id is set on imageView again, so the icon shows that image even if the row was rebound in
     * the meantime. Returns null if building the animation throws.
     */
    public final Animation createFadeInAnimation(final ImageView imageView, final int id) {
    	try {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(550);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        imageView.requestFocus();
                        imageView.setImageDrawable(context2.getResources().getDrawable(id));
                    } catch (Throwable mErrors) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.adapter.ProductFundListAdapter$2", mErrors);}
                }

            });
            return animation;
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);} return null;


    }

    /**
     * Rechecks every cached row against CPCManager's pool, using the code stored by that row's
     * last bind, and picks the filled or empty attention icon; this suits a pool change that
     * touches several funds at once.
     */
    public void refreshAttentionIcons() {
        try {
            int i = 0;
            while (holders != null && i < holders.size()) {
                ProductFundViewHolder viewHolder = holders.get(i);

                if (CPCManager.getInstance().containsWindCode(viewHolder.windCode)) {
                    viewHolder.attentionIcon.setImageResource(R.drawable.wfc_attention_has);
                } else {
                    viewHolder.attentionIcon.setImageResource(R.drawable.wfc_attention_no);
                }
                i++;
            }
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);}

    }

    /**
     * Sets the attention icon of the rows that show this fund, from CPCManager's pool.
     */
    public void updateAttention(String windCode) {
        // Pool membership is looked up once; only rows whose stored code equals windCode are
        // touched, and a null windCode changes nothing.
        boolean inPool = CPCManager.getInstance().containsWindCode(windCode);
        for (ProductFundViewHolder viewHolder : holders) {
            if (windCode != null && windCode.equals(viewHolder.windCode)) {
                viewHolder.attentionIcon.setImageResource(inPool ? R.drawable.wfc_attention_has : R.drawable.wfc_attention_no);
            }
        }
    }

    /**
     * Standard recycling: a null convertView means a new row is inflated and its views are looked
     * up once into a holder stored as the view's tag; otherwise the tag supplies the cached
     * holder. In both cases bindHolder then fills it for position, and on any failure the error is
     * logged and null is returned.
     */
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        try {
            final ProductFundViewHolder viewHolder;
            final ProductFund item = getItem(position);
            if (convertView == null) {
                viewHolder = new ProductFundViewHolder();
                LayoutInflater mInflater = (LayoutInflater) parent
                        .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(
                        R.layout.wfc_product_fund_list_item, null);
                viewHolder.attentionIcon = (ImageView) convertView.findViewById(R.id.attention_item);
                viewHolder.favoriteLayout = (RelativeLayout) convertView.findViewById(R.id.item_product_favorite);
                viewHolder.nameView = (ChangeLineTextView) convertView.findViewById(R.id.product_item_name);

                // 今年以来
                viewHolder.rankItem2 = (TextView) convertView.findViewById(R.id.rank_item2);
                // mmf
                viewHolder.rankItem3 = (TextView) convertView.findViewById(R.id.rank_item3);
                // 近一周
                viewHolder.rankItem5 = (TextView) convertView.findViewById(R.id.rank_item5);
                // 近1月
                viewHolder.rankItem6 = (TextView) convertView.findViewById(R.id.rank_item6);
                // 近3月
                viewHolder.rankItem7 = (TextView) convertView.findViewById(R.id.rank_item7);
                // 近6月
                viewHolder.latestHalfYear = (TextView) convertView.findViewById(R.id.latest_half_year);
                // 近一年
                viewHolder.rankItem8 = (TextView) convertView.findViewById(R.id.rank_item8);
                // 万元收益
                viewHolder.rankItem9Layout = (RelativeLayout) convertView.findViewById(R.id.rank_item9_layout);
                viewHolder.rankItem9 = (TextView) convertView.findViewById(R.id.rank_item9);
                // 净值日期
                viewHolder.beNavDate = (TextView) convertView.findViewById(R.id.be_nav_date);

                // 净值单位
                viewHolder.rankItem10 = (TextView) convertView.findViewById(R.id.rank_item10);
                viewHolder.latestUnitLayout = (LinearLayout) convertView.findViewById(R.id.layout_latestUnit);
                viewHolder.navDateView = (TextView) convertView.findViewById(R.id.nav_date);

                viewHolder.headScroll = (LinearLayout) convertView.findViewById(R.id.head_scroll);
                viewHolder.levelBarLayout = (RelativeLayout) convertView.findViewById(R.id.item_fund_level_bar_layout);
                viewHolder.levelBar = (LevelBar) convertView
                        .findViewById(R.id.item_fund_level_bar);
                viewHolder.fromToNow = (TextView) convertView.findViewById(R.id.from_to_now);

                // The recycling branch below reads this tag back.
                convertView.setTag(viewHolder);

                // 设置宽度
                int screenWidth = (int) (UIScreen.screenWidth / UIScreen.density);

                ViewGroup.LayoutParams params = convertView
                        .findViewById(R.id.product_list_name_layout)
                        .getLayoutParams();
                params.width = NumberUtils2.dpToPx(screenWidth * 145 / 320);

                params = viewHolder.latestUnitLayout
                        .getLayoutParams();
                params.width = NumberUtils2.dpToPx(screenWidth * 100 / 320);

                params = convertView.findViewById(
                        R.id.rank_item5).getLayoutParams();
                params.width = NumberUtils2.dpToPx(screenWidth * 75 / 320);

                params = convertView.findViewById(
                        R.id.rank_item9_layout).getLayoutParams();
                params.width = NumberUtils2.dpToPx(screenWidth * 100 / 320);

                params = convertView.findViewById(
                        R.id.rank_item3).getLayoutParams();
                params.width = NumberUtils2.dpToPx(screenWidth * 75 / 320);

                // Only newly inflated rows are registered, so each view's holder appears once in
                // holders.
                holders.add(viewHolder);
            } else {
                viewHolder = (ProductFundViewHolder) convertView.getTag();
            }

            // A recycled view with no holder tag is returned unbound.
            if (viewHolder != null) {
                bindHolder(position, item, viewHolder);
            }

            return convertView;
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);} return null;
    }

    /**
     * Rebinds visible rows from the current items, which picks up changes to mmfMode or to the
     * attention pool.
     */
    public void refreshList(String sortType) {
        try {
            notifyDataSetChanged();
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);}
    }

    /**
     * 设置收益颜色：跌绿 涨红
     */
    public final void setBenefitColor(TextView textView, boolean isGreen) {
        try {
            // bindHolder passes true only for formatted values that begin with "-".
            if (isGreen) {
                textView.setTextColor(context2.getResources().getColor(
                        R.color.green_down));
            } else {
                textView.setTextColor(context2.getResources().getColor(
                        R.color.red_up));
            }
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);}
    }

    public void setListener(ProductFundCallback listener) {
        this.listener = listener;
    }

    /**
     * Index 3 is the neutral text color of value cells and index 2 that of date cells; bindHolder
     * applies them before each value because a recycled row still carries the red or green of its
     * previous item.
     */
    public int[] colors = {0xFF00C800, 0xFFFF241D, Color.parseColor("#666666"),
            Color.parseColor("#333333")};

    /**
     * 将基金数据绑定到条目视图
     */
    public final void bindHolder(final int position, final ProductFund item,
                            ProductFundViewHolder viewHolder) {
        try {
            // A null item returns before touching the row, so a recycled row keeps showing the
            // previous fund.
            if (item == null) {
                return;
            }
            // Columns are shown or hidden first, so a mode change applies on every rebind.
            updateColumnVisibility(viewHolder);

            // The icon is set at once, and only the row at animatedPosition also fades it in.
            if (CPCManager.getInstance().containsWindCode(item.windCode)) {
                viewHolder.attentionIcon.setImageResource(R.drawable.wfc_attention_has);
                if (position == animatedPosition) {
                    viewHolder.attentionIcon.startAnimation(this.createFadeInAnimation(viewHolder.attentionIcon, R.drawable.wfc_attention_has));
                }
            } else {
                viewHolder.attentionIcon.setImageResource(R.drawable.wfc_attention_no);
                if (position == animatedPosition) {
                    viewHolder.attentionIcon.startAnimation(this.createFadeInAnimation(viewHolder.attentionIcon, R.drawable.wfc_attention_no));
                }
            }
            // A new listener is attached on every bind so it captures this bind's position and
            // item; a recycled row therefore reports the fund it shows now, not the one it was
            // created for.
            viewHolder.favoriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        if (listener != null) {
                            listener.onFundSelected(position, item);
                        }
                    } catch (Throwable mErrors) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.product.adapter.ProductFundListAdapter$1", mErrors);}
                }
            });

            // An empty name or code shows "--" in its place.
            String windName = TextUtils.isEmpty(item.windName) ? "--"
                    : item.windName;
            String windCode = TextUtils.isEmpty(item.windCode) ? "--"
                    : item.windCode;
            viewHolder.nameView.setTexts(windName, windCode);

            // 今年以来
            viewHolder.rankItem2.setTextColor(colors[3]);
            // Every return cell follows one rule: empty shows 0.00%; otherwise the value is
            // formatted with 2 decimals and % is appended, text starting with "-" turns green,
            // text starting with "0.00" keeps the neutral color, and anything else turns red. So a
            // formatted "-1.20%" is green and "0.50%" is red, since only a leading "0.00" counts
            // as zero. Text that Double.parseDouble rejects, such as "n/a", lands in the catch and
            // shows 0.00%.
            if (TextUtils.isEmpty(item.thisYearBenifit)) {
                viewHolder.rankItem2.setText("0.00%");
            } else {
                try {
                    String thisYearBenifit = NumberFormatter.format(Double.parseDouble(item.thisYearBenifit), 2) + "%";
                    if (thisYearBenifit.startsWith("-")) {
                        setBenefitColor(viewHolder.rankItem2, true);
                    } else if (!thisYearBenifit.startsWith("0.00")) {
                        setBenefitColor(viewHolder.rankItem2, false);
                    }
                    viewHolder.rankItem2.setText(thisYearBenifit);
                } catch (Exception e) {
                    viewHolder.rankItem2.setText("0.00%");
                }
            }
            // mmfyield
            viewHolder.rankItem3.setTextColor(colors[3]);
            // Money-market annualized yield, visible only in mmf mode, under the same sign rule as
            // above.
            if (TextUtils.isEmpty(item.mmfAnnualizedYield)) {
                viewHolder.rankItem3.setText("0.00%");
            } else {
                try {
                    String mmfyield = NumberFormatter.format(Double.parseDouble(item.mmfAnnualizedYield), 2) + "%";
                    if (mmfyield.startsWith("-")) {
                        setBenefitColor(viewHolder.rankItem3, true);
                    } else if (!mmfyield.startsWith("0.00")) {
                        setBenefitColor(viewHolder.rankItem3, false);
                    }
                    viewHolder.rankItem3.setText(mmfyield);
                } catch (Exception e) {
                    viewHolder.rankItem3.setText("0.00%");
                }
            }
            // 近一周
            viewHolder.rankItem5.setTextColor(colors[3]);
            // This column and the next three are hidden in mmf mode but are still filled, so
            // switching mode needs only a rebind, not new data.
            if (TextUtils.isEmpty(item.latestWeekBenifit)) {
                viewHolder.rankItem5.setText("0.00%");
            } else {
                try {
                    String weekBenifit = NumberFormatter.format(Double.parseDouble(item.latestWeekBenifit), 2) + "%";
                    if (weekBenifit.startsWith("-")) {
                        setBenefitColor(viewHolder.rankItem5, true);
                    } else if (!weekBenifit.startsWith("0.00")) {
                        setBenefitColor(viewHolder.rankItem5, false);
                    }
                    viewHolder.rankItem5.setText(weekBenifit);
                } catch (Exception e) {
                    viewHolder.rankItem5.setText("0.00%");
                }
            }
            // 近1月
            viewHolder.rankItem6.setTextColor(colors[3]);
            if (TextUtils.isEmpty(item.latestMonthBenifit)) {
                viewHolder.rankItem6.setText("0.00%");
            } else {
                try {
                    String oneMBenifit = NumberFormatter.format(Double.parseDouble(item.latestMonthBenifit), 2) + "%";
                    if (oneMBenifit.startsWith("-")) {
                        setBenefitColor(viewHolder.rankItem6, true);
                    } else if (!oneMBenifit.startsWith("0.00")) {
                        setBenefitColor(viewHolder.rankItem6, false);
                    }
                    viewHolder.rankItem6.setText(oneMBenifit);
                } catch (Exception e) {
                    viewHolder.rankItem6.setText("0.00%");
                }
            }
            // 近3月
            viewHolder.rankItem7.setTextColor(colors[3]);
            if (TextUtils.isEmpty(item.latest3MonthBenifit)) {
                viewHolder.rankItem7.setText("0.00%");
            } else {
                try {
                    String threeMBenifit = NumberFormatter.format(Double.parseDouble(item.latest3MonthBenifit), 2) + "%";
                    if (threeMBenifit.startsWith("-")) {
                        setBenefitColor(viewHolder.rankItem7, true);
                    } else if (!threeMBenifit.startsWith("0.00")) {
                        setBenefitColor(viewHolder.rankItem7, false);
                    }
                    viewHolder.rankItem7.setText(threeMBenifit);
                } catch (Exception e) {
                    viewHolder.rankItem7.setText("0.00%");
                }
            }

            // 近6月
            viewHolder.latestHalfYear.setTextColor(colors[3]);
            if (TextUtils.isEmpty(item.latest6MonthBenifit)) {
                viewHolder.latestHalfYear.setText("0.00%");
            } else {
                try {
                    String latestHalfYear = NumberFormatter.format(Double.parseDouble(item.latest6MonthBenifit), 2) + "%";
                    if (latestHalfYear.startsWith("-")) {
                        setBenefitColor(viewHolder.latestHalfYear, true);
                    } else if (!latestHalfYear.startsWith("0.00")) {
                        setBenefitColor(viewHolder.latestHalfYear, false);
                    }
                    viewHolder.latestHalfYear.setText(latestHalfYear);
                } catch (Exception e) {
                    viewHolder.latestHalfYear.setText("0.00%");
                }
            }

            // 近一年
            viewHolder.rankItem8.setTextColor(colors[3]);
            // The one-year column is visible in both modes.
            if (TextUtils.isEmpty(item.latestYearBenifit)) {
                viewHolder.rankItem8.setText("0.00%");
            } else {
                try {
                    String latestYBenifit = NumberFormatter.format(Double.parseDouble(item.latestYearBenifit), 2) + "%";
                    if (latestYBenifit.startsWith("-")) {
                        setBenefitColor(viewHolder.rankItem8, true);
                    } else if (!latestYBenifit.startsWith("0.00")) {
                        setBenefitColor(viewHolder.rankItem8, false);
                    }
                    viewHolder.rankItem8.setText(latestYBenifit);
                } catch (Exception e) {
                    viewHolder.rankItem8.setText("0.00%");
                }
            }

            //万元收益
            viewHolder.rankItem9.setTextColor(colors[3]);
            // Shown with 4 decimals and no % or sign coloring; empty or unparsable text shows "--"
            // rather than 0.00%.
            if (TextUtils.isEmpty(item.mmfUnityield)) {
                viewHolder.rankItem9.setText("--");
            } else {
                try {
                    String	mmfUnityield = NumberFormatter.format(Double.parseDouble(item.mmfUnityield), 4);
                    viewHolder.rankItem9.setText(mmfUnityield);
                } catch (Exception e) {
                    viewHolder.rankItem9.setText("--");
                }
            }

            // 净值日期
            viewHolder.beNavDate.setTextColor(colors[2]);
            // navDate fills both beNavDate and navDateView as given, without parsing or
            // reformatting.
            if (TextUtils.isEmpty(item.navDate)) {
                viewHolder.beNavDate.setText("--");
            } else {
                viewHolder.beNavDate.setText(item.navDate);
            }

            //单位净值
            viewHolder.rankItem10.setTextColor(colors[3]);
            // Four decimals, neutral color, and "--" when empty or unparsable; its layout is
            // hidden in mmf mode.
            if (TextUtils.isEmpty(item.latestUnit)) {
                viewHolder.rankItem10.setText("--");
            } else {
                try {
                    String	latestUnit = NumberFormatter.format(Double.parseDouble(item.latestUnit), 4);
                    viewHolder.rankItem10.setText(latestUnit);
                } catch (Exception e) {
                    viewHolder.rankItem10.setText("--");
                }
            }

            // 净值日期
            viewHolder.navDateView.setTextColor(colors[2]);
            if (TextUtils.isEmpty(item.navDate)) {
                viewHolder.navDateView.setText("--");
            } else {
                viewHolder.navDateView.setText(item.navDate);
            }

            // 成立至今
            viewHolder.fromToNow.setTextColor(colors[3]);
            // Visible in both modes and kept to the same percentage rule.
            if (TextUtils.isEmpty(item.benifitToNow)) {
                viewHolder.fromToNow.setText("0.00%");
            } else {
                try {
                    String fromToNow = NumberFormatter.format(Double.parseDouble(item.benifitToNow), 2) + "%";
                    if (fromToNow.startsWith("-")) {
                        setBenefitColor(viewHolder.fromToNow, true);
                    } else if (!fromToNow.startsWith("0.00")) {
                        setBenefitColor(viewHolder.fromToNow, false);
                    }
                    viewHolder.fromToNow.setText(fromToNow);
                } catch (Exception e) {
                    viewHolder.fromToNow.setText("0.00%");
                }
            }

            // The rating goes to the level bar unchanged; the bar is hidden in mmf mode.
            viewHolder.levelBar.setCount(item.rating);

            // Scoll to last x position
            if (scrollView != null) {
                int x = scrollView.getScrollX();
                if (viewHolder.headScroll.getScrollX() != x) {
                    viewHolder.headScroll.scrollTo(x, 0);
                }
            }

            // 代码
            viewHolder.windCode = item.windCode;
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);}


    }

    /**
     * Horizontal scroll source whose x offset bound rows copy; null turns the sync off.
     */
    public View scrollView;

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * In mmf mode the row shows the annualized yield, the one-year and since-inception returns and
     * the income column; otherwise it shows the this-year, week, one-, three- and six-month,
     * one-year and since-inception returns, the unit value layout and the level bar. Both branches
     * set every view explicitly because a recycled row may come from the other mode.
     */
    public final void updateColumnVisibility(ProductFundViewHolder viewHolder) {
    	try {
            if (mmfMode) {
                viewHolder.rankItem2.setVisibility(View.GONE);
                viewHolder.rankItem3.setVisibility(View.VISIBLE);
                viewHolder.rankItem5.setVisibility(View.GONE);
                viewHolder.rankItem6.setVisibility(View.GONE);
                viewHolder.rankItem7.setVisibility(View.GONE);
                viewHolder.latestHalfYear.setVisibility(View.GONE);
                viewHolder.rankItem8.setVisibility(View.VISIBLE);
                viewHolder.fromToNow.setVisibility(View.VISIBLE);
                viewHolder.rankItem9Layout.setVisibility(View.VISIBLE);
                viewHolder.latestUnitLayout.setVisibility(View.GONE);
                viewHolder.levelBarLayout.setVisibility(View.GONE);
            } else {
                viewHolder.rankItem2.setVisibility(View.VISIBLE);
                viewHolder.rankItem3.setVisibility(View.GONE);
                viewHolder.rankItem5.setVisibility(View.VISIBLE);
                viewHolder.rankItem6.setVisibility(View.VISIBLE);
                viewHolder.rankItem7.setVisibility(View.VISIBLE);
                viewHolder.latestHalfYear.setVisibility(View.VISIBLE);
                viewHolder.rankItem8.setVisibility(View.VISIBLE);
                viewHolder.fromToNow.setVisibility(View.VISIBLE);
                viewHolder.rankItem9Layout.setVisibility(View.GONE);
                viewHolder.latestUnitLayout.setVisibility(View.VISIBLE);
                viewHolder.levelBarLayout.setVisibility(View.VISIBLE);
            }
        } catch (Throwable mErrors) {
        Logger.getInstance().tryCatchLog(ProductFundListAdapter.class.getCanonicalName(), mErrors);}
    }

    /**
     * Caches a row's child views so binding avoids repeated findViewById, and carries the code of
     * the fund last bound to that row. As a non-static inner class, each holder also references
     * its adapter.
     */
    public class ProductFundViewHolder {
        public ChangeLineTextView nameView;
        // 代码
        public String windCode;
        // 净值日期
        public TextView beNavDate;
        // 今年以来
        public TextView rankItem2;
        /**
         * rankItem3, 5, 6, 7, 8 and 9 are filled from mmfAnnualizedYield, latestWeekBenifit,
         * latestMonthBenifit, latest3MonthBenifit, latestYearBenifit and mmfUnityield in that
         * order.
         */
        public TextView rankItem3;
        public TextView rankItem5;
        public TextView rankItem6;
        public TextView rankItem7;
        public TextView rankItem8;
        public TextView rankItem9;
        // 近6月
        public TextView latestHalfYear;
        // 万元收益
        public RelativeLayout rankItem9Layout;
        //单位净值
        public TextView rankItem10;
        /**
         * Horizontally scrolled container that bindHolder aligns with the adapter's scrollView.
         */
        public LinearLayout headScroll;
        public RelativeLayout levelBarLayout;
        public LevelBar levelBar;
        public TextView fromToNow;
        public LinearLayout latestUnitLayout;

        // 净值日期
        public TextView navDateView;
        public RelativeLayout favoriteLayout;
        /**
         * Switched between the filled and empty attention drawables by bindHolder,
         * refreshAttentionIcons and updateAttention.
         */
        public ImageView attentionIcon;
    }
}
