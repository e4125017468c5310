/*
 * Replays one security's trading day, taking the code from the WINDCODE extra. Startup runs as a
 * chain: loadDateList fetches baseDate, loadTradeData fetches and reverses the trade-date list,
 * and message 4096 picks a day and calls fetchReplayData. The reply lands in replayRes through
 * ReplayDataCallback or ReplayResponseCallback. refreshReplayData then rebuilds the per-snapshot
 * buy and sell queues, the trend data and the controller state, and starts playback. When the
 * progress value changes, onProgressChange pushes the matching snapshot and recent deals into the
 * position view and posts 4097 for the time text, while the setting buttons toggle index overlays
 * kept in addIndexMap.
 */
package windinfo.android.bussiness.f5.replay;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selmetix.eagle.useraction.UserActionTracker;
import com.selmetix.init.config.CommonValue;
import com.selmetix.log.log1.Logger;
import com.selmetix.speed.data.NewTrendData;
import com.selmetix.speed.data.NewTrendDataItem;
import com.selmetix.speed.data.RealQuoteItem;
import com.selmetix.util.AppLanguageUtils;

import sectype.FundCodeUtil;
import app.event.EventNames;
import formatting.TimeFormatUtil;
import indicator.IndicatorTitleModel;
import listeners.ReplayControlListener;
import listeners.ReplaySettingListener;
import messages.AsyncRunner;
import query.QueryResult2;
import resources.R;
import stockname.StockNameQuery;
import app.config.DateUtils3;
import app.config.JsonUtils2;
import app.config.ListUtils;
import app.config.ResourceUtils2;
import app.config.ToastUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ui.listener.TouchEventListener;

import windinfo.android.bussiness.f5.replay.model.Deal;
import windinfo.android.bussiness.f5.replay.model.MarketData;
import windinfo.android.bussiness.f5.replay.model.OrderQueue;
import windinfo.android.bussiness.f5.replay.model.ReplayAddIndexModel;
import windinfo.android.bussiness.f5.replay.model.ReplayDateRes;
import windinfo.android.bussiness.f5.replay.model.ReplayRes;
import windinfo.android.bussiness.f5.replay.model.ReplayTradeRes;
import windinfo.android.bussiness.f5.replay.view.ReplayBaseActivity;
import windinfo.android.bussiness.f5.replay.view.ReplayF5PositionView;
import windinfo.android.bussiness.f5.replay.view.ReplayF5TrendView;
import windinfo.android.f5.view.ScrollTabView;

/**
 * F5复盘界面
 */
@Route(path = "/windinfo/replay")
public class ReplayF5Activity extends ReplayBaseActivity implements ReplayControlListener {
    // 股票代码
    public String windCode;

    // 标题相关控件
    public TextView nameView;
    /**
     * Shows a "--  --  --" placeholder until a day is chosen, then the day as yyyy-MM-dd, and
     * during playback that day followed by the snapshot time from message 4097.
     */
    public TextView dateView;

    // 复盘基本信息（用于解析交易日期）
    public ReplayDateRes replayDateRes;
    /**
     * Replay data for the day on screen, written by ReplayDataCallback and ReplayResponseCallback
     * before they call refreshReplayData; the queue, refresh and progress code return early when
     * it or its replayF5Model is null.
     */
    public ReplayRes replayRes;

    // 控制条界面
    public ReplayF5Controller controller;

    // 持仓报价图
    public ReplayF5PositionView positionView;

    // 持仓分析走势及成交量图
    public ReplayF5TrendView trendView;

    /**
     * Optional TRADETIME extra. In handleMessage's 15:00-or-earlier branch a non-empty value is
     * replayed instead of a day looked up in the list, and it is parsed with compactFormat for the
     * title.
     */
    public String tradeTime = "";

    // Tab相关控件
    public ScrollTabView tabView;

    /**
     * Used once, to build the placeholder title text.
     */
    public StringBuffer positionBuffer = new StringBuffer();

    /**
     * compactFormat matches the yyyyMMdd strings in the trade-date list, currentDate and
     * tradeTime; each title update parses with it and reformats with dateFormat.
     */
    public SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Created at the start of initViews, before loadDateList needs it, and released in onDestroy.
     */
    public ChatSendSource dataSource;
    /**
     * refreshReplayData sets this before any check, so it moves to the requested day even when
     * that day has no data. onDateSelect compares against it, index overlays are fetched for it,
     * and failed detail queries reset the controller to it.
     */
    public String currentDate;  // 记录当前展示日期

