package base.data;

import org.json.JSONObject;

/**
 * The data-holder marker under the name that the models import; the one marker is
 * com.selmetix.init.iface.IData.
 */
public interface IData extends com.selmetix.init.iface.IData {
    /** The holder's values of these return fields, keyed by field; null where it gives none. */
    default JSONObject toJSONObject(short[] returnFields) {
        return null;
    }
}
