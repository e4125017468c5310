/*
 * Home-page card that lists at most five stocks in a non-scrolling list with a date label, and
 * opens a speed detail screen when a row is tapped. Loading starts in requestData. Without a
 * cached code it asks SpeedTradeTime for a Shanghai trade date, stores it in lastCode and, 100 ms
 * later, passes it with mode to CodeQueryHelper. Later loads query lastCode directly.
 * DragonStockModel messages reach the main-thread setData receiver, which trims the list, binds it
 * to the adapter and switches between content, empty and over-limit states. In English mode names
 * are translated asynchronously and the adapter is filled a second time once they arrive.
 */
package windinfo.android.bussiness.home.dragon.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import async.AsyncRunner;

import com.selmetix.base.cache.F5Session;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.f5adaptermodel.activity.WindInfoSpeedDetailActivity;
import com.selmetix.init.config.CommonValue;
import com.selmetix.init.jump.JumpRouter;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.Receiver;
import com.selmetix.messagechannel.util.ThreadType;
import com.selmetix.util.AppLanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import query.CodeQueryHelper;

import app.ids.ColorIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import translation.NameTranslator;

import ui.bell.NoScrollListView;
import ui.wui.weight.ScrollStockTabView;

import app.config.ListUtils;
import app.config.ResourceUtils2;

import v7.ThemeUtils;

import ralrator.BondStockDistributionViewModel;

import wind.android.f9.view.cloud.SpeedTradeTime;

import windinfo.android.bussiness.home.base.HomeComponentView;
import windinfo.android.bussiness.home.dragon.model.DragonStock;
import windinfo.android.bussiness.home.dragon.model.DragonStockModel;
import windinfo.android.bussiness.home.optional.model.SelfStockRefresh;

public class DragonView extends HomeComponentView implements BondStockDistributionViewModel {

    private static final String TAG = "windinfo.android.bussiness.home.dragon.View.DragonView";

    public ScrollStockTabView tabView; // 选项卡
    public NoScrollListView listView;// 股票列表
    public DragonAdapter adapter;// 适配器
    public TextView dateView;
    private static final int LIMIT = 5;// 展示五个股票
    /**
     * Query mode passed unchanged to CodeQueryHelper.query on every load; this class never changes
     * it from 0.
     */
    public int mode = 0;
    /**
     * Code from the last non-empty trade-date callback; once set, fetchStocks queries it directly
     * and skips the trade-date request.
     */
    public String lastCode;

