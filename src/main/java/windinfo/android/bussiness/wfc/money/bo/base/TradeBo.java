/*
 * Sends a trade request string by wrapping it in an anonymous RequestSkyData and handing it to the
 * base class's dealSkyOperation with a fixed timeout. The anonymous object supplies the payload
 * list, a fixed command id and app class, the caller's log info, and a receiver built around the
 * caller's listener. Failures while building or sending are logged, and execute then returns null
 * instead of a token.
 */
package windinfo.android.bussiness.wfc.money.bo.base;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.model.request.RequestSkyData;
import com.selmetix.sky.protocol.model.util.CommonUtil;
import com.selmetix.sky.protocol.processor.BaseBo;

import java.util.List;

import receiver.SkyReceiver;

public class TradeBo extends BaseBo implements ITradeBo {
	/**
	 * 11 * 1000 = 11000, passed as the timeout argument of dealSkyOperation.
	 */
	private static final int TIME_OUT = 11 * 1000;

	public TradeBo(BaseHandle handle) {
		super(handle);
	}
	
	@Override
	public IntegerToken execute(final String srequest, final BaseRequestObjectListener<String> calllback,
			final SkyLogInfo skyInfo, int wAppClass) {
		try {
		    return dealSkyOperation(new RequestSkyData() {

				@Override
				public List<?> reqeustData() {
					try {
						// Wraps the single request string in a list, the form reqeustData must
						// return.
						return CommonUtil.add(srequest);
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.TradeBo$1", e);
						return null;
					}
				}

				@Override
				public int getCommandId() {
					return 0x14B4;
				}

				@Override
				public SkyReceiver getListener() {
					try {
						// Builds a new receiver for each call around that call's listener, so each
						// reply reaches the listener that made the request.
						return new DefaultSkyCallbackHandler<String>(calllback) {
						};
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.TradeBo$1", e);
						return null;
					}
				}

				@Override
				public int getAppClass() {
					return 0x073E;
				}

				@Override
				public SkyLogInfo getSkylog() {
					try {
						return skyInfo;
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.TradeBo$1", e);
						return null;
					}
				}

			}, TIME_OUT);

		} catch (Throwable e) {
			// Callers of execute must allow for a null token here.
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.TradeBo", e);
			return null;
		}
	}

}
