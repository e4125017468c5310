/*
 * Response holding a list of event-type details and a hasHigh flag. toString returns null only if
 * building the string throws.
 */
package monitor.model;

import com.selmetix.log.log1.Logger;

import java.util.List;

public class EventTypesResponse {

    public List<Object> details;

    public boolean hasHigh;

    @Override
    public String toString() {
        try {
            return "SkyResp_EventTypes{" +
            "details=" + details +
            ", " + "hashigh=" + hasHigh + "}";
        }catch (Throwable e){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.monitor.models.SkyResp_EventTypes",e);
        }
        return null;
    }
}
