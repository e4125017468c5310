/*
 * Shows one page of a bond risk list: a date label above a list of rows that does not scroll on
 * its own. init inflates the layout into this view, looks up the date text and the RecyclerView,
 * and attaches a vertical layout manager with scrolling turned off plus a BondRiskListAdapter.
 * setData then fills both from a BondRiskModel, so init must have run first, which each
 * constructor does. Any Throwable in either method is caught and logged under this class's name
 * instead of reaching the caller.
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

public class BondRiskPageOneView extends LinearLayout {

    public TextView dateTimeText;
    public RecyclerView recyclerView;
    /**
     * Created in init; setData passes each model's item list straight to it.
     */
    public BondRiskListAdapter listAdapter;

    public BondRiskPageOneView(Context context) {
        super(context);
        init();
    }

    public BondRiskPageOneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BondRiskPageOneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        try {
            // init UI
            inflate(getContext(), LayoutRes2.view_opinion_risk_layout, this);

            dateTimeText = findViewById(ViewIds.tv_risk_date_time);
            recyclerView = findViewById(ViewIds.risk_recyclerview);

            // Both overrides return false, so drag gestures on the list never scroll it in either
            // direction.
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
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskPageOneView", t);
        }
    }

    public void clearData() {
    }

    public void setData(BondRiskModel bondRiskModel) {
        try {
            // A null model leaves the date and rows already on screen untouched.
            if (bondRiskModel == null) {
                return;
            }

            // date is a yyyyMMdd string: it is parsed as a number for the weekday lookup here and
            // reformatted to MM-dd on the next line, keeping month and day and dropping the year.
            int i = WeekdayUtils.getDayOfWeek(NumberUtils2.parseNumber(bondRiskModel.date));
            String dateText = NumberFormatter.convertDateFormat(bondRiskModel.date, "yyyyMMdd", "MM-dd");
            // The i - 1 index treats getDayOfWeek as 1-based; a result outside
            // 1..WEEKDAY_NAMES.length throws ArrayIndexOutOfBoundsException, which the catch logs,
            // so neither the label nor the list is updated for that model.
            dateText += " " + WeekdayUtils.WEEKDAY_NAMES[i - 1];

            dateTimeText.setText(dateText);
            listAdapter.setData(bondRiskModel.itemInfoList);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.bondopinion.view.BondRiskPageOneView", t);
        }
    }


}
