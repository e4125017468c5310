package skydata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A reply on the main (sky) connection, as an ISkyDataListenerEx hears it.
 * <p>
 * The callers read the reply's rows under several names (data, rows, dataList, results, items,
 * resultList, responses, list): all of them are the one list, so a row added under one name is read
 * under any other. Likewise nameMap, fieldIndexMap and columnIndex are the one column-name-to-index
 * map. The element type depends on the request: a row of strings, a parsed reply model, or the raw
 * bytes of a reply, so the list is raw and each caller casts what it reads.
 * <p>
 * The serial number of the request that the reply answers is read as serialNum, requestId and
 * serialNumber; setSerialNum sets all three. requestType and type are the
 * request's type; setRequestType sets both.
 */
public class SkyResult {
    public int code;
    public int serialNum;
    public int requestId;
    public int serialNumber;
    public int requestType;
    public int type;
    public boolean hasMore;
    /** The error message of a failed reply; null when the reply carries none. */
    public String mErrMsg;

    public ArrayList data = new ArrayList();
    public ArrayList rows = data;
    public ArrayList dataList = data;
    public ArrayList results = data;
    public ArrayList items = data;
    public ArrayList resultList = data;
    public ArrayList responses = data;
    public ArrayList list = data;

    public HashMap<String, Integer> nameMap = new HashMap<>();
    public HashMap<String, Integer> fieldIndexMap = nameMap;
    public HashMap<String, Integer> columnIndex = nameMap;

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
        this.requestId = serialNum;
        this.serialNumber = serialNum;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
        this.type = requestType;
    }

    /**
     * The rows of data (each a list or an array of cells) as the cells of the named columns, in the
     * order of names: a column is found by its name in nameMap, else at its place among names; a
     * missing cell is null; data of another form is skipped.
     */
    public List<List<String>> columns(String... names) {
        List<List<String>> rows = new ArrayList<>();
        for (Object row : data) {
            List<?> cells = row instanceof List ? (List<?>) row : row instanceof Object[] ? Arrays.asList((Object[]) row) : null;
            if (cells == null) {
                continue;
            }
            List<String> picked = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                Integer at = nameMap.get(names[i]);
                int index = at != null ? at : i;
                Object cell = index < cells.size() ? cells.get(index) : null;
                picked.add(cell == null ? null : cell.toString());
            }
            rows.add(picked);
        }
        return rows;
    }
}
