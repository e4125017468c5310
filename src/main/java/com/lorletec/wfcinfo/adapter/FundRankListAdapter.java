/*
 * Binds a list of FundRankVO records to rows of an adapter-backed list, each row showing a fund's
 * name, code, latest NAV and seven return figures. getView inflates a row through createRowView,
 * caches its child views in a ViewHolder stored as the view's tag, and reuses it when the list
 * recycles the view. A header view set through setHeaderView supplies a horizontal offset that
 * each bound row copies, so the value columns scroll together. Tapping a row's name area opens
 * that fund's detail page, and once registerMessageHandler has run, an AsyncRunner message empties
 * the data.
 */
package com.lorletec.wfcinfo.adapter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorletec.wfcinfo.model.FundRankVO;
import com.selmetix.base.cache.F5Session;

import java.util.ArrayList;
import java.util.List;

import async.AsyncRunner;

import app.config.ListUtils;

import color.ChangeColorUtils;

import format.NumberFormatter;

import operate.BottomOperateAdapter;

import v7.ThemeUtils;

import windinfo.android.brimelin.R;

public class FundRankListAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held by reference: clearAndNotify empties this same list in place, so a list passed to
     * setFunds is emptied for its owner too.
     */
    public List<FundRankVO> funds;
    public BottomOperateAdapter listener;
    /**
     * Every holder made by getView is appended here and only clearHolders removes them, so this
     * grows with each new row view inflated, not with the number of funds.
     */
    public ArrayList<ViewHolder> holders = new ArrayList<>(7);
    public int dataVersion = Integer.MIN_VALUE;
    /**
     * Source of the horizontal scroll offset that getView copies onto each row's value columns;
     * while null, rows are not aligned.
     */
    public View headerView;
    public int neutralColor;

    /**
     * Resolves a text color that depends on the current theme, picking one of the two color
     * resources through ThemeUtils.
     */
    public FundRankListAdapter(Context context) {
        this.context = context;
        neutralColor = ThemeUtils.getThemeColor(context.getResources(),
                R.color.wind_neutral_normal_text_color_black, R.color.wind_neutral_normal_text_color_white);
    }

    /**
     * Each call registers one more callback; any message AsyncRunner delivers to it, whatever its
     * content, clears the funds and invalidates the list. The lambda keeps this adapter reachable
     * for as long as the callback stays registered.
     */
    public void registerMessageHandler() {
        AsyncRunner.register(message -> {
            FundRankListAdapter.this.clearAndNotify(message);
        });
        //注册通知
    }

    public void clearHolders() {
        if (holders != null) {
            holders.clear();
        }
    }

    /**
     * Needs a non-null funds list, so setFunds must have been called first;
     * notifyDataSetInvalidated tells the list view its current rows are no longer valid rather
     * than just changed.
     */
    public final void clearAndNotify(Message message) {
        funds.clear();
        notifyDataSetInvalidated();
    }

    /**
     * With no list set yet the adapter reports zero rows.
     */
    @Override
    public int getCount() {
        return funds != null ? funds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.get(funds, position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a fund when the data is reordered
        // or replaced.
        return position;
    }

    /**
     * Builds or reuses a row, then rebinds every column: empty names and codes show "--", the
     * latest NAV is formatted to four decimals, and each of the seven return figures is narrowed
     * to float, formatted as a rate with two decimals and colored by ChangeColorUtils from that
     * same value.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no list, or no fund at this position, a bare untagged View stands in for the row.
        FundRankVO fund = ListUtils.isNotEmpty(funds) ? ListUtils.get(funds, position) : null;
        if (fund == null) {
            return new View(context);
        }
        ViewHolder holder;
        View view;
        // A recycled view is reused only when its tag is a ViewHolder; otherwise a fresh row is
        // inflated, tagged with its holder, and that holder is recorded in holders.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder();
            view = createRowView(holder);
            view.setTag(holder);
            holders.add(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // A recycled placeholder from the no-fund branch has no tag and is replaced by a new row above.
        if (holder == null) {
            return view;
        }
        // 基金名称
        holder.getNameCodeView().setText(TextUtils.isEmpty(fund.fundName) ? "--"
                : fund.fundName);
        // 基金代码
        holder.getCodeView().setText(TextUtils.isEmpty(fund.fundCode) ? "--"
                : fund.fundCode);
        // 最新净值
        holder.getLatestNavView().setText(NumberFormatter.format(fund.navUnit, 4));
        // 最近1周
        holder.getWeekView().setText(NumberFormatter.formatRate((float) fund.latestWeekBenifit, 2));
        // 最近1周颜色
        holder.getWeekView().setTextColor(ChangeColorUtils.getColor((float) fund.latestWeekBenifit));
        // 最近1月
        holder.getMonthView().setText(NumberFormatter.formatRate((float) fund.latestMonthBenifit, 2));
        // 最近1月颜色
        holder.getMonthView().setTextColor(ChangeColorUtils.getColor((float) fund.latestMonthBenifit));
        // 最近3月
        holder.getThreeMonthView().setText(NumberFormatter.formatRate((float) fund.latest3MonthBenifit, 2));
        // 最近3月颜色
        holder.getThreeMonthView().setTextColor(ChangeColorUtils.getColor((float) fund.latest3MonthBenifit));
        // 最近6月
        holder.getSixMonthView().setText(NumberFormatter.formatRate((float) fund.latest6MonthBenifit, 2));
        // 最近6月颜色
        holder.getSixMonthView().setTextColor(ChangeColorUtils.getColor((float) fund.latest6MonthBenifit));
        // 最近1年
        holder.getYearView().setText(NumberFormatter.formatRate((float) fund.latestYearBenifit, 2));
        // 最近1年颜色
        holder.getYearView().setTextColor(ChangeColorUtils.getColor((float) fund.latestYearBenifit));
        // 成立至今
        holder.getInceptionView().setText(NumberFormatter.formatRate((float) fund.benifitToNow, 2));
        // 成立至今颜色
        holder.getInceptionView().setTextColor(ChangeColorUtils.getColor((float) fund.benifitToNow));
        // 今年以来
        holder.getThisYearView().setText(NumberFormatter.formatRate((float) fund.thisYearBenifit, 2));
        // 今年以来颜色
        holder.getThisYearView().setTextColor(ChangeColorUtils.getColor((float) fund.thisYearBenifit));
        // 基金代码
        holder.setFundCode(fund.fundCode);
        // The click lambda captures this position's fund, and rebinding a recycled row replaces
        // it, so a tap opens the fund the row now shows.
        holder.getNameCodeLayout().setOnClickListener(v -> openFundDetail(fund, v));
        // Keep the row's value columns scrolled in line with the header
        if (this.headerView != null) {
            // Example: with the header scrolled to x = 120, a row sitting at 0 is moved to (120,
            // 0), while a row already at 120 is left alone, so newly shown rows line up with the
            // header.
            int x = this.headerView.getScrollX();
            if (null != holder.getValueRankLayout()
                    && holder.getValueRankLayout().getScrollX() != x) {
                holder.getValueRankLayout().scrollTo(x, 0);
            }
        }
        return view;
    }

    /**
     * Looks each child view up once and caches it in the holder, so later binds write to the views
     * without searching the layout again. Inflating with a null parent drops the root's layout_
     * attributes from the XML, so the list gives the row its default layout parameters.
     */
    public final View createRowView(ViewHolder holder) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fund_rank, null);
        holder.setNameCodeLayout(view.findViewById(R.id.name_code_layout));
        holder.setNameCodeView(view.findViewById(R.id.tv_name_code));
        holder.setCodeView(view.findViewById(R.id.tv_code));
        holder.setValueRankLayout(view.findViewById(R.id.layout_value_rank));
        holder.setLatestNavView(view.findViewById(R.id.tv_lastest_nav));
        holder.setWeekView(view.findViewById(R.id.tv_recent_one_week));
        holder.setMonthView(view.findViewById(R.id.tv_recent_one_month));
        holder.setThreeMonthView(view.findViewById(R.id.tv_recent_three_months));
        holder.setSixMonthView(view.findViewById(R.id.tv_recent_six_months));
        holder.setYearView(view.findViewById(R.id.tv_recent_one_year));
        holder.setInceptionView(view.findViewById(R.id.tv_since_inception));
        holder.setThisYearView(view.findViewById(R.id.tv_since_this_year));
        return view;
    }

    public void visitHolders() {
        int index = 0;
        if (holders != null) {
            while (index < holders.size()) {
                ViewHolder holder = (ViewHolder) holders.get(index);
                ++index;
            }
        }
    }

    /**
     * Replaces the list reference without notifying the list view, so the caller has to request a
     * redraw afterwards.
     */
    public void setFunds(List<FundRankVO> funds) {
        dataVersion = Integer.MIN_VALUE;
        this.funds = funds;
    }

    public void setListener(BottomOperateAdapter listener) {
        this.listener = listener;
    }

    /**
     * Only the header's scrollX is read, by getView.
     */
    public void setHeaderView(LinearLayout headerView) {
        this.headerView = headerView;
    }

    /**
     * Static, so it uses no adapter state: stores the clicked fund's code as the only entry of the
     * F5Session code list, then routes to the detail page with position 0, the index of that
     * single entry.
     */
    public static void openFundDetail(FundRankVO clickedFund, View view) {
        F5Session.getInstance().setCodes(new String[]{clickedFund.fundCode});
        ARouter.getInstance().build("/F5Adapter/f5detail").withInt("position", 0).navigation();
    }


    /**
     * Caches one row's child views so rebinding writes straight to them; as an inner class each
     * holder also keeps a reference to its adapter.
     */
    public class ViewHolder {
        public TextView nameCodeView;
        public TextView codeView;
        public RelativeLayout nameCodeLayout;
        public LinearLayout valueRankLayout;
        public TextView latestNavView; // 最新净值
        public TextView weekView;
        public TextView monthView;
        public TextView threeMonthView;
        public TextView sixMonthView;
        public TextView yearView;
        public TextView inceptionView;
        public TextView thisYearView;
        /**
         * Code of the fund last bound to this row, overwritten on each bind.
         */
        public String fundCode;

        public TextView getNameCodeView() {
            return nameCodeView;
        }

        public void setNameCodeView(TextView nameCodeView) {
            this.nameCodeView = nameCodeView;
        }

        public TextView getCodeView() {
            return codeView;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public void setCodeView(TextView codeView) {
            this.codeView = codeView;
        }

        public RelativeLayout getNameCodeLayout() {
            return nameCodeLayout;
        }

        public void setNameCodeLayout(RelativeLayout nameCodeLayout) {
            this.nameCodeLayout = nameCodeLayout;
        }

        public LinearLayout getValueRankLayout() {
            return valueRankLayout;
        }

        public void setValueRankLayout(LinearLayout valueRankLayout) {
            this.valueRankLayout = valueRankLayout;
        }

        public TextView getLatestNavView() {
            return latestNavView;
        }

        public void setLatestNavView(TextView latestNavView) {
            this.latestNavView = latestNavView;
        }

        public TextView getWeekView() {
            return weekView;
        }

        public void setWeekView(TextView weekView) {
            this.weekView = weekView;
        }

        public TextView getMonthView() {
            return monthView;
        }

        public void setMonthView(TextView monthView) {
            this.monthView = monthView;
        }

        public TextView getThreeMonthView() {
            return threeMonthView;
        }

        public void setThreeMonthView(TextView threeMonthView) {
            this.threeMonthView = threeMonthView;
        }

        public TextView getSixMonthView() {
            return sixMonthView;
        }

        public void setSixMonthView(TextView sixMonthView) {
            this.sixMonthView = sixMonthView;
        }

        public TextView getYearView() {
            return yearView;
        }

        public void setYearView(TextView yearView) {
            this.yearView = yearView;
        }

        public TextView getInceptionView() {
            return inceptionView;
        }

        public void setInceptionView(TextView inceptionView) {
            this.inceptionView = inceptionView;
        }

        public TextView getThisYearView() {
            return thisYearView;
        }

        public void setThisYearView(TextView thisYearView) {
            this.thisYearView = thisYearView;
        }
    }
}
