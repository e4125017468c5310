/*
 * Keeps the hot-stock list for the home screen and its live quotes. load reads a cached list and
 * posts it as a history response, then asks the server for a fresh list at most every three
 * minutes; a fresh list is cached and posted through MessageChannel. Callers pass the current list
 * to setStocks, which copies known quote fields from stockMap, and then call refreshSubscription,
 * which fills stockMap and subscribes or changes the quote subscription after 500 ms. Quote pushes
 * reach quoteCallback, are written into the HotStock objects held in stockMap, and post a
 * HotStockRefresh when a price field changed. lastCodeText and lastCodes carry the last subscribed
 * codes between calls, and unsubscribeAll clears lastCodeText so the next refresh subscribes from
 * scratch.
 */
package windinfo.android.bussiness.home.hotstock.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.selmetix.f5speed.IndicatorItem;
import com.selmetix.f5speed.F5SpeedManager;
import com.selmetix.f5speed.IndicatorSnapshot;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.processor.IRequestCall;
import com.selmetix.sky.protocol.processor.RequestBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.ListUtils;
import app.config.JsonUtils2;

import app.config.ThreadUtil;

import cache.CacheManager;

public class HotStockModule {
    /**
     * 缓存键
     */
    public final String cacheKey = "hotStockCacheName";
    /**
     * Set only after a successful response with data and cleared by reset, so a failed or empty
     * request leaves the old time and a later call can try again.
     */
    public long lastRequestTime = 0;
    public List<HotStock> stocks; // 当前热门股票列表
    public String lastCodeText; // 上一次订阅的股票列表
    public final Map<String, HotStock> stockMap = new HashMap<>(); //热门股票Map
    public String[] lastCodes; // 上一次订阅的股票列表
    /**
     * Passed on every subscribe; applyQuotes reads 131 as the name and 81, 3 and 80 as change
     * percent, price and change.
     */
    public final int[] indicatorIds = { 131,81,136,3,80};
    /**
     * The same instance is given to subscribe, updateSubscription and unsubscribe.
     */
    public final F5SpeedManager.QuoteCallback quoteCallback = new F5SpeedManager.QuoteCallback() {
              @Override
              public void onCallBack(Map<String, IndicatorSnapshot> snapshots) {
                  // Quotes are applied inside ThreadUtil.post rather than directly in the
                  // callback, and the refresh event is posted only when applyQuotes reports that a
                  // price field changed.
                  ThreadUtil.post(()->{
                    if (applyQuotes(snapshots)) {
                          MessageChannel.getDefault().post(new HotStockRefresh());
                    }

                  });
              }
          };
    public final Set<String> stockCodeSet = new HashSet<>();


    public void loadCachedStocks() {
        CacheManager.getInstance().read(cacheKey, res -> {
            handleCachedResponse(res);
        });
    }

    /**
     * Static, so it works without an instance; an empty cache or a string that does not parse
     * posts nothing, and a parsed response is flagged isHistory so receivers can tell it from a
     * fresh one.
     */
    public static void handleCachedResponse(String res) {
        LogHelper.d("HotStockManager", "HotStockView，res = " + res);
        if (TextUtils.isEmpty(res)) {
            return;
        }
        HotStockResponse response = JsonUtils2.fromJson(res, HotStockResponse.class);
        if (response != null) {
            response.isHistory = true;
            MessageChannel.getDefault().post(response);
        }
    }

    /**
     * Shows the cached hot stocks at once (as a history response), then asks for fresh ones (at
     * most once every 3 minutes).
     */
    public void load() {
        loadCachedStocks();
        requestHotStocks();
    }

    /** Forgets the time of the last fetch, so the next load asks the server again. */
    public void reset() {
        lastRequestTime = 0;
    }

