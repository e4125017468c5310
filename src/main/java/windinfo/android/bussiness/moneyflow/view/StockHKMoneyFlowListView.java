/*
 * Drives one money-flow list for Hong Kong stocks on top of BaseMoneyFlowListView, supplying the
 * adapter, the title row, the data request and the click handling. When the column key changes it
 * resets status to 1 and rebuilds the header from the configured columns. requestData then asks
 * the shared presenter for the list coded by viewType, passing indicator and status, and results
 * come back through dataCallback. Tapping a row hands its code to F5Session and routes to the
 * detail page, while the more button opens HKStockMoneyFlowListActivity for the same viewType.
 */
package windinfo.android.bussiness.moneyflow.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.base.cache.F5Session;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;

import app.ids.ColorIds;
import app.ids.DrawableRes2;
import app.ids.StringRes2;

import java.util.ArrayList;
import java.util.List;

import app.config.ResourceUtils2;
import app.config.NumberUtils2;

import moneyflow.format.MoneyFlowCodes;

import moneyflow.model.ColumnEditConfig;
import moneyflow.model.MoneyFlowDetailModel;

import v7.ThemeUtils;

import wind.android.market.view.SortTextViewExx;

import windinfo.android.bussiness.moneyflow.activity.HKStockMoneyFlowListActivity;
import windinfo.android.bussiness.moneyflow.adapter.CommonAdapter;
import windinfo.android.bussiness.moneyflow.adapter.MoneyFlowHKStockDetailAdapter;
import windinfo.android.bussiness.moneyflow.model.ColumnModel;

public class StockHKMoneyFlowListView extends BaseMoneyFlowListView {
    public StockHKMoneyFlowListView(@NonNull Context context) {
        super(context);
    }

    public StockHKMoneyFlowListView(@NonNull Context context, int type) {
        super(context, type);
    }

    @Override
    public CommonAdapter createAdapter(Context context) {
        // If building the adapter throws, the error is logged and null is returned, so the caller
        // gets no adapter instead of an exception.
        try {
            return new MoneyFlowHKStockDetailAdapter(context);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
            return null;
        }
    }

    @Override
    public void onColumnKeyChanged(final String columnKey) {
        try {
            // Status is reset to 1 on every column change and is later sent with each list
            // request, so a new column set starts from that state.
            this.status = 1;
            TextView titleLeftView = new TextView(getContext());
            titleLeftView.setText(ResourceUtils2.getString(StringRes2.text_name));
            titleLeftView.setGravity(Gravity.CENTER_VERTICAL);
            titleLeftView.setPadding(SizeUtils.dp2px(14), 0, 0, 0);
            titleLeftView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleLeftView.setTextColor(ThemeUtils.selectColor(-6974059,
                                             -9408400));

            // The tab list is reused across column changes: it is created on first use and
            // otherwise emptied, so tabs from the previous column set do not linger.
            if (tabViews == null) {
                tabViews = new ArrayList<>();
            } else {
                tabViews.clear();
            }
            LinearLayout child = new LinearLayout(getContext());
            // One tab view is added to the header row per ColumnModel, in the order the config
            // returns them; an empty column list leaves the row empty.
            List<ColumnModel> list = ColumnEditConfig.getColumnList(columnKey);
            for (ColumnModel item : list) {
                SortTextViewExx tabViewExx = createTabView(item);
                child.addView(tabViewExx);
            }

            // The header is 35dp tall and the fixed name column takes 26% of the full screen
            // width, truncated to int; on a 1080 px screen that is 1080 × 0.26 = 280.8, so 280 px.
            slipRecyclerView.setTitleLayout(NumberUtils2.dpToPx(35.0F),
                                    titleLeftView,
                                    (int) ((UIScreen.getScreenWidth(getContext()))
                                                   * 0.26),
                                    child);
            slipRecyclerView
                .setTitleLayoutBackground(ThemeUtils.selectResource
                                                            (DrawableRes2.view_bg_black_drawable,
                                                             ColorIds.gap_bg_color_white));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
        }
    }


    @Override
    public View.OnClickListener getMoreClickListener() {
        try {
            // The listener only forwards the clicked view, so the activity is started when the
            // user taps rather than when the listener is handed out.
            return v -> openMoneyFlowActivity(v);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
            return null;
        }
    }

    @Override
    public void requestData() {
        try {
            // Only view types 19 and 20 trigger a request, both through the same path; any other
            // type leaves the list unchanged.
            if (viewType == 19) {
                requestMoneyFlow();
            }
            else if(viewType == 20){
                requestMoneyFlow();
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
        }
    }


    private void requestMoneyFlow() {
        try {
            // The callback is set before each request so the response is delivered to
            // dataCallback; the request code comes from MoneyFlowCodes for the current viewType.
            presenter.setCallback(dataCallback);
            presenter.requestList(MoneyFlowCodes.getCode(viewType),
                                  this.indicator,
                                  this.status);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onItemClick(int position) {
        try {
            // The clicked position is one ahead of the adapter index, so position 1 reads item 0;
            // rows that are not a MoneyFlowDetailModel are ignored.
            Object data = adapter.getItem(position - 1);
            if (data instanceof MoneyFlowDetailModel) {
                // go to F5
                String windCode = ((MoneyFlowDetailModel) data).getName();
                // The value from getName is used as the single code for the detail page; a null or
                // empty value skips navigation entirely.
                if (!TextUtils.isEmpty(windCode)) {
                    String[] windCodeArray = new String[]{windCode};

                    // The session must hold the code array before routing, because the detail page
                    // is opened at index 0 of that array.
                    F5Session.getInstance()
                        .setWindCodes(windCodeArray);
                    ARouter.getInstance().build("/F5Adapter/f5detail")
                           .withInt("position", 0)
                           .navigation();
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
        }
    }

    private void openMoneyFlowActivity(View view) {
        try {
            LogHelper.print("BaseMoneyFlowListView", "setFooterView");
            Intent intent = new Intent();
            intent.setClass(getContext(), HKStockMoneyFlowListActivity.class);
            // The current viewType is passed as data_type so the full-list activity shows the same
            // category as this view.
            intent.putExtra("data_type", viewType);
            intent.putExtra("title", "资金流向");
            getContext().startActivity(intent);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockHKMoneyFlowListView", t);
        }
    }
}
