package com.selmetix.sky.protocol.interf;

/**
 * A sky record whose fields are read and written in the order of their SerialUnits slots.
 */
public interface SkySerialList {
}