    public DragonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DragonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragonView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The adapter must exist and listView must be found before requestData and applySkin, which
     * use them; any failure is logged and leaves the view partly built.
     */
    public void initView(Context context) {
        try {
            this.setTitle(ResourceUtils2.getString(StringRes2.home_dragon_title));
            View view = View.inflate(getContext(), LayoutRes2.dragon_view_layout, this);
            tabView = view.findViewById(ViewIds.scrollTabView);
            dateView = view.findViewById(ViewIds.textView_date_id);
            listView = view.findViewById(ViewIds.my_list_view);
            listView.setScrollAble(false);
            adapter = new DragonAdapter(getContext());
            listView.setAdapter(adapter);

            listView.setOnItemClickListener((parent, view1, position, id) -> onItemClick(parent, view1, position, id));
            requestData();
            applySkin();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Maps the tapped row to its stock through the adapter position; openStockDetail ignores a
     * null stock.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapter != null) {
                DragonStock stock = adapter.getStock(position);
                openStockDetail(stock);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Chooses content or empty state only from the adapter's current row count, so callers must
     * update the adapter before calling this.
     */
    private void refreshView() {
        try {
            if (adapter.getCount() != 0) {
                showContent();
            } else {
                showEmpty();
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Clears isRalraTor on every input stock and returns at most LIMIT of them, in input order.
     * For example, 8 stocks give the first 5 and 3 stocks give all 3. The result may be a subList
     * view over a fresh list. Any exception, including a null input, returns null.
     */
    private List<DragonStock> filterTopStocks(List<DragonStock> list) {
        try {
            List<DragonStock> processedStocks = new ArrayList<>();
            List<DragonStock> middleList = new ArrayList<>();
            for (DragonStock stock : list) {
                stock.isRalraTor = false;
                ListUtils.add(middleList, stock);
                if (ListUtils.size(processedStocks) == LIMIT) {
                    break;
                }
            }
            ListUtils.addAll(processedStocks, middleList);
            List<DragonStock> result = ListUtils.size(processedStocks) > LIMIT ? processedStocks.subList(0, LIMIT) : processedStocks;
            return result;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
            return null;
        }
    }

    private void requestData() {
        try {
            fetchStocks();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * When the self-stock list changes, re-applies the top-five trim to the rows already in the
     * adapter; an empty adapter is left untouched.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void setData(SelfStockRefresh refresh) {
        try {
            if (adapter != null && adapter.stocks != null && ListUtils.size(adapter.stocks) > 0) {

                applySelfStocks(adapter.stocks);

            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void setData(DragonStockModel model) {
        try {
            if (model != null && model.isOverLimit) {//历史达到上限，就不刷新了
                // Forces the card visible and returns before any list or date update, so the
                // previous rows stay in the adapter behind the over-limit state.
                setVisibility(View.VISIBLE);
                showOverLimit();
                return;
            }

            hideOverLimit();
            // An empty or null model does not clear the adapter: refreshView shows the empty state
            // only if no earlier rows remain.
            if (model == null || model.list == null || ListUtils.size(model.list) == 0) {
                Logger.getInstance().writeLog("DragonView", "=======111" + adapter);

                refreshView();
                return;
            }

            if (adapter != null) {
                // Only the first LIMIT stocks are bound, e.g. a 12-stock model shows 5 and a
                // 3-stock model shows all 3.
                bindData(model, filterTopStocks(model.list));
                Logger.getInstance().writeLog("DragonView", "=======222" + adapter.getCount());
                refreshView();
            }

            if (dateView != null) {
                // An empty date leaves the label as it was, so an older date stays visible.
                if (!TextUtils.isEmpty(model.date)) {
                    dateView.setVisibility(VISIBLE);
                    dateView.setText(model.date);
                }
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    private void fetchStocks() {
        try {
            // A cached code skips the trade-date request; otherwise applyCode receives the date
            // later through the callback.
            if (!TextUtils.isEmpty(lastCode)) {
                CodeQueryHelper.query(lastCode, mode);
                return;
            }

            SpeedTradeTime.getInstance().requestShTradeDate((code) -> applyCode(code));

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }

    }

    /**
     * The Message from AsyncRunner is not read; only code and mode reach the query.
     */
    public final void queryStocks(String code, Message msg) {
        try {
            CodeQueryHelper.query(code, mode);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Empty codes are ignored and keep any earlier lastCode.
     */
    public final void applyCode(String code) {
        try {
            if (TextUtils.isEmpty(code)) {
                return;
            }
            lastCode = code;

            // The query is posted with a 100 ms delay instead of running inside the trade-date
            // callback.
            AsyncRunner.create((msg) -> queryStocks(code, msg)
            ).sendEmptyMessageDelayed(0, 100);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }

    }

    /**
     * Second fill after translation: the same list object, now carrying English names, is stored
     * on the model and pushed into the adapter again.
     */
    public final void applyModel(DragonStockModel model, List<DragonStock> list, Message msg) {
        try {
            model.list = list;
            adapter.setStocks(list);
            Logger.getInstance().writeLog("DragonView", "=======333" + adapter.getCount());
            refreshView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * A null map still schedules applyModel, so the list is redrawn with its original names; only
     * non-empty translations, matched by wind code, overwrite enName.
     */
    public final void applyTranslatedNames(List<DragonStock> list, DragonStockModel model, Map<String, String> codeWithNames) {
        try {
            if (codeWithNames != null) {
                for (DragonStock stock : list) {
                    String eng = codeWithNames.get(stock.getWindCode());
                    if (!TextUtils.isEmpty(eng)) {
                        stock.setEnName(eng);
                    }
                }
            }

            // The adapter update is posted through AsyncRunner rather than run inside the
            // translator callback.
            AsyncRunner.create(msg -> applyModel(model, list, msg)).sendEmptyMessage(0);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Unlike setData, this path updates the adapter without touching any model.
     */
    public final void applySelfStocks(List<DragonStock> self) {
        try {
            adapter.setStocks(filterTopStocks(self));
            Logger.getInstance().writeLog("DragonView", "=======555" + adapter.getCount());

            refreshView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Fills the adapter at once and, in English mode, also starts a translation whose callback
     * refills it later; model must be non-null or the catch logs and skips the fill.
     */
    public final void bindData(DragonStockModel model, final List<DragonStock> list) {
        try {
            if (AppLanguageUtils.isEnglish() && list != null) {
                int count = ListUtils.size(list);

                // One slot per stock in list order, e.g. three stocks fill codes[0] to codes[2].
                String[] codes = new String[count];
                for (int i = 0; i < count; i++) {
                    DragonStock stock = ListUtils.get(list, i);
                    codes[i] = stock.getWindCode();
                }

                NameTranslator.translate(codes, map -> applyTranslatedNames(list, model, map));
            }

            model.list = list;
            adapter.setStocks(list);
            Logger.getInstance().writeLog("DragonView", "=======444" + adapter.getCount());

            refreshView();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    /**
     * Null stocks return before the click is tracked; otherwise the code goes to the detail screen
     * through F5Session as a one-element array.
     */
    public final void openStockDetail(DragonStock stock) {
        try {
            if (stock == null) {
                return;
            }

            UserActionTracker.track("HOME_DRAGON_CLICK");

            Intent intent = new Intent(getContext(), WindInfoSpeedDetailActivity.class);
            intent.putExtra("position", 0);

            // The session must hold the code before startActivity, since the intent carries only
            // position 0.
            F5Session.getInstance().setSpeedCodes(new String[]{stock.windCode});
            getContext().startActivity(intent);


        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }


    /**
     * Each resume reloads data, redraws the existing rows, then reapplies the theme colours.
     */
    @Override
    public void onViewResume() {
        try {
            super.onViewResume();
            requestData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            applySkin();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Override
    public void onViewPause() {
        try {
            super.onViewPause();

        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            super.onRefresh();
            requestData();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }
    }

    @Override
    public void onMoreClick() {
        try {
            super.onMoreClick();
            // Opens a fixed route id with no extras.
            JumpRouter.RouteBuilder.build("922601000001", null).navigate(getContext());
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }

    }

    @Override
    public void applySkin() {
        try {
            super.applySkin();
            // Divider colour follows CommonValue.styleType: dark grey for STYLE_BLACK, light grey
            // for any other style, 1 px high either way.
            ColorDrawable drawable = CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK ?
                    new ColorDrawable(Color.parseColor("#FF222222")) : new ColorDrawable(Color.parseColor("#FFE8E8E8"));
            listView.setDivider(drawable);
            listView.setDividerHeight(1);
            ThemeUtils.setBackgroundSkin(findViewById(ViewIds.lineView2),
                    getResources(),
                    ColorIds.adf_list_divider_color_black,
                    ColorIds.adf_list_divider_color_white);
            //头颜色换肤
            {
                // The date label uses the same colour id in both themes, as does the 30-day header
                // below.
                setTextSkin(ViewIds.textView_date_id, ColorIds.default_txt_color_b_3, ColorIds.default_txt_color_b_3);

                //股票
                setTextSkin(ViewIds.title_stock_name_id, ColorIds.wind_neutral_three_text_color_black, ColorIds.wind_neutral_three_text_color_white);
                //涨跌幅
                setTextSkin(ViewIds.title_stock_change_id, ColorIds.wind_neutral_three_text_color_black, ColorIds.wind_neutral_three_text_color_white);
                //近30天
                setTextSkin(ViewIds.title_thity_days_id, ColorIds.default_txt_color_b_3, ColorIds.default_txt_color_b_3);
                //游资席位
                setTextSkin(ViewIds.title_stock_seat_id, ColorIds.wind_neutral_three_text_color_black, ColorIds.wind_neutral_three_text_color_white);
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(TAG, e);
        }

    }
}
