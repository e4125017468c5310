/*
 * Holds an untyped list of data items and a string-to-integer map; the two accessors only read and
 * replace the list, and nothing in this class writes to indexMap.
 */
package data.eco;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class EcoResponse {
    /**
     * 数据
     */
    public ArrayList items = new ArrayList();

    public HashMap<String, Integer> indexMap = new HashMap<>();

    public ArrayList getItems() {
        try {
            return items;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.discover.calendar.service.ECOResponse", e);
            return null;
        }
    }

    /**
     * Replaces the reference itself, so passing null leaves items null and getItems then returns
     * null.
     */
    public void setItems(ArrayList items) {
        try {
            this.items = items;
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.iwind.discover.calendar.service.ECOResponse", e);
        }
    }
}
