package windinfo.android.bussiness.netdisk.httpserver;

import com.alibaba.fastjson.JSONObject;

/**
 * A request to the cloud disk server: the JSON body wrapped with the service code and the function
 * code that name the server's operation (for example "MCF0001" / "MCF0001_001_001_0028", a file list).
 */
public class RequestData {
    public final String serviceCode;
    public final String functionCode;
    public final String body;

    public RequestData(String serviceCode, String functionCode, String body) {
        this.serviceCode = serviceCode;
        this.functionCode = functionCode;
        this.body = body;
    }

    /**
     * Wraps requestJson with the two codes. The first commit gives the disk server no key, so the
     * body goes as it is; null when the JSON is null.
     */
    public static RequestData encryptRequest(String requestJson, String serviceCode, String functionCode) {
        if (requestJson == null) {
            return null;
        }
        return new RequestData(serviceCode, functionCode, requestJson);
    }

    /** The envelope that is posted: {"serviceCode", "functionCode", "data": the body's JSON}. */
    public String toJson() {
        JSONObject envelope = new JSONObject();
        envelope.put("serviceCode", serviceCode);
        envelope.put("functionCode", functionCode);
        envelope.put("data", JSONObject.parse(body));
        return envelope.toJSONString();
    }
}
