package windinfo.android.bussiness.setting.about;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

/**
 * The request of a foreign file download: the name of the file asked for.
 */
public class ForeignReq implements SkySerialList {
    @SerialUnits(@SerialUnit(0))
    public String fileName = "";
}
