package research;

import com.selmetix.base.config.news.OceanGetListRequestParam;
import com.selmetix.base.config.report.SimpleDocumentInfo;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import java.util.ArrayList;
import java.util.List;

import app.config.JsonUtils2;
import requestcore.BaseRequest;
import skydata.SkyResult;

/**
 * The document list request of the document service (research reports and other documents) on
 * the main (sky) connection: a ListRequest names the query, the answer is a ListResult with the
 * documents of the page asked for, or a RequestError with the connection's error code.
 */
public class AxisTextLabels implements BaseRequest.Handler<AxisTextLabels.ListRequest> {

    /** A request for one page of documents. */
    public static class ListRequest {
        public final OceanGetListRequestParam param;

        public ListRequest(OceanGetListRequestParam param) {
            this.param = param;
        }
    }

    /** The documents that answer request. */
    public static class ListResult {
        public final ListRequest request;
        public final List<SimpleDocumentInfo> docs;

        public ListResult(ListRequest request, List<SimpleDocumentInfo> docs) {
            this.request = request;
            this.docs = docs;
        }
    }

    @Override
    public void handle(final ListRequest request, final BaseRequest.Callback callback) {
        OceanGetListRequestParam param = request.param;
        SkyLogInfo info = new SkyLogInfo("OceanGetList mediaType=" + param.getMediaType() + " " + param.getCustomParam_v2());
        info.top = parseInt(param.getPagesize());
        info.pageNo = parseInt(param.getPageno());
        SkyFund.request("OceanGetList", info, new ISkyDataListenerEx() {
            @Override
            public void OnSkyCallback(SkyResult result) {
                if (callback != null) {
                    callback.onSuccess(new ListResult(request, toDocs(result)));
                }
            }

            @Override
            public void OnSkyError(int cmdId, int errorNo) {
                if (callback != null) {
                    callback.onError(new BaseRequest.RequestError(request, errorNo));
                }
            }
        });
    }

    /** The reply's rows as documents: rows that are documents already, or their JSON text. */
    static List<SimpleDocumentInfo> toDocs(SkyResult result) {
        List<SimpleDocumentInfo> docs = new ArrayList<>();
        if (result == null || result.resultList == null) {
            return docs;
        }
        for (Object row : result.resultList) {
            if (row instanceof SimpleDocumentInfo) {
                docs.add((SimpleDocumentInfo) row);
            } else if (row != null) {
                SimpleDocumentInfo doc = JsonUtils2.fromJson(row.toString(), SimpleDocumentInfo.class);
                if (doc != null) {
                    docs.add(doc);
                }
            }
        }
        return docs;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
