/*
 * Drives a money-flow list for mainland stocks on top of BaseMoneyFlowListView, supplying the
 * adapter, the title row, the data request and the click handling. requestData chooses the source
 * from viewType: type 1 builds a group request from the codes held in the RalraTorApi SelfChild,
 * keeping only stock codes, while types 2 to 6 and 17 to 21 request a list by the code
 * MoneyFlowCodes maps to the type. Both paths first set dataCallback on the shared presenter and
 * then send the current indicator and status, and onColumnKeyChanged resets status to 1 when it
 * rebuilds the header. Row taps open the detail page through F5Session and ARouter, and the more
 * button opens StockMoneyFlowListActivity.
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
import com.selmetix.selfstockapi.model.SelfChild;

import app.ids.DrawableRes2;
import app.ids.StringRes2;
import app.ids.ColorIds;

import ralrator.RalraTorApi;
import ralrator.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;

import moneyflow.format.MoneyFlowCodes;

import moneyflow.model.ColumnEditConfig;
import moneyflow.model.MoneyFlowDetailModel;

import security.SecTypeChecks;
import security.FundCodeUtil;

import v7.ThemeUtils;

import wind.android.market.view.SortTextViewExx;

import windinfo.android.bussiness.moneyflow.activity.StockMoneyFlowListActivity;
import windinfo.android.bussiness.moneyflow.adapter.CommonAdapter;
import windinfo.android.bussiness.moneyflow.adapter.MoneyFlowStockDetailAdapter;
import windinfo.android.bussiness.moneyflow.model.ColumnModel;

public class StockMoneyFlowListView extends BaseMoneyFlowListView
{

    /**
     * Resolved once per instance from ServiceLocator. It supplies the SelfChild and the group id
     * used by loadRalraTorList.
     */
    public final RalraTorApi ralraTorService = ServiceLocator.get(RalraTorApi.class);

    public StockMoneyFlowListView(@NonNull Context context) {
        super(context);
    }

    public StockMoneyFlowListView(@NonNull Context context, int type) {
        super(context, type);
    }

    @Override
    public CommonAdapter createAdapter(Context context) {
        // A failure while building the adapter is logged and null is returned instead of the
        // exception propagating.
        try {
            return new MoneyFlowStockDetailAdapter(context);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
            return null;
        }
    }

    @Override
    public void onColumnKeyChanged(final String columnKey) {
        try {
            // Status returns to 1 on each column change and is sent with the next request from
            // either loading path.
            this.status = 1;
            TextView titleLeftView = new TextView(getContext());
            titleLeftView.setText(StringRes2.name_text);
            titleLeftView.setGravity(Gravity.CENTER_VERTICAL);
            titleLeftView.setPadding(SizeUtils.dp2px(14), 0, 0, 0);
            titleLeftView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleLeftView.setTextColor(ThemeUtils.selectColor(-6974059,
                                             -9408400));

            // The tab list is reused: it is created on first use and otherwise emptied, so tabs
            // from an earlier column set do not remain.
            if (tabViews == null) {
                tabViews = new ArrayList<>();
            } else {
                tabViews.clear();
            }
            LinearLayout child = new LinearLayout(getContext());
            // One tab per ColumnModel is appended to the header row in config order; an empty list
            // leaves the row with no tabs.
            List<ColumnModel> list = ColumnEditConfig.getColumnList(columnKey);
            for (ColumnModel item : list) {
                SortTextViewExx tabViewExx = createTabView(item);
                child.addView(tabViewExx);
            }

            // The name column is 26% of the screen width minus 22dp, truncated to int; at 1080 px
            // and a density of 3, 22dp is 66 px, so (1080 − 66) × 0.26 = 263.64 gives 263 px.
            slipRecyclerView.setTitleLayout(SizeUtils.dp2px(35),
                                          titleLeftView,
                                          (int) ((UIScreen.getScreenWidth(getContext()) -
                                                          SizeUtils.dp2px(22))
                                                  * 0.26),
                                          child);
            slipRecyclerView
                .setTitleLayoutBackground(ThemeUtils.selectResource
                                                            (DrawableRes2.view_bg_black_drawable,
                                                             ColorIds.gap_bg_color_white));
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
        }
    }


    @Override
    public View.OnClickListener getMoreClickListener() {
        try {
            // The anonymous listener has its own catch, so a failure while starting the activity
            // is logged under the inner class name rather than propagating out of onClick.
            return new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        try {
                            LogHelper.print("BaseMoneyFlowListView",
                                                  "setFooterView");
                            Intent intent = new Intent();
                            intent.setClass(getContext(),
                                                  StockMoneyFlowListActivity.class);
                            // The current viewType travels as data_type so the full-list screen
                            // opens on the same category.
                            intent.putExtra("data_type", viewType);
                            intent.putExtra("title", "资金流向");
                            getContext().startActivity(intent);
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog(
                                    "windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView$1", t);
                        }
                    }
                };
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
            return null;
        }
    }

    @Override
    public void requestData() {
        try {
            // Types 2 to 6 and 17 to 21 share one loading path; any type not listed here, such as
            // 0, sends no request.
            switch (viewType) {
                case 1:
                    loadRalraTorList();
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    loadMoneyFlowData();
                    break;
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    loadMoneyFlowData();
                    break;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
        }
    }

    private void loadRalraTorList() {
        try {
            SelfChild selfChild = null;
            // A failure to read the SelfChild is caught on its own here, which leaves selfChild
            // null so the method ends without touching the adapter or sending a request.
            try {
                selfChild = ralraTorService.getSelfChild();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(this.getClass().getName(),e);
            }
            if (selfChild != null && selfChild.elements != null) {
                // An empty SelfChild clears the list by giving the adapter a new empty list and
                // refreshing it, then returns before any request is made.
                if (ListUtils.size(selfChild.elements) == 0
                        && adapter != null) {
                    List<MoneyFlowDetailModel> adapterData =
                            new ArrayList<MoneyFlowDetailModel>();
                    adapter.setData(adapterData);
                    adapter.notifyDataSetChanged();
                    return;
                }
                String[] windCodeArray;
                List<String> windCodes = new ArrayList<>();
                // Each element's code is kept only if FundCodeUtil maps it to a security type that
                // SecTypeChecks accepts as a stock; for example, three elements of which one is a
                // stock give a request with a single code.
                for (int i = 0; i
                        < ListUtils.size(selfChild.elements); i++) {
                    String windCode = ListUtils
                                              .get(selfChild.elements,
                                                       i).windCode;
                    if (SecTypeChecks.isStockType(FundCodeUtil
                                            .getSecType(windCode))) {
                        ListUtils.add(windCodes,
                                          windCode);
                    }
                }
                // If the filter removed every code, the list is cleared in the same way as for an
                // empty SelfChild and no request is sent.
                if (ListUtils.isEmpty(windCodes)) {
                    List<MoneyFlowDetailModel> adapterData =
                            new ArrayList<MoneyFlowDetailModel>();
                    adapter.setData(adapterData);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // The array is sized to the filtered list, so toArray fills it exactly with the
                // stock codes in their original order.
                windCodeArray = ListUtils.toArray(windCodes,
                                      new String[windCodes.size()]);
                // The callback is attached before the group id is read; when getGroupId returns
                // null no request is sent and the adapter keeps its current data.
                this.presenter.setCallback(dataCallback);
                String groupId = ralraTorService
                                         .getGroupId();
                if (groupId != null) {
                    this.presenter.requestGroupList(groupId,
                                                    windCodeArray,
                                                    this.indicator,
                                                    this.status);
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
        }
    }

    private void loadMoneyFlowData() {
        try {
            // Setting dataCallback before requestList routes the response back to this view; the
            // request code comes from MoneyFlowCodes for the current viewType.
            this.presenter.setCallback(dataCallback);
            this.presenter.requestList(MoneyFlowCodes.getCode(viewType),
                                  this.indicator,
                                  this.status);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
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
                // The value from getName serves as the single code for the detail page; a null or
                // empty value skips navigation.
                if (!TextUtils.isEmpty(windCode)) {
                    String[] windCodeArray = new String[]{windCode};

                    // The code array is stored in the session before routing, because the detail
                    // page is opened at index 0 of that array.
                    F5Session.getInstance()
                        .setWindCodes(windCodeArray);
                    ARouter.getInstance().build("/F5Adapter/f5detail")
                           .withInt("position", 0)
                           .navigation();
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.moneyflow.view.StockMoneyFlowListView", t);
        }
    }
}
