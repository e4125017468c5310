package com.selmetix.sky.protocol.interf;

import java.util.List;

/**
 * A record read from a reply's list of text columns: serial fills its fields from the columns in
 * order; module is the module the reply was asked for.
 */
public interface CloudSerialList {
    void serial(List<String> list, int module);
}
