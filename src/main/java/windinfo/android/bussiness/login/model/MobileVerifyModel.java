package windinfo.android.bussiness.login.model;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

/**
 * The sky reply to a verify-code request of the device management: a short result code and the
 * server's message. On an error the caller fills both from the error code.
 */
public class MobileVerifyModel implements SkySerialList {
    @SerialUnits(@SerialUnit(0))
    public short retCode;

    @SerialUnits(@SerialUnit(1))
    public String retMsg = "";
}
