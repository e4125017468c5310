package request;

import com.alibaba.fastjson.JSON;
import com.lorletec.wfcinfo.model.FundRankModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import finance.FinanceDataHolder;
import skydata.SkyResult;

/**
 * Sends a fund ranking query (a command such as FP_REQ_FP_QUERY_FI_FUND_RANK_FILTER with its
 * JSON parameters) on the main (sky) connection and hands the page of funds back. The reply's
 * first cell holds the page as JSON (dataList, pageNo, totalNum ...). Without a reply (an error,
 * no session) the callback gets an empty page, so the screen can show that there is no data.
 */
public class RankRequestHelper {

    public interface Callback {
        void onLoaded(FundRankModel fundRank);
    }

    public int request(String params, String command, Callback callback) {
        SkyLogInfo info = new SkyLogInfo(command);
        info.command = command;
        return SkyFund.request(command, params, false, info, new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                deliver(command, parse(skyResult), callback);
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                deliver(command, new FundRankModel(), callback);
            }
        });
    }

    static FundRankModel parse(SkyResult result) {
        try {
            if (result != null && !result.data.isEmpty()) {
                Object first = result.data.get(0);
                if (first instanceof java.util.List && !((java.util.List<?>) first).isEmpty()) {
                    first = ((java.util.List<?>) first).get(0);
                } else if (first instanceof Object[] && ((Object[]) first).length > 0) {
                    first = ((Object[]) first)[0];
                }
                FundRankModel model = JSON.parseObject(String.valueOf(first), FundRankModel.class);
                if (model != null) {
                    return model;
                }
            }
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("request.RankRequestHelper", t);
        }
        return new FundRankModel();
    }

    private static void deliver(String command, FundRankModel model, Callback callback) {
        FinanceDataHolder.getInstance().put(command, model);
        if (callback != null) {
            callback.onLoaded(model);
        }
    }
}
