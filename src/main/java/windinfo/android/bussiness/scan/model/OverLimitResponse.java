package windinfo.android.bussiness.scan.model;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.api.data.ByteStreamReader;

import java.io.IOException;

/**
 * The reply to the over-limit location check (QRloginLogic.checkOverLimit): result 1 when the
 * login may go ahead, and the server's message. The first commit does not hold its binary form;
 * this build reads it little-endian as the result (a short) and the message (a short byte length
 * and UTF-8), as the sky connection's other replies. A reply that does not read gives result 0.
 */
public class OverLimitResponse {
    public short result;
    public String message = "";

    public void unSerialize(byte[] data, int length) {
        try {
            ByteStreamReader in = new ByteStreamReader(data, 0, length, false);
            result = in.readShort();
            message = in.readString(in.readShort() & 0xFFFF);
        } catch (IOException | RuntimeException e) {
            LogHelper.w("OverLimitResponse", "reply not read: " + e);
            result = 0;
        }
    }
}
