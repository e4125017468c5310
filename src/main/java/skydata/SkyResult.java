package skydata;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A reply on the main (sky) connection, as an ISkyDataListenerEx hears it.
 * <p>
 * The callers read the reply's rows under several names (data, rows, dataList, results, items,
 * resultList, responses, list, a): all of them are the one list, so a row added under one name is read
 * under any other. Likewise nameMap, fieldIndexMap and columnIndex are the one column-name-to-index
 * map. The element type depends on the request: a row of strings, a parsed reply model, or the raw
 * bytes of a reply, so the list is raw and each caller casts what it reads.
 * <p>
 * The serial number of the request that the reply answers is read as serialNum, requestId and
 * serialNumber; setSerialNum sets all three. requestType, type and c are the
 * request's type; setRequestType sets all three.
 */
public class SkyResult {
    public int code;
    public int serialNum;
    public int requestId;
    public int serialNumber;
    public int requestType;
    public int type;
    public int c;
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
    public ArrayList a = data;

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
        this.c = requestType;
    }
}
