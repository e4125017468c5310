package windinfo.android.bussiness.scan.model;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.api.data.ByteStreamReader;

import java.io.IOException;

/**
 * The reply to the subscription to a scanned code's guid (QRloginLogic.subscribeGuid): the phone's
 * tag (mtag), which the confirm message carries. The first commit does not hold its binary form;
 * this build reads it as one text (a short byte length and UTF-8). A reply that does not read
 * gives no tag.
 */
public class SubscribeGuidModel {
    private String mtag;

    public void unSerialize(byte[] data, int length) {
        try {
            ByteStreamReader in = new ByteStreamReader(data, 0, length, false);
            mtag = in.readString(in.readShort() & 0xFFFF);
        } catch (IOException | RuntimeException e) {
            LogHelper.w("SubscribeGuidModel", "reply not read: " + e);
            mtag = null;
        }
    }

    public String getMtag() {
        return mtag;
    }
}
