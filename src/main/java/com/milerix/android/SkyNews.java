package com.milerix.android;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.base.config.news.NewsTitleModel;
import com.milerix.android.model.SkyNewsResponse;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.business.requestMod.SkyNewsListRequestModel;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import skydata.SkyResult;

/**
 * News requests on the main (sky) connection. Each goes through SkyFund as a command with its
 * query's parameters ("GetImportNewsList condition=[...] pagesize=[5] pageno=[1] ..."); the
 * listener gets the reply's rows as NewsTitleModel items (each row's cells under the column names
 * of the model's fields), or OnSkyError; every call returns the request's serial number.
 */
public final class SkyNews {
    private SkyNews() {
    }

    /** Requests the page of hot news that the query names (its condition, page size and number). */
    public static int requestHotNewsList(SkyNewsListRequestModel model, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetHotNewsList " + model.condition;
        info.top = parseInt(model.pagesize);
        info.pageNo = parseInt(model.pageno);
        return SkyFund.request(command("GetHotNewsList", model), info, new NewsRows(listener));
    }

    /** Requests the page of important news that the query names, for the client its referType names. */
    public static int requestImportNewsList(SkyNewsListRequestModel model, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetImportNewsList " + model.condition + " refertype=" + model.referType;
        info.top = parseInt(model.pagesize);
        info.pageNo = parseInt(model.pageno);
        return SkyFund.request(command("GetImportNewsList", model), info, new NewsRows(listener));
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Requests page pageNo (pageSize items) of the news of the module moduleId. */
    public static int getNewsList(String moduleId, int pageSize, int pageNo, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetNewsList " + moduleId;
        info.top = pageSize;
        info.pageNo = pageNo;
        return SkyFund.request("GetNewsList moduleid=[" + moduleId + "] pagesize=[" + pageSize + "] pageno=[" + pageNo + "]",
                info, new NewsRows(listener));
    }

    /**
     * Requests the page of news that the query names as the news service's XML list (read by
     * com.milerix.android.util.XmlAssist): the reply's rows each hold one document, which the
     * listener gets as a SkyNewsResponse of its UTF-8 bytes.
     */
    public static int requestNewsList(SkyNewsListRequestModel model, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "GetNewsListXml " + model.condition;
        info.top = parseInt(model.pagesize);
        info.pageNo = parseInt(model.pageno);
        String command = command("GetNewsListXml", model) + " onlyimportance=[" + model.onlyImportance + "] iswindcode=["
                + model.isWindCode + "] isnewslive=[" + model.isNewslive + "]";
        return SkyFund.request(command, info, new Documents(listener));
    }

    /**
     * Requests the codes (of the kind codeType) of the news item newsId of kind infoType: the
     * listener gets each row's document (JSON) as a SkyNewsResponse of its UTF-8 bytes.
     */
    public static int queryNewsCode(String newsId, String infoType, String codeType, ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "QueryNewsCode " + newsId;
        return SkyFund.request("QueryNewsCode newsid=[" + newsId + "] infotype=[" + infoType + "] codetype=[" + codeType + "]",
                info, new Documents(listener));
    }

    /**
     * Sends the sky test command (the network diagnosis checks with it that the connection
     * answers); the listener gets each row's document as a SkyNewsResponse. The first commit gives
     * no text for the command, so "Test" is this build's.
     */
    public static int send(ISkyDataListenerEx listener) {
        SkyLogInfo info = new SkyLogInfo();
        info.description = "Test";
        return SkyFund.request("Test", info, new Documents(listener));
    }

    /** Hands each row's one document on as a SkyNewsResponse of its UTF-8 bytes. */
    private static final class Documents extends Rows {
        Documents(ISkyDataListenerEx listener) {
            super(listener);
        }

        @Override
        Object convert(java.util.List<String> row, SkyResult skyResult) {
            SkyNewsResponse response = new SkyNewsResponse();
            response.a_bytes = String.valueOf(row.get(0)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            return response;
        }
    }

    private static String command(String name, SkyNewsListRequestModel model) {
        return name + " condition=[" + model.condition + "] pagesize=[" + model.pagesize + "] pageno=[" + model.pageno
                + "] haspic=[" + model.haspic + "] hasabstract=[" + model.hasabstract + "] refertype=[" + model.referType + "]";
    }

    /** Hands a news list's rows on as NewsTitleModel items. */
    private static final class NewsRows extends Rows {
        NewsRows(ISkyDataListenerEx listener) {
            super(listener);
        }

        @Override
        Object convert(java.util.List<String> row, SkyResult skyResult) {
            JSONObject item = new JSONObject();
            for (java.util.Map.Entry<String, Integer> column : skyResult.nameMap.entrySet()) {
                item.put(column.getKey(), row.get(column.getValue()));
            }
            return item.toJavaObject(NewsTitleModel.class);
        }
    }

    /** Replaces the reply's rows by their conversions and hands the reply (or its error) on. */
    private abstract static class Rows implements ISkyDataListenerEx {
        private final ISkyDataListenerEx listener;

        Rows(ISkyDataListenerEx listener) {
            this.listener = listener;
        }

        abstract Object convert(java.util.List<String> row, SkyResult skyResult);

        @Override
        @SuppressWarnings("unchecked")
        public void OnSkyCallback(SkyResult skyResult) {
            java.util.List<Object> rows = new java.util.ArrayList<Object>(skyResult.data);
            skyResult.data.clear();
            for (Object row : rows) {
                skyResult.data.add(convert((java.util.List<String>) row, skyResult));
            }
            if (listener != null) {
                listener.OnSkyCallback(skyResult);
            }
        }

        @Override
        public void OnSkyError(int cmdId, int errorNo) {
            if (listener != null) {
                listener.OnSkyError(cmdId, errorNo);
            }
        }
    }
}
