/*
 * Sends a single string payload through the shared BaseBo request machinery and returns the token
 * that identifies the request. sendRequest builds an anonymous RequestSkyData that supplies the
 * fixed app class and command id, a callback that delivers the reply as a String to the given
 * listener, and the payload list. It passes that object to dealSkyOperation together with the
 * value 15000.
 */
package windinfo.android.bussiness.wfc.money.product.xmlbo.bo;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.protocol.listener.BaseRequestListener;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.request.RequestSkyData;
import com.selmetix.sky.protocol.model.util.CommonUtil;
import com.selmetix.sky.protocol.processor.BaseBo;

import java.util.List;

import receiver.SkyReceiver;

public class BaseXmlBo extends BaseBo implements IBaseXmlBo {
    public BaseXmlBo(BaseHandle module) {
        super(module);

    }

    @Override
    public IntegerToken sendRequest(final String data, final BaseRequestListener listener) {
        try {
            // Any failure while building or dispatching the request is logged, and the method then
            // returns null.
            return dealSkyOperation(new RequestSkyData() {
                @Override
                public int getAppClass() {
                    // These fixed values are the app class and command id that pick the remote
                    // operation.
                    return 0x73d;
                }

                @Override
                public int getCommandId() {
                    return 5200;
                }

                @Override
                public SkyReceiver getListener() {
                    try {
                        // The handler is typed with String.class, so the listener receives the
                        // reply as a String.
                        return new DefaultSkyCallbackHandler<String>(listener, String.class) {
                        };
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
                    }
                    return null;
                }

                @Override
                public SkyLogInfo getSkylog() {
                    // No log info is attached to this request.
                    return null;
                }

                @Override
                public List<?> reqeustData() {
                    try {
                        // The caller's data string becomes the request body list; on failure null
                        // is returned here.
                        return CommonUtil.add(data);
                    } catch (Throwable e) {
                        Logger.getInstance().tryCatchLog(this.getClass().getName(), e);
                    }
                    return null;
                }
            }, 15000);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(BaseXmlBo.class.getCanonicalName(), e);
        }
        // Reached only after an exception, so callers must handle a null token.
        return null;
    }
}
