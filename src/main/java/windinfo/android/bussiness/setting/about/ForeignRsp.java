package windinfo.android.bussiness.setting.about;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

/**
 * The reply of a foreign file download: the file's name and its bytes.
 */
public class ForeignRsp implements SkySerialList {
    @SerialUnits(@SerialUnit(0))
    public String fileName = "";

    @SerialUnits(@SerialUnit(1))
    public byte[] content;
}
