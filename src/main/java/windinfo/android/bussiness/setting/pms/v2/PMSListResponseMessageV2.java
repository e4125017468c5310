package windinfo.android.bussiness.setting.pms.v2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.util.ArrayList;

/**
 * The reply to a PMS indicator request (app.pms.PmsRequest, whose parameters go as JSON). The first
 * commit does not hold the reply's binary form; this build reads it as the sky replies' text
 * (SkySerialUtil.readText: an int byte length and UTF-8) holding JSON, a guess: an array gives its
 * items, an object itself as the one item. A reply that does not read gives none.
 */
public class PMSListResponseMessageV2 {
    private final ArrayList<Object> result = new ArrayList<>();

    public void unSerialize(byte[] data, int length) {
        result.clear();
        try {
            Object json = JSON.parse(SkySerialUtil.readText(data, length));
            if (json instanceof JSONArray) {
                result.addAll((JSONArray) json);
            } else if (json != null) {
                result.add(json);
            }
        } catch (Exception e) {
            LogHelper.w("PMSListResponseMessageV2", "reply not read: " + e);
            result.clear();
        }
    }

    public ArrayList<Object> getResult() {
        return result;
    }
}
