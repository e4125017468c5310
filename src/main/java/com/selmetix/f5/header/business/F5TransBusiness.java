/*
 * Checks whether a stock code is trading under a temporary code during a split or consolidation
 * and, if so, publishes a model naming the paired code. An incoming F5TransInModel triggers
 * requestTempCodes. That method uses the static code table if it is already loaded; otherwise it
 * requests the report and runs the check from the callback. checkTempTrade scans rows for one
 * whose date window contains the current time and whose first or second column matches the code,
 * ignoring case, then publishes F5TransOutModel. The table is static, so all instances share it.
 */
package com.selmetix.f5.header.business;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.selmetix.f5.header.model.F5TransInModel;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.selmetix.sky.SkyLogInfo;

import java.text.ParseException;
import java.util.ArrayList;

import app.config.DateUtils3;
import app.config.ListUtils;

import skydata.SkyResult;

import f5.header.model.F5TransOutModel;

import f5business.BaseBusiness;

public class F5TransBusiness extends BaseBusiness {
    /**
     * 换码表数据
     */
    public static ArrayList<ArrayList<String>> tempCodeTable;

    /**
     * Replaces the shared table wholesale and returns its argument.
     */
    public static ArrayList<ArrayList<String>> setTempCodeTable(ArrayList<ArrayList<String>> tempCodeTable) {
        F5TransBusiness.tempCodeTable = tempCodeTable;
        return tempCodeTable;
    }

    /**
     * Parses a yyyy-MM-dd string to epoch millis for the start of that day. It returns 0 on a
     * parse error, so a bad start date passes the start check for any current time. A bad end date
     * gives 0, which the current time never falls below, so that row never matches.
     */
    public static long parseDateMillis(String text) {
        long time = 0;
        try {
            time = TimeUtils.getSafeDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(F5TransBusiness.class.getName(), e);
        }
        return time;
    }

    @Override
    public void registerEvents() {
        // 有临时代码切换逻辑，对F5页面临时代码进行判断
        this.subscribe(F5TransInModel.class, inModel -> handleTransIn(inModel));
    }

    public final void handleTransIn(F5TransInModel inModel) {
        requestTempCodes(inModel.getWindCode());
    }

    /**
     * Static helper that lets the anonymous callback run the check on the outer instance.
     */
    public static void matchAfterLoad(F5TransBusiness business, String windCode) {
        business.checkTempTrade(windCode);
    }

    /**
     * 请求港股正在拆股、并股股票列表报表
     */
    public final void requestTempCodes(final String windCode) {
        // 已获取换码表时直接对传入代码进行判断
        if (!ListUtils.isEmpty(tempCodeTable)) {
            checkTempTrade(windCode);
            return;
        }
        // 没有获取过换码表
        try {
            SkyLogInfo info = new SkyLogInfo();
            info.description = "获取港股正在拆股、并股股票列表";
            // The check runs from OnSkyCallback, and only when the result has a non-null first
            // row; on error the failure is only logged and no model is published.
            SkyFund.request("report name=Misc.HKParallelCode", "", 1301, false, info, new ISkyDataListenerEx() {
                @Override
                public void OnSkyCallback(SkyResult result) {
                    if (result.data != null && ListUtils.size(result.data) != 0 //
                            && result.data.get(0) != null) {
                        setTempCodeTable(result.data);
                        matchAfterLoad(F5TransBusiness.this, windCode);
                    }
                }

                @Override
                public void OnSkyError(int code, int result2) {
                    LogHelper.e("TAG", "请求港股正在拆股、并股股票列表失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(), e);
        }
    }

    /**
     * 基于换码表判断传入代码是否处于临时代码交易期
     *
     * @param windCode 传入的代码
     */
    public final void checkTempTrade(String windCode) {
        // An empty table, a null or empty first row, or an empty first cell ends the check without
        // publishing.
        if (tempCodeTable == null || ListUtils.size(tempCodeTable) == 0 //
                || tempCodeTable.get(0) == null || tempCodeTable.get(0).size() == 0 //
                || TextUtils.isEmpty(tempCodeTable.get(0).get(0))) {
            return;
        }
        long currTime = DateUtils3.getInstance().currentDate().getTime();
        String aliasCode = "";
        // 临时代码 转原代码文案 & title
        String title_alias = "";
        F5TransOutModel model = null;
        for (ArrayList<String> rowData : tempCodeTable) {
            // 每行数据不足4列时跳过
            if (ListUtils.size(rowData) <= 3) {
                continue;
            }
            String realAliasCode = ListUtils.get(rowData, 0).trim();
            String realAliasCodeName = ListUtils.get(rowData, 1).trim();
            long start = parseDateMillis(ListUtils.get(rowData, 2).trim());
            // "--" becomes -1 as a no-end marker; both bounds are strict, so a current time
            // exactly equal to start does not match.
            long end = ListUtils.get(rowData, 3).trim().equals("--") ? -1 : parseDateMillis(ListUtils.get(rowData, 3).trim());
            // 当前时间在开始时间之后且在结束时间之前（结束时间为"--"时不限）
            if (currTime > start && (end == -1 || currTime < end)) {
                if (windCode.equalsIgnoreCase(realAliasCode)) {// 是临时代码
                    // A match in column 0 yields the original code from column 1 as the message,
                    // and a match in column 1 yields the temporary code from column 0, so the
                    // message is always the other code of the pair.
                    aliasCode = realAliasCodeName;
                    title_alias = "本临时交易代码的原代码为：" + aliasCode;
                    model = new F5TransOutModel();
                    model.setStatus(1);
                    model.content = title_alias;
                    model.message = aliasCode;
                    // The first matching row wins, and later rows are not examined.
                    break;
                } else if (windCode.equalsIgnoreCase(realAliasCodeName)) {// 是原代码
                    aliasCode = realAliasCode;
                    title_alias = "该股票在临时代码进行交易：" + aliasCode;
                    model = new F5TransOutModel();
                    model.setStatus(1);
                    model.content = title_alias;
                    model.message = aliasCode;
                    break;
                }
            }
        }
        // When no row matches, no event is sent at all.
        if (model != null) {//需要转换
            publish(F5TransOutModel.class, model);
        }
    }
}
