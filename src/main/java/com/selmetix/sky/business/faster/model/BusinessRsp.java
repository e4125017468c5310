package com.selmetix.sky.business.faster.model;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The reply of a data platform (faster, command 24648) request: status (0 or 200 is success),
 * the server's cost in ms, its trace id and the packed tables (data), in the slots that
 * DataPlatformRepository.ResponseByteModel also uses.
 * <p>
 * The packed table layout of data is not part of this build (no reply ever arrives: requests
 * need a sky session, which this build never opens, see RequestBundle). A reply without data
 * holds no tables; unpacking data that is there is refused rather than guessed.
 */
public class BusinessRsp implements SkySerialList, SelfDefineStruct {
    @SerialUnits(@SerialUnit(0))
    public short status;

    @SerialUnits(@SerialUnit(1))
    public int cost;

    @SerialUnits(@SerialUnit(2))
    public String traceId = "";

    @SerialUnits(@SerialUnit(3))
    public byte[] data;

    @Override
    public boolean isFromProtocal() {
        return true;
    }

    public short getStatus() {
        return status;
    }

    public int getCost() {
        return cost;
    }

    public String getTraceId() {
        return traceId;
    }

    public byte[] getData() {
        return data;
    }

    /** The reply's one table as clazz; null when the reply holds none. */
    public <T> T getData(Class<T> clazz) {
        checkUnpackable();
        return null;
    }

    /** The reply's one table as clazz, its columns named by headers; null when it holds none. */
    public <T> T getNoHeaderData(Class<T> clazz, List<TableHeader> headers) {
        checkUnpackable();
        return null;
    }

    /** The reply's table as the class its kind maps to; null when it holds none. */
    public BaseTableRsp getCustomTable(Map<Short, Class<? extends BaseTableRsp>> kinds) {
        checkUnpackable();
        return null;
    }

    /**
     * The reply's tables by their request key ("data0", "data1", ...), each as the class its kind
     * maps to; parseMode says whether they are unpacked on one thread or several.
     */
    public Map<String, BaseTableRsp> getTableGroup(int parseMode, Map<Short, Class<? extends BaseTableRsp>> kinds) {
        checkUnpackable();
        return Collections.emptyMap();
    }

    private void checkUnpackable() {
        if (data != null && data.length > 0) {
            throw new UnsupportedOperationException("the data platform's packed table layout is not in this build");
        }
    }
}
