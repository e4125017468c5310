package windinfo.android.bussiness.scan.model;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.api.data.ByteStreamReader;

import java.io.IOException;

/**
 * The reply to a message forwarded to the PC or to a login answer (QRloginLogic): its result
 * (0 done, 2 the code has expired). The first commit does not hold its binary form; this build
 * reads it little-endian as one short. A reply that does not read gives -1.
 */
public class QRscanProxyResponse {
    private int result;

    public void unSerialize(byte[] data, int length) {
        try {
            result = new ByteStreamReader(data, 0, length, false).readShort();
        } catch (IOException | RuntimeException e) {
            LogHelper.w("QRscanProxyResponse", "reply not read: " + e);
            result = -1;
        }
    }

    public int getResult() {
        return result;
    }
}