    /**
     * Index overlays keyed by index code. Each model keeps its show flag, color, name and fetched
     * data, so turning an index off and on again reuses the data; refreshReplayData clears the map
     * because the data belongs to one day.
     */
    public HashMap<String , ReplayAddIndexModel> addIndexMap = new HashMap<>();

    /**
     * Shared click handler for the three index buttons. It flips the selected state and text
     * color, then reports the toggle with the code, color and name tags set in initSettingButtons.
     * Selected text is white. Unselected text is white in the black style and black otherwise, the
     * same colors initSettingButtons and onDateSelect use.
     */
    public View.OnClickListener settingClixkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.isSelected()) {
                v.setSelected(false);
                if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
                    ((TextView) v).setTextColor(0xffffffff);
                } else {
                    ((TextView) v).setTextColor(0xff000000);
                }
            } else {
                v.setSelected(true);
                ((TextView) v).setTextColor(0xffffffff);
            }

            // type is 1 only for the view whose id is replay_setting_hy and 0 for any other; it is
            // passed on to fetchIndexData.
            int type = 0;
            // 添加大盘指数（走势界面显示对应的指数的颜色）

            if (v.getId() == R.id.replay_setting_hy) {

                type = 1;
            }

            // The listener field is declared further down but is assigned during construction, so
            // it is set before any click arrives. The color tag is unboxed from Integer, so a view
            // without that tag would throw here.
            if (getReplaySettingListener() != null) {
                getReplaySettingListener().onIndexToggled((String) v.getTag(R.id.TAG_KEY_WINDCODE),
                        type, v.isSelected(),
                        (Integer) v.getTag(R.id.TAG_KEY_COLOR),
                        (String) v.getTag(R.id.TAG_KEY_NAME));
            }

        }
    };
    /**
     * Kept as fields so onDateSelect can reset all three buttons to unselected when the day
     * changes.
     */
    public TextView szButton;
    public TextView hs300Button;
    public TextView cyButton;

    /**
     * Second step of the startup chain, run only after baseDate is known. On success the loading
     * indicator is left up for the replay fetch that message 4096 starts.
     */
    private void loadTradeData() {
        showLoading(false);
        dataSource.loadTradeData(new ChatSendSource.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                String text = (String) data;
                ReplayTradeRes result = null;
                try {
                    // A parse failure is caught and logged and leaves replayDateRes as it was; on
                    // the first load that is null, so the else branch below hides the indicator.
                    result = JsonUtils2.fromJson(text, ReplayTradeRes.class);

                    if (result != null) {
                        ReplayF5Activity.this.replayDateRes = new ReplayDateRes();
                        replayDateRes.resultObject = result.data;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }

                if (controller != null && replayDateRes != null) {
                    if (replayDateRes.resultObject != null) {
                        // The list is reversed in place, so handleMessage's first entry and its
                        // "entry after today" lookup work on the reverse of the order the server
                        // returned.
                        Collections.reverse(replayDateRes.resultObject);
                    }

                    controller.setReplayDate(replayDateRes);
                    // handleMessage handles 4096 by picking the first day to replay from this
                    // list.
                    AsyncRunner.with(ReplayF5Activity.this).sendEmptyMessage(4096);

                } else {
                    hideLoading();
                }

            }

            @Override
            public void onError() {
                // A failed request hides the indicator after the toast; no day is chosen, so
                // nothing further loads.
                ToastUtils2.show("获取数据失败", Toast.LENGTH_SHORT);
                hideLoading();

            }

        });
    }

    private void initViews(Context context) {
        dataSource = new ChatSendSource();

        View title = LayoutInflater.from(context).inflate(R.layout.replay_f5_main_title, null);
        navigationBar.setTitleView(title);

        // 初始化标题
        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the activity expects to be started with
        // extras; WINDCODE drives the title and every data request.
        windCode = bundle.getString("WINDCODE");
        tradeTime = bundle.getString("TRADETIME");
        nameView = title.findViewById(R.id.name_code);
        dateView = findViewById(R.id.replay_date);

        if (!TextUtils.isEmpty(windCode)) {
            // For Simplified Chinese the name is fetched asynchronously and applied on the UI
            // thread; otherwise it comes synchronously from FundCodeUtil. In both cases the title
            // is name(shortCode), where shortCode is the code up to the first dot: "ABC.XY" gives
            // "ABC". A code without a dot makes substring throw.
            if (AppLanguageUtils.isSimplifiedChinese()) { //简体
                StockNameQuery.query(new String[]{windCode}, new StockNameQuery.Callback() {
                    @Override
                    public void onQuery(final Map<String, String> names) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (names.containsKey(windCode)) {
                                    String shortCode = windCode.substring(0, windCode.indexOf("."));
                                    nameView.setText(names.get(windCode)+"("+shortCode+")");
                                }
                            }
                        });
                    }
                });
            }else{
                String shortCode = windCode.substring(0, windCode.indexOf("."));
                nameView.setText(FundCodeUtil.getSecurityInfo(windCode).shortName+"("+shortCode+")");
            }

        }

        // Placeholder title of three "--" groups separated by two spaces, replaced once a day is
        // chosen.
        positionBuffer.append("--");
        positionBuffer.append("  ");
        positionBuffer.append("--");
        positionBuffer.append("  ");
        positionBuffer.append("--");
        dateView.setText(positionBuffer.toString());

        // 初始化持仓报价图
        positionView = findViewById(R.id.replay_position_view);
        // Starts with a pre-close of 0; refreshReplayData calls initStock again with the day's
        // preClosePrice.
        positionView.initStock(windCode, 0);

        // 初始化走势成交量View
        trendView = findViewById(R.id.replay_position_trend_view);
        trendView.setShowTradeInfo(true);

        // 初始化控制条界面
        controller = findViewById(R.id.replay_f5_controller);
        // The activity handles date selection and speed changes itself; index and trade-info
        // toggles go to replaySettingListener.
        controller.setOnDateSelectListener(this); // 绑定日期选择监听器
        controller.setSettingType(ReplayF5Controller.SettingType.HSSTOCKSETTING);
        controller.setSpeedChangeCallback(this);
        controller.setReplaySettingListener(replaySettingListener);

        tabView = findViewById(R.id.positionTabView);

        // 设置自定义的Tab
        initTabs();

        // 加载复盘日期列表
        loadDateList();

        initSettingButtons();
    }

    private void initSettingButtons(){
        // disableColor is the unselected text color: black by default, white in the black style,
        // matching the click listener's unselected colors.
        int disableColor = 0xff000000;
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            disableColor = 0xffffffff;
        }
        szButton = findViewById(R.id.replay_setting_sz);
        szButton.setOnClickListener(settingClixkListener);

        // Each button carries its index code, enabled color and display name as tags, which the
        // click listener passes to onIndexToggled.
        szButton.setTag(R.id.TAG_KEY_WINDCODE, "000001.SH");
        szButton.setTag(R.id.TAG_KEY_COLOR, getResources().getColor(R.color.replay_sz_enable_color));
        szButton.setTag(R.id.TAG_KEY_NAME, getResources().getString(R.string.replay_setting_name_sz));
        szButton.setTextColor(disableColor);

        hs300Button = findViewById(R.id.replay_setting_hs300);
        hs300Button.setOnClickListener(settingClixkListener);

        hs300Button.setTag(R.id.TAG_KEY_WINDCODE, "000300.SH");
        hs300Button.setTag(R.id.TAG_KEY_COLOR, getResources().getColor(R.color.replay_hs_300_enable_color));
        hs300Button.setTag(R.id.TAG_KEY_NAME, getResources().getString(R.string.replay_setting_name_hs300));
        hs300Button.setTextColor(disableColor);

        cyButton = findViewById(R.id.replay_setting_cy);
        cyButton.setOnClickListener(settingClixkListener);

        cyButton.setTag(R.id.TAG_KEY_WINDCODE, "399006.SZ");
        cyButton.setTag(R.id.TAG_KEY_COLOR, getResources().getColor(R.color.replay_cy_enable_color));
        cyButton.setTag(R.id.TAG_KEY_NAME, getResources().getString(R.string.replay_setting_name_cy));
        cyButton.setTextColor(disableColor);
    }

    /**
     * 更新走势图数据
     */
    public final void updateTrendData() {

        // 设置走势成交量图数据
        NewTrendData newTrendData = new NewTrendData();
        NewTrendDataItem trendDataItem;
        // Turns the day's market snapshots into trend points. The snapshots hold running totals,
        // so each point's volume and amount are the difference from the previous snapshot divided
        // by 100. The first point uses its own totals, so totals of 1000 then 1500 give volumes of
        // 10 then 5. refreshReplayData checks replayRes and replayF5Model before calling this.
        List<MarketData> marketDatas = replayRes.replayF5Model.marketDatas;

        int size = ListUtils.size(marketDatas);
        MarketData temp;
        for (int i = 0; i < size; i++) {
            temp = ListUtils.get(marketDatas, i);
            trendDataItem = new NewTrendDataItem();
            trendDataItem.tradeTime = temp.tradeTime;
            trendDataItem.newValue = (float) temp.newPrice;

            if (i == 0) {
                trendDataItem.deltaVolum = temp.ammout / 100;
                trendDataItem.deltaAmount = (float) temp.totalMoney / 100;
            } else {
                trendDataItem.deltaVolum = (temp.ammout - ListUtils.get(marketDatas, i-1).ammout) / 100;
                trendDataItem.deltaAmount = (float) (temp.totalMoney - ListUtils.get(marketDatas, i-1).totalMoney) / 100;
            }

            ListUtils.add(newTrendData.getTrendLineList(), trendDataItem);
        }
        trendView.setNewTrendData(newTrendData);

        // 设置昨收数据
        RealQuoteItem realQuoteItem = new RealQuoteItem();
        realQuoteItem.SecType = 1;
        realQuoteItem.WindCode = windCode;
        realQuoteItem.StockName = "";
        realQuoteItem.indicators = new int[8];
        realQuoteItem.value = new double[8];
        realQuoteItem.indicators[0] = 138;
        realQuoteItem.value[0] = 570.0D;
        realQuoteItem.indicators[1] = 139;
        realQuoteItem.value[1] = 690.0D;
        realQuoteItem.indicators[2] = 140;
        realQuoteItem.value[2] = 780.0D;
        realQuoteItem.indicators[3] = 141;
        realQuoteItem.value[3] = 900.0D;
        realQuoteItem.indicators[4] = 2;
        realQuoteItem.value[4] = 93000.0D;
        realQuoteItem.indicators[5] = 4;
        realQuoteItem.value[5] = (float) replayRes.replayF5Model.preClosePrice;
        realQuoteItem.indicators[6] = 6;
        realQuoteItem.value[6] = (float) replayRes.replayF5Model.highPrice;
        realQuoteItem.indicators[7] = 7;
        realQuoteItem.value[7] = (float) replayRes.replayF5Model.lowPrice;

        // Title items for high, low and pre-close, each holding the raw price as text.
        IndicatorTitleModel[] items = new IndicatorTitleModel[3];
        items[0] = new IndicatorTitleModel();
        items[0].index = 6;
        items[0].unit = String.valueOf(replayRes.replayF5Model.highPrice);

        items[1] = new IndicatorTitleModel();
        items[1].index = 7;
        items[1].unit = String.valueOf(replayRes.replayF5Model.lowPrice);

        items[2] = new IndicatorTitleModel();
        items[2].index = 4;
        items[2].unit = String.valueOf(replayRes.replayF5Model.preClosePrice);

        trendView.setRealQuoteItem(realQuoteItem, items);

        // refreshReplayData clears addIndexMap before calling this, so after a day change the view
        // receives an empty overlay map.
        trendView.setAddIndexData(addIndexMap);
    }

    /**
     * Handles the controller's setting toggles; settingClixkListener also calls onIndexToggled
     * directly. onVisible does nothing.
     */
    public ReplaySettingListener replaySettingListener = new ReplaySettingListener() {
        @Override
        public void onVisible(boolean flag) {

        }

        @Override
        public void onIndexToggled(String windcode, int type, boolean show, int color, String name) {

            // The model for a code is created on its first toggle and updated on every toggle, so
            // the latest show flag, color and name replace the old ones.
            ReplayAddIndexModel indexModel = addIndexMap.get(windcode);
            if(indexModel == null){
                indexModel = new ReplayAddIndexModel();
                addIndexMap.put(windcode , indexModel);

            }
            indexModel.setShow(show);
            indexModel.setColor(color);
            indexModel.setName(name);


            if(show){
                // The entry was put above, so containsKey is always true here and the test reduces
                // to the model having no data yet. A fetch happens only while the data is missing;
                // once it is stored, later toggles only redraw.
                if(!addIndexMap.containsKey(windcode) || indexModel.getData() == null) {
                    showLoading(false);

                    // The request uses currentDate and baseDate, so it needs both the startup
                    // chain and a loaded day. The reply is parsed into a separate ReplayRes. A
                    // reply without replayF5Model is dropped, and the finally block still hides
                    // the indicator after that early return.
                    dataSource.fetchIndexData(currentDate, windcode, type, baseDate, new ChatSendSource.ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            QueryResult2 queryResult = (QueryResult2) data;
                            final ReplayRes newreplayRes = new ReplayRes();
                            try {
                                newreplayRes.parseCosmosRsp(currentDate, queryResult);
                                if (newreplayRes.replayF5Model == null) {
                                    return;
                                }

                                // If a day change cleared the map after the request was sent, get
                                // returns null here; the exception is caught and logged, and no
                                // overlay is attached.
                                addIndexMap.get(windcode).setData(newreplayRes);
                                getTrendView().setAddIndexData(addIndexMap);

                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                            }finally {
                                hideLoading();
                            }
                        }

                        @Override
                        public void onError() {
                            hideLoading();
                        }
                    });
                }else{
                    // The data is already cached: the view gets the whole map and draws each model
                    // according to its own show flag.
                    getTrendView().setAddIndexData(addIndexMap);
                }
            }else{
                // Hiding keeps the model and its data in the map; only the show flag changed.
                getTrendView().setAddIndexData(addIndexMap);
            }

        }

        @Override
        public void onTradeInfoToggled(boolean flag) {
            // trendView is null after onDestroy, hence the check.
            if (getTrendView() != null) {
                getTrendView().setShowTradeInfo(flag);
            }
        }
    };


    public ReplayF5TrendView getTrendView() {
        return trendView;
    }

    public ReplaySettingListener getReplaySettingListener() {
        return replaySettingListener;
    }

    public ScrollTabView getTabView() {
        return tabView;
    }

    public ReplayF5PositionView getPositionView() {
        return positionView;
    }

    public List<Object> resultObject = new ArrayList<>();

    // 查找买方逐笔委托明细
    public final int findBuyQueueIndex(int tradeTime, int index, List<OrderQueue> orderQueues) {
        // Scans forward from index over entries that have a buy detail; the early stop on a later
        // time means a match is found only when the list runs in ascending tradeTime. The first
        // such entry with exactly tradeTime is returned. If an entry with a later time comes
        // first, the scan steps back two positions and returns that entry when it has a buy
        // detail, otherwise -1. A qualifying last entry with an earlier time is returned, and a
        // null list or no qualifying entry gives -1.
        if (orderQueues == null) {
            return -1;
        }
        int len = ListUtils.size(orderQueues);
        OrderQueue temp;
        for (int i = index; i < len; i++) {
            temp = ListUtils.get(orderQueues, i);
            if (temp != null && temp.buyDetail != null) {
                if (temp.tradeTime == tradeTime) {
                    return i;
                }

                if (temp.tradeTime > tradeTime) {
                    i -= 2;
                    if (i >= 0) {
                        if (ListUtils.get(orderQueues, i).buyDetail != null) {
                            return i;
                        }
                    }
                    return -1;
                }

                if (temp.tradeTime <= tradeTime && i == len - 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    // 查找卖方逐笔委托明细
    public final int findSellQueueIndex(int tradeTime, int index, List<OrderQueue> orderQueues) {
        // Same search as findBuyQueueIndex, applied to entries that have a sell detail.
        if (orderQueues == null) {
            return -1;
        }
        int len = ListUtils.size(orderQueues);
        OrderQueue temp;
        for (int i = index; i < len; i++) {
            temp = ListUtils.get(orderQueues, i);
            if (temp != null && temp.sellDetail != null) {
                if (temp.tradeTime == tradeTime) {
                    return i;
                }

                if (temp.tradeTime > tradeTime) {
                    i -= 2;
                    if (i >= 0) {
                        if (ListUtils.get(orderQueues, i).sellDetail != null) {
                            return i;
                        }
                    }
                    return -1;
                }

                if (temp.tradeTime <= tradeTime && i == len - 1) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Set when the first startup request succeeds; fetchIndexData and the detail query in
     * ReplayDataCallback both pass it on.
     */
    public String baseDate;

    public final void loadDateList() {
        // First step of the startup chain: the trade-date list is requested only after baseDate is
        // known. onError does nothing, so a failure here leaves the placeholders on screen and no
        // loading indicator shown.
        dataSource.loadBaseDate(new ChatSendSource.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                baseDate = (String) data;

                // 请求交易日期列表
                loadTradeData();
            }

            @Override
            public void onError() {

            }
        });
    }

    public void fetchReplayData(final String date) {
        showLoading(false);
        // The callback keeps the requested date, so the reply is applied to that date.
        // ReplayDataCallback or ReplayResponseCallback hides the loading indicator.
        dataSource.queryReplay(windCode, date, new ReplayDataCallback(this, date));
    }

    public final void initTabs() {
        // Two tabs. A touch on the tab view passes the selected tab index to the position view.
        Vector<String> titleTemp = new Vector<String>();
        ListUtils.add(titleTemp, ResourceUtils2.getString(R.string.quotes));
        ListUtils.add(titleTemp, ResourceUtils2.getString(R.string.trade));

        tabView.setTitles(titleTemp);
        tabView.setIndex(0);
        tabView.setTouchListener(new TouchEventListener() {
            @Override
            public void touchEvent(View v, MotionEvent event) {
                getPositionView().setIndex(getTabView().getSelectedIndex());
            }
        });

        getPositionView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the position view moves to the next tab: with two tabs, 0 goes
                        // to 1 and 1 wraps back to 0.
                        int index = getTabView().getSelectedIndex();
                        index = (index + 1) == getTabView().getItemSize() ? 0 : index + 1;
                        getTabView().setIndex(index);
                    }
                }
        );

    }

    public final boolean isAfterMarketClose() {
        // Returns true while the current time is at or before 15:00 of the same day. The current
        // date is formatted and parsed back, which drops milliseconds; if parsing fails, the
        // calendar keeps the device clock instead. Only hour and minute are set, so the seconds
        // stay from now. At 14:59:30 the difference is -30 s and the result is true. At 15:00:45
        // the comparison point is also 15:00:45, so the result is still true. At 15:20 it is
        // false.
        Calendar c = Calendar.getInstance();
        long stampNow = 0;

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date dateNow = df.parse(df.format(DateUtils3.getInstance().getCurrentDate()).toString());
            c.setTime(dateNow);
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }
        stampNow = c.getTimeInMillis();

        c.set(Calendar.HOUR_OF_DAY, 15);
        c.set(Calendar.MINUTE, 0);
        long stamp1500 = c.getTimeInMillis();
        long result = stampNow - stamp1500;
        return result <= 0 ? true : false;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 4096:

                if (this.replayDateRes == null
                        || this.replayDateRes.resultObject == null
                        || ListUtils.size(this.replayDateRes.resultObject) == 0) {
                    // 日期列表数据为空不触发复盘数据相关操作
                    return;
                }

                // Chooses the first day to replay. Up to 15:00, as isAfterMarketClose computes it,
                // a non-empty tradeTime is used as is; without one the lookup below applies. For a
                // list [A, B, C], today B gives C, today C gives A, and a missing today gives A.
                // After 15:00 the first entry is used.
                String tempDate = null;
                String todayDate = null;
                if (isAfterMarketClose()) {
                    try {
                        if (!TextUtils.isEmpty(tradeTime)) {
                            tempDate = tradeTime;
                        } else {
                            todayDate = compactFormat.format(DateUtils3.getInstance().getCurrentDate());
                            // 取当前日期的下一项，找不到或越界时取第一项
                            int index = ListUtils.indexOf(this.replayDateRes.resultObject, todayDate);
                            if (index != -1) {
                                index += 1;
                                if (index >= ListUtils.size(this.replayDateRes.resultObject)) {
                                    index = 0;
                                }
                            } else {
                                index = 0;
                            }

                            tempDate = (String) ListUtils.get(this.replayDateRes.resultObject, index);
                        }

                        // A date that compactFormat cannot parse only loses the title update; the
                        // fetch below still runs because it only checks for an empty string.
                        if (!TextUtils.isEmpty(tempDate)) {
                            dateView.setText(dateFormat.format(compactFormat.parse(tempDate)));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                    }

                } else {
                    tempDate = (String) ListUtils.get(this.replayDateRes.resultObject, 0);
                    if (!TextUtils.isEmpty(tempDate)) {
                        try {
                            dateView.setText(dateFormat.format(compactFormat.parse(tempDate)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                        }
                    }

                }

                if (!TextUtils.isEmpty(tempDate)) {
                    fetchReplayData(tempDate);
                    // The fetch and the controller's day both use the chosen string;
                    // refreshReplayData sets currentDate later.
                    controller.setCurrentDay(tempDate);
                }
                break;

            // Posted by onProgressChange with the formatted snapshot time; the title becomes
            // currentDate as yyyy-MM-dd followed by that time.
            case 4097:
                // 更新时间回调
                if (msg.obj == null) {
                    return;
                }
                controller.setTimeText((String) msg.obj);

                try {
                    if (!TextUtils.isEmpty(currentDate)) {
                        String dateText = dateFormat.format(compactFormat.parse(currentDate));
                        dateText += " " + (String) msg.obj;
                        dateView.setText(dateText);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
                break;

            case 4098:
                // 提示消息框
                ToastUtils2.show(ResourceUtils2.getString(R.string.no_review_data), Toast.LENGTH_SHORT);
                // Posted by refreshReplayData when the day has no market data; both charts are
                // cleared so the previous day's data does not stay on screen.
                trendView.clearData();
                positionView.clearData();
                break;

            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView so the inflated layout uses
        // it; initViews then needs the content view for its findViewById calls.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            setTheme(R.style.AppTheme_black);
        } else {
            setTheme(R.style.AppTheme_white);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.replay_f5_main);

        initViews(this);

        UserActionTracker.track(EventNames.actionStockReplayClick);
    }

    @Override
    public String getWindCode() {
        return windCode;
    }

    // 滑动进度条的值和持仓折线图联动
    @Override
    public void onProgressChange(int curIndex) {
        try {
            // curIndex is a position in marketDatas. Each view field is checked because onDestroy
            // nulls them, and any exception in the body is caught and logged.
            if (replayRes == null || replayRes.replayF5Model == null || positionView == null || trendView == null || tabView == null) {
                return;
            }
            List<OrderQueue> orderQueues = replayRes.replayF5Model.orderQueues;
            List<MarketData> marketDatas = replayRes.replayF5Model.marketDatas;
            List<Deal> deals = replayRes.replayF5Model.deals;

            int curTime = 0;
            if (marketDatas != null && ListUtils.size(marketDatas) != 0) {

                MarketData current = ListUtils.get(marketDatas, curIndex);
                curTime = current.tradeTime;
                positionView.setMarketData(current);

                //更新时间
                String mTime = String.valueOf(current.tradeTime);
                if (!TextUtils.isEmpty(mTime)) {
                    // tradeTime is an integer, so an early time loses its leading zero; 93000
                    // becomes "093000" before formatting. Only one zero is added. The text reaches
                    // the views through message 4097.
                    if (mTime.length() < 6) {
                        mTime = "0" + mTime;
                    }
                    AsyncRunner.with(this).sendMessage(4097, TimeFormatUtil.formatTime(mTime));
                }

                // curTime stays 0 when there is no market data.
                trendView.setCurrentTime(curTime);

            }

            if (deals != null && ListUtils.size(deals) != 0) {

                // Finds the deal at the current time, or else the last deal before the first later
                // one. With deal times 10, 20, 30 and curTime 25, the loop stops at 30
                // (finnalIndex 2) and index becomes 1. If every deal is earlier than curTime,
                // finnalIndex stays -1, index becomes -2, and the deals already shown are kept.
                int index = -1;
                int finnalIndex = -1;
                // 将数据都加到模型中，时间超过当前时间的委托就停止
                for (int i = 0; i < ListUtils.size(deals); i++) {
                    int dealTime = ListUtils.get(deals, i).tradeTime;
                    if (dealTime == curTime) {
                        index = i;
                        break;
                    }
                    if (dealTime > curTime) {

                        finnalIndex = i;
                        break;
                    }

                }
                if (index == -1) {
                    index = finnalIndex - 1;
                }
                if (index >= 0) {

                    positionView.clearDeals();
                    // Shows up to 11 deals ending at index, clamped to the list: index 3 shows
                    // deals 0 to 3, and index 25 shows 15 to 25.
                    for (int i = index - 10; i <= index; i++) {
                        if (i >= 0 && ListUtils.size(deals) > i) {
                            positionView.setDealData(ListUtils.get(deals, i));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
        }

    }

    public String getCurrentDate() {
        return currentDate;
    }

    // 设置对应时刻的买卖盘口model
    public final void buildOrderQueues(ReplayRes replayRes) {
        if (replayRes == null || replayRes.replayF5Model == null) {
            return;
        }
        // One entry per non-null market snapshot, in snapshot order, is added to each list; it
        // holds the matching order queue, or null when none is found. Each search resumes from the
        // last match instead of from 0.
        buyQueues.clear();
        sellQueues.clear();
        List<MarketData> marketDatas = replayRes.replayF5Model.marketDatas;
        List<OrderQueue> orderQueues = replayRes.replayF5Model.orderQueues;
        List<Deal> deals = replayRes.replayF5Model.deals;

        if (marketDatas != null && orderQueues != null) {

            // 买盘明细先遍历marketDatas ，从orderQueue中找到对应的位置
            int lastSellIndex = 0;
            int lastBuyIndex = 0;
            int currentIndex = -1;
            int len = ListUtils.size(marketDatas);
            MarketData temp;

            for (int i = 0; i < len; i++) {
                temp = ListUtils.get(marketDatas, i);
                if (temp != null) {

                    currentIndex = findBuyQueueIndex(temp.tradeTime, lastBuyIndex, orderQueues);
                    if (currentIndex != -1) {
                        ListUtils.add(buyQueues, orderQueues.get(currentIndex));
                        // The next search starts at this match, not after it.
                        lastBuyIndex = currentIndex;
                    } else {

                        ListUtils.add(buyQueues, null);
                    }
                }

            }
            // The sell side repeats the walk with its own resume index.
            currentIndex = -1;
            for (int i = 0; i < len; i++) {
                temp = ListUtils.get(marketDatas, i);
                if (temp != null) {
                    currentIndex = findSellQueueIndex(temp.tradeTime, lastSellIndex, orderQueues);
                    if (currentIndex != -1) {
                        ListUtils.add(sellQueues, orderQueues.get(currentIndex));
                        lastSellIndex = currentIndex;
                    } else {
                        ListUtils.add(sellQueues, null);
                    }
                }
            }

        }
    }

    public final void refreshReplayData(String date, boolean isServerDate) {
        // currentDate is updated first, even if the controller is gone or the day turns out empty;
        // an empty day posts 4098 and nothing else is refreshed.
        this.currentDate = date;
        if (controller == null) {
            return;
        }
        if (replayRes == null || replayRes.replayF5Model == null
                || replayRes.replayF5Model.marketDatas == null) {
            AsyncRunner.with(this).sendEmptyMessage(4098);
            return;
        }

        // true only from ReplayResponseCallback, whose data came from the detail query;
        // ReplayDataCallback passes false.
        if (isServerDate) {
            //保存从服务端获取到的复盘数据
            dataSource.saveReplayData(windCode, date, replayRes);
        }

        // The queues are rebuilt before the controller receives the data, and startReplay runs
        // last, after updateTrendData has set the trend.
        buildOrderQueues(replayRes);

        controller.setReplayData(replayRes);

        if (positionView != null) {
            positionView.initStock(windCode, (float) replayRes.replayF5Model.preClosePrice);
        }
        trendView.dispose();
        // Overlays belong to the previous day; clearing them makes later toggles fetch again for
        // the new day. When the day changed through onDateSelect, the buttons were already
        // deselected there.
        addIndexMap.clear();
        // Runs later, so the controller is checked again in case onDestroy has nulled it; a date
        // that fails to parse is caught and logged.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (controller == null) {
                        return;
                    }
                    controller.resetProgress();
                    dateView.setText(dateFormat.format(compactFormat.parse(date)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(getClass().getName(), e);
                }
            }
        });

        updateTrendData();
        controller.startReplay();

    }

    // 滑动速度改变的回调接口
    @Override
    public void onSpeedChange(String speed) {
        // Position view animation is on only for the 1X and 3X speed labels and off for any other.
        if ("1X".equals(speed) || "3X".equals(speed)) {
            positionView.setHasAnimation(true);
        } else {
            positionView.setHasAnimation(false);
        }
    }

    public List<OrderQueue> buyQueues = new ArrayList<>();
    public List<OrderQueue> sellQueues = new ArrayList<>();

    // 日期选择的回调函数
    @Override
    public void onDateSelect(String date) {
        if (currentDate != null && currentDate.equals(date)) { // 相同日期就直接返回
            return;
        }
        // The replay stops before the new day is fetched. The buttons are reset here, while their
        // overlay data is cleared only when the new day's data reaches refreshReplayData.
        controller.stopReplay();
        fetchReplayData(date);

        // 日期变了之后设置所有的group的状态为未选中状态
        szButton.setSelected(false);
        hs300Button.setSelected(false);
        cyButton.setSelected(false);

        // Unselected colors: white in the black style, black otherwise, as in the click listener.
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_BLACK) {
            szButton.setTextColor(0xffffffff);
            hs300Button.setTextColor(0xffffffff);
            cyButton.setTextColor(0xffffffff);
        } else {
            szButton.setTextColor(0xff000000);
            hs300Button.setTextColor(0xff000000);
            cyButton.setTextColor(0xff000000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dataSource != null) {
            dataSource.release();
        }
        // Views are nulled after the data source is released. Later callbacks meet the null checks
        // in refreshReplayData, onProgressChange and ReplayResponseCallback, and
        // ReplayDataCallback checks isFinishing.
        controller = null;
        positionView = null;
        trendView = null;
        tabView = null;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // controller is still set here, because onDestroy, which nulls it, runs after onPause.
        controller.pauseReplay();
    }

}
