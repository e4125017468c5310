package com.milerix.android.model;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

/**
 * Research report requests on the main (sky) connection; the listener gets the reply (its
 * responses are SkyNewsResponse), or OnSkyError when there is no session.
 */
public final class SkyResearchReport {
    private SkyResearchReport() {
    }

    /**
     * Looks up the document docId: the fields asked for (e.g. "id,title,url,info_source_id") of
     * the reports of queryType. Returns the request's serial number.
     */
    public static int getReportInfoByDocIdV2(String docId, String queryType, String fields, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo("GetReportInfoByDocId " + docId + " type=" + queryType + " fields=" + fields);
        return SkyFund.request("GetReportInfoByDocIdV2", info, listener);
    }
}
