package com.milerix.android.model;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.HashMap;
import java.util.Map;

import app.config.JsonUtils2;

/**
 * Research report requests on the main (sky) connection; the listener gets the reply (its
 * responses are SkyNewsResponse), or OnSkyError when there is no session.
 */
public final class SkyResearchReport {
    /** The scope of a report search when the caller names none: all reports. */
    public static final byte DEFAULT_REPORT_SEARCH_SCOPE = 0;

    private SkyResearchReport() {
    }

    /**
     * Asks for the search tips of keyword in scope; the listener's first result is the list of
     * tip groups. Returns the request's serial number.
     */
    public static int searchReport(String keyword, byte scope, ISkyDataListenerEx listener, SkyLogInfo info) {
        return SkyFund.request("SearchReportTip", keyword, scope, false, info, listener);
    }

    /** Looks up all the fields of the document docId, of the reports of queryType. */
    public static int getReportInfoByDocIdV2(String docId, String queryType, ISkyDataListenerEx listener) {
        return getReportInfoByDocIdV2(docId, queryType, "", listener);
    }

    /**
     * Looks up the document docId: the fields asked for (e.g. "id,title,url,info_source_id") of
     * the reports of queryType. Returns the request's serial number.
     */
    public static int getReportInfoByDocIdV2(String docId, String queryType, String fields, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo("GetReportInfoByDocId " + docId + " type=" + queryType + " fields=" + fields);
        Map<String, Object> params = new HashMap<>();
        params.put("docId", docId);
        params.put("queryType", queryType);
        params.put("fields", fields);
        return SkyFund.request("GetReportInfoByDocIdV2", JsonUtils2.toJson(params), false, info, listener);
    }
}
