package com.selmetix.sky.protocol.reflect;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyPacket;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.lang.reflect.Field;

/**
 * Writes a request record into a packet's body: its serial units (the fields with a SerialUnit), in
 * slot order, in the wire form SkySerialUtil gives each type.
 */
public class ReflectSerialize {

    /** Fills pack's body with request; false when a field cannot be written. */
    public boolean Serialize(Object request, SkyPacket pack) {
        if (request == null || pack == null) {
            return false;
        }
        try {
            ByteStreamReader out = new ByteStreamReader();
            for (Field field : SkySerialUtil.findUnits(request, 0, true)) {
                SkySerialUtil.write(out, field.getType(), field.get(request));
            }
            pack.body = out.toByteArray();
            pack.bodysize = pack.body.length;
            return true;
        } catch (Exception e) {
            Logger.getInstance().tryCatchLog("com.selmetix.sky.protocol.reflect.ReflectSerialize", e);
            return false;
        }
    }
}
