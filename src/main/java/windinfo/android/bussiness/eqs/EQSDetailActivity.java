/*
 * Shows the rows of one stock-screening plan as a table with a fixed, sortable header and live
 * quotes for the rows on screen. onCreate reads the plan name and XML from the intent and builds
 * header views from the parsed columns plus two leading quote columns. It then requests the plan's
 * rows; onResponse stores them and posts message 100, which handleMessage turns into a new
 * PlanDetailAdapter. Quote pushes for the visible codes arrive through onMaskDataReceived or
 * onSubDataRecived as message 200 and are painted into the visible row holders. Sorting either
 * reorders a copy of detailDataList locally or, for the price and change columns, asks the quote
 * service for a sorted code list and rebuilds the rows in that order while refreshController is
 * pending. Nearly every method catches Throwable and logs it, so a failure leaves the screen in
 * its last state instead of crashing.
 */
package windinfo.android.bussiness.eqs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.base.cache.F5Session;
import com.selmetix.base.config.appelt.AppeltActivity;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.UIScreen;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.AxisTextLabels;
import com.selmetix.speed.api.QuoteManager;
import com.selmetix.speed.data.RealQuoteData;
import com.selmetix.speed.data.RealQuoteItem;

import callback.DataListener;
import callback.ErrorInfo;

import planparser.PlanCodec;

import planmodel.PlanCellData;
import planmodel.PlanColumn;

import app.ids.ViewIds;
import app.ids.LayoutRes2;
import app.ids.StringRes2;
import app.ids.StyleIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.NumberUtils2;
import app.config.ToastUtils2;

import styleres.DialogStyles;

import quotesub.QuoteBuffer;
import quotesub.QuoteSubscriber;

import quotesort.SortedQuoteSubscriber;

import formatting.NumberFormatter;
import securities.IndicatorCodes;
import colorres.ColorRes2;

import ui.UIFixedScrollListView;
import ui.view.SimpleTipPopView;
import ui.wui.text.WindSortTextView;

import theme.ThemeColors;
import theme.ThemeHelper;

import windinfo.android.bussiness.eqs.adapter.PlanDetailAdapter;
import windinfo.android.bussiness.eqs.mode.EQSPlan;
import windinfo.android.bussiness.eqs.mode.EQSResponse;
import windinfo.android.utils.DecimalUtils;

/**
 * 选股方案详情页
 * 
 * 功能：
 * 
 * 1 显示详LIST;
 * 2 排序;
 */
