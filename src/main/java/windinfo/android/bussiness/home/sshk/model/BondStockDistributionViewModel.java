package windinfo.android.bussiness.home.sshk.model;

import com.alibaba.fastjson.JSON;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.ResourceUtils2;
import app.config.ThreadUtil;
import app.ids.StringRes2;
import cache.CacheManager;
import skydata.SkyResult;
import wind.android.f9.view.base.FinancingTrendData;

/**
 * The SSHK card's data: requestData asks the data service for one kind of page and, on the main
 * thread, keeps the answer's page as categoryNames.list and posts it on the message channel,
 * where the card hears it (SSHKstockView.onReceive); while categoryNames is null (the card is off
 * the page) answers are dropped. saveCache keeps the pages shown for the card's next start.
 * The first commit names no request for the card: this build asks the report
 * "report name=Home.SSHK type=[kind]", whose rows are a day (yyyyMMdd), the Shanghai and the
 * Shenzhen net buying of that day in units of 100 million yuan, oldest first.
 */
public class BondStockDistributionViewModel {
    public static final String CACHE_NAME = "sshkCacheName";

    public SKResponseModel categoryNames;

    public int requestData(final String type) {
        return SkyFund.request("report name=Home.SSHK type=" + type, new SkyLogInfo(), new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult skyResult) {
                final SKmodel model = toModel(type, skyResult);
                ThreadUtil.post(() -> {
                    SKResponseModel response = categoryNames;
                    if (response == null || model == null) {
                        return;
                    }
                    response.list = new ArrayList<>(Collections.singletonList(model));
                    MessageChannel.getDefault().post(model);
                });
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                Logger.getInstance().writeLog("SSHKstockView", "Home.SSHK type=" + type + " error " + errorNo);
            }
        });
    }

    public void saveCache(List<Object> pages) {
        CacheManager.getInstance().put(CACHE_NAME, JSON.toJSONString(pages), true);
    }

    /** The page of the answer's rows; null when it has none. */
    static SKmodel toModel(String type, SkyResult skyResult) {
        if (skyResult == null || skyResult.rows == null || skyResult.rows.isEmpty()) {
            return null;
        }
        List<String> days = new ArrayList<>();
        List<Object> shanghai = new ArrayList<>();
        List<Object> shenzhen = new ArrayList<>();
        for (Object row : skyResult.rows) {
            if (!(row instanceof List) || ((List<?>) row).size() < 3) {
                continue;
            }
            List<?> cells = (List<?>) row;
            days.add(String.valueOf(cells.get(0)));
            shanghai.add(cells.get(1));
            shenzhen.add(cells.get(2));
        }
        if (days.isEmpty()) {
            return null;
        }
        SKmodel model = new SKmodel();
        model.type = type;
        model.title = ResourceUtils2.getString("2".equals(type) ? StringRes2.sshk_title_hk : StringRes2.sshk_title_connect);
        model.list = new ArrayList<>();
        model.list.add(series(ResourceUtils2.getString(StringRes2.sshk_shanghai), days, shanghai));
        model.list.add(series(ResourceUtils2.getString(StringRes2.sshk_shenzhen), days, shenzhen));
        return model;
    }

    private static FinancingTrendData series(String name, List<String> days, List<Object> values) {
        FinancingTrendData data = new FinancingTrendData(name);
        data.setRowList(new ArrayList<>(days));
        data.setDataList(values);
        return data;
    }
}
