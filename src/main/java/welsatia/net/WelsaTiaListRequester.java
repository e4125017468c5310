/*
 * Builds and parses one page of a bulletin list filtered by sector codes, sector types and
 * optional bulletin types. doRequestCmd refuses to run when both sector lists are empty. Otherwise
 * it joins each list with commas into a filter string and passes that string, with the page index
 * and size, to WelsaTiaSkyServer.requestBulletinList. parserTitleListResp decodes the bytes of the
 * first response element as XML title models and flags each model to show its attachment size.
 */
package welsatia.net;

import android.text.TextUtils;

import com.selmetix.base.config.news.NewsTitleModel;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.listener.ISkyDataListenerEx;
import com.milerix.android.model.SkyNewsResponse;
import com.milerix.android.util.XmlAssist;

import java.util.ArrayList;
import java.util.List;

import news.bulletin.WelsaTiaSkyServer;

import skydata.SkyResult;

import app.config.ConfigStore;
import app.config.JsonUtils2;
import app.config.ListUtils;

import wind.android.selfstocknews.news.network.BaseNewsRequester;

public class WelsaTiaListRequester extends BaseNewsRequester {

    public List<String> sectorCodes = new ArrayList<>();

    public List<String> sectorTypes = new ArrayList<>();

    /**
     * When ListUtils.size reports 0 for this list, no bulletintype parameter is sent.
     */
    public List<String> bulletinTypes;

    /** The name of the tab whose list this requester fills. */
    public String currentTabName;

    /**
     * The given lists replace the empty defaults, so a null argument leaves that field null.
     */
    public WelsaTiaListRequester(String request_type, List<String> sectorcodes, List<String> sectortypes, List<String> bulletin_types) {
        super(117, request_type);
        sectorCodes = sectorcodes;
        sectorTypes = sectortypes;
        bulletinTypes = bulletin_types;
    }


    public void setCurrentTabName(String currentTabName) {
        this.currentTabName = currentTabName;
    }

    @Override
    public String getSecondKey4History() {
        return null;
    }

    @Override
    public int doRequestCmd(ISkyDataListenerEx listener) {
        try {
            int delayTime = 0;

            // The exception is caught below, so empty filters end with a log entry and a return of
            // 0 instead of a request.
            if ((ListUtils.size(sectorCodes) == 0) && (ListUtils.size(sectorTypes) == 0)) {
                throw new RuntimeException("The params sectorcode is null. request cancelled.");
            }
            int pageSize = getPageSize();
            // The first commit names no wire form for the three filters: this build sends each list as a
            // parameter of the list query, its codes joined by commas.
            String filters = "&sectorcode=" + TextUtils.join(",", sectorCodes) + "&sectortype=" + TextUtils.join(",", sectorTypes)
                    + (ListUtils.size(bulletinTypes) == 0 ? "" : "&bulletintype=" + TextUtils.join(",", bulletinTypes));
            // With sectorCodes [A, B], sectorTypes [C] and no bulletin types, filters becomes
            // &sectorcode=A,B&sectortype=C. The server call's return value is passed on unchanged.
            delayTime = WelsaTiaSkyServer.requestBulletinList(getCurrPageIndex(), pageSize, filters, listener);

            return delayTime;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.WelsaTiaListRequester", e);
            return 0;
        }
    }

    @Override
    public List<?> parserTitleListResp(SkyResult mSkyResult) {
        List<NewsTitleModel> list = null;
        if (mSkyResult != null) {
            try {
                SkyNewsResponse mResponse = (SkyNewsResponse) ListUtils.get(mSkyResult.dataList, 0);

                byte[] buffer = mResponse.getA_bytes();
                // The bytes are decoded with the platform default charset.
                String tmp = new String(buffer);
                try {
                    list = XmlAssist.parseTitleList(tmp);
                    // The parsed list is logged only when the writeReportBulletLog config flag is
                    // set.
                    boolean isShow = ConfigStore.getInstance().getBoolean("writeReportBulletLog", false);
                    if (isShow) {
                        Logger.getInstance().writeLog("BulletinLogFile", "公告请求返回数据记录__" + JsonUtils2.toJson(list));
                    }
                    for (NewsTitleModel item : list) {
                        item.setShowAttechmentSize(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().saveThrowableLog(this.getClass().getName(), e);
                }
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.welsatia.net.WelsaTiaListRequester", e);
            }
        }
        // The result is null when mSkyResult is null or when parsing fails before list is
        // assigned.
        return list;
    }
}
