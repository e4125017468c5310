/*
 * Stand-in for the reply of the maker's sky protocol to GetAccountDataReq (served by no registry):
 * the return code (1: done) and the keys with their values, in the same order. The maker's wire
 * layout is not known here; this stand-in reads the body as return code (int), key count (short)
 * and keys, value count (short) and values, each string as its length (short) and bytes.
 */
package com.selmetix.sky.api.protocol.response;

import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;

import java.util.ArrayList;
import java.util.List;

public class GetAccountDataRes extends SkyMessage {
    public int retCode;
    public List<String> keys = new ArrayList<>();
    public List<String> values = new ArrayList<>();

    @Override
    public boolean unSerializeBody(byte[] buffer, int offset, int length) {
        try {
            ByteStreamReader reader = new ByteStreamReader(buffer, offset, length, false);
            retCode = reader.readInt();
            keys = readStrings(reader);
            values = readStrings(reader);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static List<String> readStrings(ByteStreamReader reader) throws Exception {
        int count = reader.readShort();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(reader.readString(reader.readShort()));
        }
        return list;
    }
}