    /**
     * 请求热门股票接口
     */
    public void requestHotStocks() {
        long now = System.currentTimeMillis();
        // 180000 ms is three minutes: with a success at time t, a call at t+120000 is skipped and
        // one at t+180000 goes out.
        if (now - lastRequestTime < 180000L) {
            LogHelper.d("HotStockManager", "3分钟内已有有效数据，跳过请求");
            return;
        }
        try {
            // Request body: count 15, marketType 4, timeType 1 and the current user id.
            JSONObject json = new JSONObject();
            json.put("count", 15);
            json.put("marketType", 4);
            json.put("timeType", 1);
            json.put("userId", SkyProcessor.getInstance().getUserId());
            new RequestBundle<HugeString>() {}
                    .setAppClass(1778)
                    .setCommandId(24812)
                    .setListener(new IRequestCall<HugeString>() {
                        @Override
                        public void call(HugeString res) {
                            try {
                                // 3. 解析响应
                                if (res == null || TextUtils.isEmpty(res.getValue())) {
                                    return;
                                }
                                HotBaseModel response = GsonUtils.fromJson(res.getValue(), HotBaseModel.class);
                                // 4. 处理有效数据
                                if (response != null && response.getRetCode() != null && response != null && response.getRetCode() == 1) {
                                    if (!ListUtils.isNotEmpty(response.getData())) {
                                        return;
                                    }
                                    List<String> hotStocks = new ArrayList<>();
                                    // Items with an empty F_001 are dropped, so three items whose
                                    // second code is empty give a list of two codes.
                                    for (int i = 0; i < ListUtils.size(response.getData()); i++) {
                                        HotItemModel item=ListUtils.get(response.getData(), i);
                                        // 增加非空校验
                                        if (!TextUtils.isEmpty(item.getF_001())) {
                                            hotStocks.add(item.getF_001());
                                        }
                                    }

                                    HotStockResponse response1=new HotStockResponse();
                                    response1.isHistory=false;
                                    response1.ret=hotStocks;

                                    // The list is cached before it is posted, and the request time
                                    // is updated last and only on this path.
                                    cacheResponse(response1);
                                    MessageChannel.getDefault().post(response1);
                                    LogHelper.d("HotStockManager", "热门股票数据返回");
                                    lastRequestTime = System.currentTimeMillis();
                                } else if (response != null) {
                                    LogHelper.d("HotStockManager", "错误信息="+response.getMessage());
                                }
                            } catch (Throwable e) {
                                // A parse or handling error is only logged and leaves
                                // lastRequestTime unchanged.
                                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.home.hotstock.model.HotStockModule$2",e);
                            }
                        }
                    })
                    .setSkyLog(new SkyLogInfo("请求新版热门股票接口"))
                    .setRequestData(new HugeString(json.toJSONString()), SkyProcessor.getInstance().getSessionId())
                    .isListResponse(false)
                    .postRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提取股票代码数组，并保存代码与股票的映射
     */
    public final String[] extractCodes(List<HotStock> list) {
        // Returns null for a null or empty list; callers check for null before using the result.
        if (list == null || ListUtils.size(list) == 0) {
            return null;
        }
        String[] codes = new String[ListUtils.size(list)];
        int index = 0;
        for (HotStock stock : list) {
            codes[index++] = stock.windcode;
            // Entries are put and never removed, so codes that leave the list keep their old
            // entries and a repeated code points to the newest HotStock; because the objects put
            // here are the ones in stocks, applyQuotes updates the displayed list in place.
            stockMap.put(stock.windcode, stock);
        }
        return codes;
    }

    /**
     * 应用行情快照到当前股票列表
     */
    public final boolean applyQuotes(Map<String, IndicatorSnapshot> snapshots) {
        if (snapshots == null) {
            return false;
        }
        Collection<IndicatorSnapshot> values = snapshots.values();
        if (ListUtils.isEmpty(values)) {
            return false;
        }
        boolean hasUpdate = false;
        for (IndicatorSnapshot snapshot : values) {
            if (snapshot == null) {
                continue;
            }
            // Snapshots for codes never passed through extractCodes are ignored.
            if (stockMap.containsKey(snapshot.windCode)) {
                HotStock stock = stockMap.get(snapshot.windCode);
                if (stock == null) {
                    continue;
                }
                // A new name is taken whenever it is non-empty, but on its own it does not set
                // hasUpdate.
                String skuName =  snapshot.getString(131);
                if (!TextUtils.isEmpty(skuName)) {
                    stock.name=skuName;
                }
                Collection<IndicatorItem> values2 = snapshot.indicators.values();
                if (ListUtils.isEmpty(values2)) {
                    continue;
                }
                for (IndicatorItem item : values2) {
                    switch (item.indicator){
                        case 81:
                            // The numeric value is stored as text by concatenating it with an
                            // empty string.
                            stock.changePercent = item.indValue + "";
                            hasUpdate = true;
                            break;
                        case 3:
                            stock.price = item.indValue + "";
                            hasUpdate = true;
                            break;
                        case 80:
                            stock.change = item.indValue + "";
                            hasUpdate = true;
                            break;
                    }
                }

            }
        }
        return hasUpdate;
    }

    /**
     * 判断股票列表内容（windcode）是否变化
     * @param newList 新的股票列表
     * @return true=内容有变化，false=内容无变化
     */
    public boolean isCodeListChanged(List<HotStock> newList) {
        // An empty new list counts as unchanged; when lastCodeText is empty, any non-empty list
        // counts as changed.
        if (newList == null || ListUtils.size(newList) == 0) {
            return false; // 空列表视为无变化
        }

        // 2. 只比较windcode（核心字段）
        String[] newCodes = new String[ListUtils.size(newList)];
        int index = 0;
        for (HotStock stock : newList) {
            newCodes[index++] = stock.windcode;
        }

        // Comparison is by joined text, so order matters: [A, B] against [B, A] counts as changed.
        String newCodeText = Arrays.toString(newCodes);
        // 3. 比较codeText是否相同
        boolean isChanged = TextUtils.isEmpty(lastCodeText) || !lastCodeText.equals(newCodeText);
        return isChanged;
    }


    public boolean containsCode(String windcode){
        if(TextUtils.isEmpty(windcode)){
            return false;
        }
        return stockCodeSet.contains(windcode);
    }

    public final void changeSubscription(String[] codes, String[] lastCodes) {
        F5SpeedManager.getInstance().updateSubscription(codes, lastCodes, quoteCallback);
    }

    public final void subscribeStocks(String[] codes) {
        F5SpeedManager.getInstance().subscribe(codes, indicatorIds, quoteCallback);
    }

    /**
     * 缓存热门股票数据到本地
     * @param hotStockResponse 接口返回的完整数据模型
     */
    public void cacheResponse(HotStockResponse hotStockResponse) {
        if (hotStockResponse == null) {
            return;
        }
        // 调用缓存工具类存储数据
        CacheManager.getInstance().save(cacheKey, hotStockResponse);
    }

    /**
     * 设置当前显示的热门股票列表数据
     *
     * 执行逻辑：
     * 1. 校验传入数据有效性，空值或空列表直接返回
     * 2. 遍历传入的 stocks 列表，与本地 stockMap 进行匹配
     * 3. 找到 windcode 相同的记录后，更新价格、涨跌幅等动态字段
     * 4. 将更新后的数据赋值给模块变量 stocks
     *
     * @param stocks 需要设置的热门股票列表原始数据
     */
    public void setStocks(List<HotStock> stocks) {
        // 空值校验：原始列表为空时直接返回
        if (stocks == null || ListUtils.size(stocks) == 0) {
            return ;
        }

        // 遍历传入的股票列表，与本地 stockMap 数据合并更新
        for (HotStock hs : stocks) {
            // 通过 windcode 从本地映射表查找对应的股票数据
            HotStock sotock = stockMap.get(hs.windcode);
            if (sotock == null) continue; // 本地无匹配数据时跳过
            // 将本地数据的动态字段赋值给新数据
            hs.name = sotock.name; // 股票名称
            hs.price = sotock.price; // 当前价格
            hs.change = sotock.change; // 涨跌额
            hs.changePercent = sotock.changePercent; // 涨跌幅
            hs.stopFlag = sotock.stopFlag; // 股票状态
        }
        // stockMap is not updated here; refreshSubscription fills it through extractCodes.
        this.stocks = stocks;
    }

    /**
     * 自选股数据变化回调，当前不做处理
     *
     * @param obj 自选股的子数据变化对象
     */
    public void onRalraTorChanged(SelfChild obj) {
    }


    /**
     * 刷新热门股票订阅列表
     *
     * 执行逻辑：
     * 1. 校验当前股票列表数据是否有效，无数据时直接返回
     * 2. 从股票列表中提取股票代码数组
     * 3. 对比新旧代码列表，判断是否需要更新订阅
     * 4. 重复订阅则不处理，有变化则延迟执行订阅更新操作
     */
    public void refreshSubscription() {
        // 当前无股票数据时不处理
        if (stocks == null || ListUtils.size(stocks) == 0) return;
        // 提取参与行情推送的股票代码
        String[] codes = extractCodes(stocks);
        if (codes == null || codes.length == 0) return;
        String codeText = Arrays.toString(codes);
        // 场景1：重复订阅，直接返回
        if (!TextUtils.isEmpty(lastCodeText) && lastCodeText.equals(codeText)) {
            LogHelper.d("test","重复订阅:"+lastCodeText+",===="+codeText);
            return;
        }
        // 场景2：已有订阅时变更订阅，否则首次订阅（延迟执行）
        if (!TextUtils.isEmpty(lastCodeText)) {
            // The old codes are copied into a local before the field is overwritten below, because
            // the delayed task runs after that overwrite.
            final String[] lastCodes=this.lastCodes;
            // Runs 500 ms later, but lastCodeText is updated at once, so a second refresh with the
            // same list inside that delay is treated as a repeat.
            ThreadUtil.postDelayed(() -> changeSubscription(codes,lastCodes), 500);
        }else{
            ThreadUtil.postDelayed(() -> subscribeStocks(codes), 500);
        }
        // 记录最新代码列表（为下次对比准备）
        lastCodeText = codeText;
        lastCodes=codes;
    }


    /**
     * 取消订阅
     */
    public void unsubscribeAll(){
        // Clearing lastCodeText makes the next refreshSubscription call subscribeStocks instead of
        // changeSubscription; lastCodes is left as it was.
        lastCodeText=null;
        // extractCodes also puts the current stocks into stockMap again; with no stocks it returns
        // null and the log shows "null".
        LogHelper.d("test","反订阅code:"+Arrays.toString(extractCodes(stocks)));
        F5SpeedManager.getInstance().unsubscribe(quoteCallback);
    }
}
