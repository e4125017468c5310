package com.selmetix.sky.protocol.processor;

import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.io.IOException;

/**
 * Writes a request's data whose body was written beforehand as one stream: a ByteStreamReader goes
 * into the packet as its bytes, unchanged (no length before it); any other value in SkySerialUtil's
 * form.
 */
public class StreamFilter {
    public void write(ByteStreamReader body, Object[] requestData) throws IOException {
        for (Object value : requestData) {
            if (value instanceof ByteStreamReader) {
                body.writeBytes(((ByteStreamReader) value).toByteArray());
            } else {
                SkySerialUtil.write(body, value);
            }
        }
    }
}