public class EQSDetailActivity extends AppeltActivity implements PlanDetailAdapter.OnStringClickListener,
        AxisTextLabels.ChatSendSource, DataListener, UIFixedScrollListView.ScrollStateChangeListener,
        View.OnClickListener {
    /**
     * 订阅的行情指标
     */
    public static final int[] indicatorIds = new int[]{131, 3, 81, 136};

    /**
     * 真正刷新的数据.
     */
    public List rows;
    /**
     * 表头数据 用于固定头的TITLE.
     */
    public List<PlanColumn> titleItems;
    /**
     * Row of header views; buildTitles appends one WindSortTextView per column, and the child
     * order here defines the column index that sortBy uses.
     */
    public LinearLayout titleContainer;
    public UIFixedScrollListView listView;
    /**
     * Replaced with a new instance each time message 100 is handled; updateQuotes hands it each
     * refreshed cell through updateCache.
     */
    public PlanDetailAdapter adapter;
    /**
     * codes follows the order of the rows on screen and is handed to the detail page on item
     * click; subscribedCodes holds only the visible range chosen in onItemsVisible, and onResume
     * subscribes to it again.
     */
    public String[] codes, subscribedCodes;
    /**
     * Indexed like titleContainer's children; a slot whose child is not a WindSortTextView stays
     * null.
     */
    public WindSortTextView[] sortTextViews;// 保存TITLE VIEW
    /**
     * Created on the first showTip call and reused afterwards, together with tipPopView.
     */
    public Dialog tipDialog;
    public SimpleTipPopView tipPopView;
    /**
     * Its pending flag is set when a sorted-quote request goes out and is cleared by the first
     * RealQuoteData answer, so onMaskDataReceived can tell a sort result from an ordinary quote
     * push.
     */
    public QuoteBuffer refreshController;
    /**
     * Plan rows in server order; each row is a list whose first element is the security code.
     * Sorting works on copies, so this list stays available for the unsorted view.
     */
    public List detailDataList;
    public View tipView;
    /**
     * Colour for a change of exactly zero; it falls back to white when the theme defines no
     * common_text_color.
     */
    public int defaultTextColor;
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The theme must be applied before super.onCreate so that the layout inflated later
            // uses it.
            ThemeHelper.applyTheme(this, StyleIds.AppTheme_black, StyleIds.AppTheme_white);
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            String planName = intent.getStringExtra("planName");
            String planXmlStr = intent.getStringExtra("planXml");
            // Both extras are required; without either there is nothing to show, so the activity
            // closes before any view is built or any request is made.
            if (TextUtils.isEmpty(planName) || TextUtils.isEmpty(planXmlStr)) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.the_parameter_is_invalid));
                finish();
                return;
            }

            // 上报调用
            UserActionTracker.track("HOME_EQSDETAIL");
            setFunctionId("922601750087");
            setNavigationTitle(planName);
            defaultTextColor = ThemeColors.getColor("common_text_color", Color.WHITE);
            //初始化View
            initViews(planXmlStr);

            EQSPlan plan = new EQSPlan();
            plan.setPlanName(planName);
            plan.setPlanXmlStr(planXmlStr);
            loadPlan(plan);

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Dropping the subscription and the quote listener stops pushes while the screen is
            // paused; onResume restores both.
            QuoteSubscriber.unsubscribe(true, indicatorIds, this);
            QuoteManager.getInstance().removeListener(this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            QuoteManager.getInstance().addListener(this);
            // Resubscribes the last visible range; before onItemsVisible has run, subscribedCodes
            // is still null.
            QuoteSubscriber.subscribe(subscribedCodes, true, indicatorIds, this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 加载方案明细
     */
    public final void loadPlan(EQSPlan plan) {
        try {
            // The assist gets this activity as its listener, and the plan rows are handled in
            // onResponse.
            EQSDataAssist assist = new EQSDataAssist(this);
            assist.requestPlanDetail(plan, false);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 初始化控件
     */
    public final void initViews(String themeXmlStr) {
        try {
            this.setContentView(LayoutRes2.activity_eqs_detail);
            titleContainer = (LinearLayout) findViewById(ViewIds.title_container);
            listView = (UIFixedScrollListView) findViewById(ViewIds.fixedView);
            tipView = findViewById(ViewIds.tip_view);
            progressBar = findViewById(ViewIds.plan_progressBar);
            //解析title内容并绘制
            buildTitles(themeXmlStr);
            // The scroll listener drives onItemsVisible, which limits quote subscriptions to the
            // rows on screen.
            listView.setScrollStateChangeListener(this);
            listView.setInitFirst(true);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }

    }

    /**
     * 根据解析返回的值创建TITLE VIEW并加入容器
     */
    private void buildTitles(String themeXmlStr) {
        try {
            TextView title = (TextView) findViewById(ViewIds.title_name);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) title.getLayoutParams();
            // The name column takes 90/320 of the screen width; for example, a 1080 px wide screen
            // gives 303.75, about 304 px.
            params2.width = NumberUtils2.roundToInt(UIScreen.getScreenWidth()
                    * 90.0F / 320.0F);


            titleItems = PlanCodec.parse(themeXmlStr);
            // An unparsable or empty column list closes the screen, and the return skips building
            // any header.
            if (titleItems == null || ListUtils.isEmpty(titleItems)) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.error_occurred_when_parse_theme));
                finish();
                return;
            }
            //添加默认的列 最新价 涨跌幅
            addDefaultTitles();
            // Each data column is 115/320 of the screen width; for example, 1080 px gives 388.125,
            // about 388 px.
            int columnWidth = NumberUtils2.roundToInt(UIScreen.getScreenWidth() * 115.0F / 320.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // 排序请求状态
            refreshController = new QuoteBuffer();
            for (PlanColumn object : titleItems) {
                if (object == null) {
                    continue;
                }

                WindSortTextView titleTv = (WindSortTextView) (getLayoutInflater()
                        .inflate(LayoutRes2.item_dynamic_optional_title, null));
                titleTv.setText(object.getTitle());
                // The two quote columns are tagged with their indicator numbers 3 and 81, which
                // sortBy sends to the quote service; plan columns carry their code string instead.
                if(object.getCode().equals("changerange")){
                    titleTv.setTag(Integer.valueOf(81));
                }else if(object.getCode().equals("newprice")){
                    titleTv.setTag(Integer.valueOf(3));
                }else{
                    titleTv.setTag(object.getCode());
                }
                titleTv.setOnClickListener(this);
                titleTv.setSortListener(sortType -> onSortChanged(titleTv, sortType));
                // Headers whose column type is String are disabled, so they cannot be tapped for
                // sorting.
                titleTv.setEnabled(!object.getType().equalsIgnoreCase("String"));
                titleContainer.addView(titleTv, params);
            }

            titleContainer.requestLayout();

            //设置头部View列表的实例.
            sortTextViews = new WindSortTextView[titleContainer.getChildCount()];
            for (int i = 0; i < sortTextViews.length; i++) {
                if (titleContainer.getChildAt(i) instanceof WindSortTextView) {
                    sortTextViews[i] = (WindSortTextView) titleContainer.getChildAt(i);
                }
            }

            listView.setTitleView(titleContainer);
            listView.scrollToFirst();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    try{
                        // codes is kept in displayed order, so position selects the same security
                        // on the detail page as the tapped row.
                        F5Session.getInstance().setWindCodes(codes);
                        ARouter.getInstance().build("/F5Adapter/f5detail")
                                .withInt("position", position)
                                .navigation();

                    }catch (Throwable t){
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity$1", t);
                    }
                }
            });


        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 在表头最前面插入最新价、涨跌幅两列
     */
    public final void addDefaultTitles() {
        try {
            PlanColumn changeRangeParser = new PlanColumn("changerange");
            changeRangeParser.setTitle(ResourceUtils2.getString(StringRes2.change_range));
            changeRangeParser.setType("float");

            PlanColumn newPriceParser = new PlanColumn("newprice");
            newPriceParser.setTitle(ResourceUtils2.getString(StringRes2.new_price));
            newPriceParser.setType("float");
            // Both inserts go to index 0, so inserting changerange first and newprice second
            // leaves newprice as the first column.
            ListUtils.insert(titleItems, 0, changeRangeParser);
            ListUtils.insert(titleItems, 0, newPriceParser);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 获取方案详细信息返回数据
     */
    @Override
    public void onResponse(Object response) {
        try {
            // Only the first item of the data list is used. A response that is not an EQSResponse
            // leaves detailDataList unchanged, and the old value is dispatched again.
            if (response instanceof EQSResponse) {
                EQSResponse r = (EQSResponse) response;
                detailDataList = ListUtils.get(r.getDataList(), 0).getDetailDataList();
            }

            try {
                // 开始解析数据
                if (detailDataList != null && ListUtils.size(detailDataList) > 0) {
                    // 先把方案里所有的股票代码都存起来
                    List codeList = new ArrayList();
                    // Rows that are not lists, or are empty, add no code, so codes can be shorter
                    // than the row list.
                    for (Object row : detailDataList) {
                        if (row instanceof List) {
                            if (ListUtils.size((List<?>) row) > 0) {
                                // 是股票个股的Code
                                ListUtils.add(codeList, String.valueOf(((List<?>) row).get(0)));
                            }
                        }
                    }
                    // handleMessage rebuilds codes again from the rows actually shown.
                    codes = new String[ListUtils.size(codeList)];
                    for (int j = 0; j < ListUtils.size(codeList); j++) {
                        codes[j] = (String) ListUtils.get(codeList, j);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
            }
            // The table is drawn on the message path, not here; a null or empty list shows the tip
            // view instead.
            dispatch(100, detailDataList);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 通过消息分发数据
     */
    public final void dispatch(int what, Object data) {
        try {
            // Message 100 carries a row list to display and message 200 carries quote data;
            // handleMessage decides what each one does.
            Message msg = new Message();
            msg.what = what;
            msg.obj = data;
            this.sendMessage(msg);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 方案详情头部点击事件
     */
    public final void onSortChanged(WindSortTextView origin, int newSortType) {
        try {
            // 当前无排序类型，使用原始方案数据
            if (newSortType == 0) {
                dispatch(100, detailDataList);
            } else {
                sortBy(origin);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 排序
     */
    public final void sortBy(WindSortTextView sortView) {
        try {
            String[] codes = new String[ListUtils.size(detailDataList)];
            // The tapped header's status is read before the loop below resets every other header
            // to 0.
            int curSortType = sortView.getStatus();
            int column = -1;
            // The tapped view's index among the headers becomes column; column stays -1 if the
            // view is not in sortTextViews.
            for (int i = 0; i < sortTextViews.length; i++) {
                if (sortView != sortTextViews[i]) {
                    sortTextViews[i].setStatus(0); // 其他排序状态要重置
                } else {
                    column = i;
                }
            }
            // 设置排序命令排序
            String indicatorCode = sortView.getTag().toString();
            if (TextUtils.isEmpty(indicatorCode)) {
                return;
            }
            // Plan column tags are code strings, so normally only the two quote columns yield 3 or
            // 81 here.
            int indCode = NumberUtils2.parseInt(indicatorCode);
            // 最新价、涨跌幅或未找到列时请求行情排序
            if (column == -1 || indCode == 3
                    || indCode == 81) {
                // Marks the next RealQuoteData as the sort answer; onMaskDataReceived clears the
                // flag and rebuilds the rows in the returned order.
                refreshController.setPending(true); // 设置发起请求
                for (int i = 0; i < ListUtils.size(detailDataList); i++) {
                    codes[i] = ListUtils.get((ArrayList) ListUtils.get(detailDataList, i), 0).toString();
                }
                if (ListUtils.isValidArray(codes)) {
                    // The request key is the hash of the code array, so the same codes in the same
                    // order produce the same key.
                    SortedQuoteSubscriber.subscribeSorted(String.valueOf(Arrays.hashCode(codes)), codes,
                            1000,
                            1, indCode, curSortType, this,
                            -1);
                }
            } else {
                // Sorting a copy keeps detailDataList in server order for the status-0 case in
                // onSortChanged.
                List sourceList = new ArrayList(ListUtils.size(detailDataList));
                // Row element column - 1 is compared for the header at index column. The first row
                // decides the comparator: a date-like value picks DetailItemDateSorter, a
                // non-empty String picks DetailStrSorter, and anything else picks
                // DetailItemSorter. Because the date check runs first, date-like strings never
                // reach the string sorter. The flag passed is true only when the status is 1.
                ListUtils.addAll(sourceList, detailDataList);

                // 根据列的不同进行排序
                Collections.sort(sourceList, isDateColumn(sourceList, column - 1)
                        ? new DetailItemDateSorter(column - 1, curSortType == 1)
                        : isStringColumn(sourceList, column - 1)
                        ? new DetailStrSorter(column - 1, curSortType == 1)
                        : new DetailItemSorter(column - 1,
                        curSortType == 1));

                // 排序完重新显示
                dispatch(100, sourceList);
            }

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 判断方案数据的column的数据是否为Date类型
     */
    public final boolean isDateColumn(List rows, int column) {
        try {
            String text = null;
            // The column type is decided from the first row only. A non-numeric value with a "-"
            // after its first character counts as a date, so a negative number does not.
            Object value = ListUtils.get((ArrayList) ListUtils.get(rows, 0), column);
            // A null value gives false, and any thrown exception is logged and also gives false.
            if (value != null) {
                text = value.toString();
                return !(value instanceof Number) && !TextUtils.isEmpty(text) && text.indexOf('-') > 0;
            }
            return false;

        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
            return false;
        }
    }

    /**
     * 判断方案数据的column的数据是否为String类型
     */
    public final boolean isStringColumn(List rows, int column) {
        try {
            Object value = ListUtils.get((ArrayList) ListUtils.get(rows, 0), column);
            // Only a non-empty String counts; numbers, nulls and empty text give false.
            if (value != null && value instanceof String) {
                return !TextUtils.isEmpty(value.toString());
            }

            return false;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
        return false;
    }

    /**
     * 根据股票的WindCode在detailDataList中查找
     */
    private List findRowByCode(String picode) {
        try {
            // Linear scan over the server-order rows; the first row whose first element matches
            // the code wins, and null means the code is not in the plan.
            for (Object ds : detailDataList) {
                if (ds != null && ds instanceof List) {
                    if (ListUtils.size((List<?>) ds) > 0) {
                        // 是股票个股的Code
                        String code = ListUtils.get((List<?>) ds, 0).toString();
                        if (picode.equals(code)) {
                            return (List<?>) ds;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
            return null;
        }

    }

    @Override
    public void onStringClick(final String info) {
        try {
            // Empty cell text opens no tip.
            if (!TextUtils.isEmpty(info)) {
                showTip(info);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    // 指标点击弹窗提示
    public final void showTip(final String info) {
        try {
            // The dialog and its view are built once; later calls only replace the message.
            if (tipDialog == null) {
                tipDialog = new Dialog(this, DialogStyles.Handicap_Dialog);
                tipPopView = new SimpleTipPopView(this);
                tipDialog.setContentView(tipPopView);
                tipDialog.setCanceledOnTouchOutside(true);
                tipDialog.dismiss();
                tipPopView.setCloseClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                            }
                        } catch (Throwable t) {
                            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity$2", t);
                        }
                    }
                });
            }
            tipPopView.setMessage(info);
            tipDialog.show();
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 处理各种分发的消息
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // The progress bar is hidden for every row message, whether or not it has rows.
                progressBar.setVisibility(View.GONE);
                // A null or empty list replaces the table with the tip view.
                if (msg.obj != null && !ListUtils.isEmpty((List<?>) msg.obj)) {
                    tipView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // rows becomes the list on screen, sorted or not, and collectCodes reads the
                    // visible codes from it.
                    rows = (List) msg.obj;

                    // codes is rebuilt in display order so an item click's position maps to the
                    // right code; an empty row leaves its slot null, and a null code becomes an
                    // empty string.
                    codes = new String[ListUtils.size(rows)];
                    for (int i = 0; i < ListUtils.size(rows); i++) {
                        ArrayList<Object> list = (ArrayList<Object>) ListUtils.get(rows,
                                i);
                        if (ListUtils.isEmpty(list)) {
                            Logger.getInstance().writeLog("EQSDetailActivity", "list is null");
                        } else {
                            String picode = (String) ListUtils.get(list, 0);
                            if (picode != null) {
                                codes[i] = picode;
                            } else {
                                Logger.getInstance().writeLog("EQSDetailActivity", "target object is null");
                                codes[i] = "";
                            }
                        }
                    }

                    adapter = new PlanDetailAdapter(this, titleItems,
                            rows);
                    adapter.setCellClickListener(this);
                    adapter.setScrollView(titleContainer);
                    listView.setAdapter(adapter);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else if (msg.what == 200) {
                // A payload that is not a Vector fails this cast, and the exception is only
                // logged.
                updateQuotes((Vector<RealQuoteItem>) msg.obj);
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * 更新行情
     */
    private void updateQuotes(Vector<RealQuoteItem> list) {
        try {
            // Only rows currently on screen are repainted; a quote for a row that is not shown
            // finds no holder and is skipped.
            if (list == null || ListUtils.isEmpty(list)) {
                return;
            }
            for (int i = 0; i < ListUtils.size(list); i++) {
                RealQuoteItem item = (RealQuoteItem) ListUtils.get(list, i);
                PlanDetailAdapter.ViewHolder holder = null;
                // Visible rows are matched by the code text in their holder, so each quote item
                // costs one pass over the visible children.
                for (int j = 0; j < listView.getChildCount(); j++) {
                    View child = listView.getChildAt(j);
                    if (child != null && child.getTag() != null) {
                        if (child.getTag() instanceof PlanDetailAdapter.ViewHolder) {

                            PlanDetailAdapter.ViewHolder holderTemp = (PlanDetailAdapter.ViewHolder) child.getTag();
                            String windCode = holderTemp.codeView.getText().toString();

                            if (item.WindCode.equals(windCode)) {
                                holder = holderTemp;
                                break;
                            }
                        }
                    }
                }
                if (holder != null) {
                    PlanCellData pcd = new PlanCellData(item.WindCode);
                    if(!TextUtils.isEmpty(item.StockName)){
                        holder.nameView.setText(item.StockName);
                        pcd.setName(item.StockName);
                    }
                    // The number of decimals comes from the code's precision, or from its percent
                    // precision when IndicatorCodes marks the code as a percent quote.
                    int decimalDigits = IndicatorCodes.getDecimals(item.WindCode);
                    if (IndicatorCodes.isPercent(item.WindCode)) {
                        decimalDigits = IndicatorCodes.getPercentDecimals(item.WindCode);
                    }
                    // indicators and value are parallel arrays; only 3 and 81 are drawn here, and
                    // the other subscribed indicators pass through without effect.
                    for (int j = 0; j < item.indicators.length; j++) {
                        int indId = item.indicators[j];
                        double val = item.value[j];
                        if (indId == 3) {

                            String valstr = DecimalUtils.formatDouble(val, decimalDigits);
                            holder.newPriceView.setText(valstr);
                            pcd.setNewPrice(valstr);
                        } else if (indId == 81) {
                            // The change is written with two decimals and a percent sign, in the
                            // form 1.23%.
                            String valstr = NumberFormatter.format(item.value[j], 2) + "%";

                            holder.changeRangeView.setText(valstr);
                            pcd.setChangeRange(valstr);

                            int newColor;
                            // Above zero picks the theme's rise colour, below zero the fall
                            // colour, and exactly zero the default text colour; both the price and
                            // the change views take it.
                            if (item.value[j] > 0) {
                                newColor = ResourceUtils2.getThemeColor(
                                        ColorRes2.wind_red_rise_color_black,
                                        ColorRes2.wind_red_rise_color_white);
                            } else if (item.value[j] < 0) {
                                newColor = ResourceUtils2
                                        .getThemeColor(
                                                ColorRes2.wind_green_fall_color_black,
                                                ColorRes2.wind_green_fall_color_white);
                            } else {
                                newColor = defaultTextColor;
                            }

                            pcd.setTextColor(newColor);
                            // 上面的文本已被设置
                            holder.newPriceView.setTextColor(newColor);
                            holder.changeRangeView.setTextColor(newColor);
                        }

                    }

                    // adapter is null until the first non-empty row message has been handled.
                    if (adapter != null) {
                        adapter.updateCache(pcd);
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    @Override
    public void onRequestError(int reqId) {

    }


    @Override
    public void onErrorReceived(ErrorInfo error, int seqNo) throws Exception {
    }

    @Override
    public void onItemsDisappear(int firstVisibleItemPos, int completelyItemCount, boolean up) {

    }

    @Override
    public void onItemsVisible(int firstVisibleItemPos, int completelyItemCount, boolean up) {
        try {
            // The old subscription is dropped before the new one is made, so off-screen codes stop
            // updating and only the visible codes get pushes.
            subscribedCodes = collectCodes(firstVisibleItemPos, completelyItemCount);
            QuoteSubscriber.unsubscribe(true, indicatorIds, this);
            QuoteSubscriber.subscribe(subscribedCodes, true, indicatorIds, this);
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
        }
    }

    /**
     * @return Code集合
     */
    private String[] collectCodes(int start, int count) {
        try {
            if (rows != null && !ListUtils.isEmpty(rows)) {
                // count is treated as the last index, inclusive, and clamped to the last row. For
                // example, with 10 rows, start 3 and count 12, count becomes 9 and the codes of
                // rows 3 to 9 are returned, seven in all. If count ends below start - 1, the array
                // size is negative, and the exception is logged and null returned.
                if (start < 0) {
                    start = 0;
                }
                if (count > ListUtils.size(rows) - 1) {
                    count = ListUtils.size(rows) - 1;
                }
                String[] codeList = new String[count - start + 1];
                for (int i = start; i <= count; i++) {
                    codeList[i - start] = ListUtils
                            .get((List<?>) ListUtils.get(rows, i), 0).toString();
                }

                return codeList;
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.eqs.EQSDetailActivity", t);
            return null;
        }
        // Also null when no rows have been shown yet.
        return null;
    }

    @Override
    public boolean onMaskDataReceived(int type, Object data, int requestId) throws Exception {
        // While a sort request is pending, the first RealQuoteData is read as the sorted order
        // rather than as a quote push.
        if (refreshController != null && refreshController.isPending()) {
            if (data instanceof RealQuoteData) {
                refreshController.setPending(false);
                Vector<RealQuoteItem> list = ((RealQuoteData) data).RealQuoteList;
                List items = new ArrayList<>(ListUtils.size(list));
                // Each quoted code is mapped back to its plan row, so the new list follows the
                // server's order; codes with no plan row are dropped.
                for (int i = 0; i < ListUtils.size(list); i++) {
                    List r = findRowByCode(((RealQuoteItem) ListUtils.get(list, i)).WindCode);
                    if (r != null) {
                        ListUtils.add(items, r);
                    }
                }
                dispatch(100, items);
            } else {
                // While a sort is pending, any other payload is left unhandled and reported with
                // false.
                return false;
            }
        } else if (data instanceof RealQuoteData) {
            // Outside a sort, quote data reaches updateQuotes through message 200.
            dispatch(200, ((RealQuoteData) data).RealQuoteList);
        } else {
            dispatch(200, data);
        }
        return true;
    }

    @Override
    public void onSubDataRecived(Object data) throws Exception {
        // Pushed subscription data takes the same path as a quote update.
        dispatch(200, data);
    }
}
