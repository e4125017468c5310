/*
 * Issues a file-download request through BaseBo's dealSkyOperation. It wraps the request, the
 * caller's listener and the log info in an anonymous RequestSkyData that also supplies a fixed
 * command id and app class. Each getter catches and logs its own failure and returns null, and the
 * outer method returns null if dispatch throws.
 */
package windinfo.android.bussiness.setting.about;

import callback.SkyReceiver;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.request.RequestSkyData;
import com.selmetix.sky.protocol.model.util.CommonUtil;
import com.selmetix.sky.protocol.processor.BaseBo;

import java.util.List;

public class ForeignBaoImpl extends BaseBo implements ForeignBao {
    public ForeignBaoImpl(BaseHandle handle) {
        super(handle);
    }

    @Override
    public IntegerToken downLoadFile(final ForeignReq request, BaseRequestObjectListener<ForeignRsp> listener, SkyLogInfo skyLog) {
        try {
            return dealSkyOperation(new RequestSkyData() {
                @Override
                public int getCommandId() {
                    return 0xE001;
                }

                @Override
                public int getAppClass() {
                    return 10;
                }

                @Override
                public List<?> reqeustData() {
                    try {
                        // CommonUtil.add turns the single request into the list the request body
                        // expects; on failure the body becomes null.
                        return CommonUtil.add(request);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.ForeignBaoImpl$1", e);
                        return null;
                    }
                }

                @Override
                public SkyReceiver getListener() {
                    try {
                        // The caller's listener is wrapped in an anonymous
                        // DefaultSkyCallbackHandler parameterized with ForeignRsp, and that
                        // handler is what receives the response.
                        return new DefaultSkyCallbackHandler<ForeignRsp>(listener) {
                        };
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.ForeignBaoImpl$1", e);
                        return null;
                    }
                }

                @Override
                public SkyLogInfo getSkylog() {
                    try {
                        return skyLog;
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.ForeignBaoImpl$1", e);
                        return null;
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.setting.about.ForeignBaoImpl", e);
        }
        // Reached only when building or dispatching the request threw.
        return null;
    }
}
