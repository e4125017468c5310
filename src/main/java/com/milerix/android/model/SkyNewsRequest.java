package com.milerix.android.model;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

/**
 * One request of the news service: its query string (name=...&param=...), sent as the packet's
 * only field.
 */
public class SkyNewsRequest implements SkySerialList {
    @SerialUnits(@SerialUnit(0))
    public String a_Msg;
}
