package windinfo.android.bussiness.setting.about;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.IntegerToken;

/**
 * The sky business of a foreign file: asks the server for a file, whose reply the listener gets.
 */
public interface ForeignBao {
    IntegerToken downLoadFile(ForeignReq request, BaseRequestObjectListener<ForeignRsp> listener, SkyLogInfo skyLog);
}
