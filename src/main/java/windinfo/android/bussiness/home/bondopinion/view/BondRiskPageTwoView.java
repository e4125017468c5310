/*
 * Shows the second page of the bond risk list and is built the same way as the first page,
 * inflating the same layout. init finds the date label and the RecyclerView, gives the list a
 * vertical layout manager that refuses to scroll, and creates its BondRiskListAdapter. setData
 * writes the month-day and weekday into the label and hands the model's items to the adapter, so
 * it depends on init having run in the constructor. Every Throwable is caught and logged with this
 * class's name.
 */
package windinfo.android.bussiness.home.bondopinion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.WeekdayUtils;

import app.config.NumberUtils2;

import app.ids.LayoutRes2;
import app.ids.ViewIds;

import com.selmetix.log.log1.Logger;

import formatting.NumberFormatter;

import windinfo.android.bussiness.home.bondopinion.adapter.BondRiskListAdapter;
import windinfo.android.bussiness.home.bondopinion.model.BondRiskModel;

public class BondRiskPageTwoView extends LinearLayout {

    public TextView dateTimeText;
    public RecyclerView recyclerView;
    /**
     * Made once in init and reused; each setData call replaces its data with the new item list.
     */
    public BondRiskListAdapter listAdapter;

    public BondRiskPageTwoView(Context context) {
        super(context);
        init();
    }

    public BondRiskPageTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BondRiskPageTwoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        try {
            // init UI
            inflate(getContext(), LayoutRes2.view_opinion_risk_layout, this);

            dateTimeText = findViewById(ViewIds.tv_risk_date_time);
            recyclerView = findViewById(ViewIds.risk_recyclerview);

            // Returning false from both methods stops the list from scrolling when dragged.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                /**
                 * 禁止recyclerview滑动
                 */
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };

            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            listAdapter = new BondRiskListAdapter(getContext());
            recyclerView.setAdapter(listAdapter);

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskPageTwoView", t);
        }
    }

    public void clearData() {
    }

    public void setData(BondRiskModel bondRiskModel) {
        try {
            // With no model, the earlier date text and rows stay as they were.
            if (bondRiskModel == null) {
                return;
            }
            // The yyyyMMdd date feeds two paths: parsed as a number to find the weekday, and
            // reformatted to MM-dd below.
            int i = WeekdayUtils.getDayOfWeek(NumberUtils2.parseNumber(bondRiskModel.date));
            String dateText = NumberFormatter.convertDateFormat(bondRiskModel.date, "yyyyMMdd", "MM-dd");
            // i - 1 assumes getDayOfWeek counts from 1; any value that falls outside WEEKDAY_NAMES
            // throws, the catch logs it, and the adapter below is not given the new items.
            dateText += " " + WeekdayUtils.WEEKDAY_NAMES[i - 1];

            dateTimeText.setText(dateText);
            listAdapter.setData(bondRiskModel.itemInfoList);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskPageTwoView", t);
        }
    }

}
