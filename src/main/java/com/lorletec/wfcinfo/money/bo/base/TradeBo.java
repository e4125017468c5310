/*
 * Sends one text payload through the inherited dealSkyOperation. The request is described by an
 * anonymous RequestSkyData that fixes the command id and app class, wraps the content with
 * CommonUtil.add, and hands replies to the caller's listener through a DefaultSkyCallbackHandler.
 * Any Throwable is logged and null is returned in place of a token.
 */
package com.lorletec.wfcinfo.money.bo.base;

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
	 * 11 * 1000 gives 11000, which is passed as the timeout argument of every call that execute
	 * makes.
	 */
	private static final int TIME_OUT=11*1000;

	public TradeBo(BaseHandle handle) {
		super(handle);
	}
	@Override
	public IntegerToken execute(final String content, final BaseRequestObjectListener<String> listener, final SkyLogInfo skyLogInfo, int localLogID) {
		try {


			return dealSkyOperation(new RequestSkyData(){
				@Override
				public int getCommandId() {
					return 5300;
				}

				@Override
				public int getAppClass() {
					return 1854;
				}

				@Override
				public List<?> reqeustData() {
					try {


						// The content string is the only item in the request list; if building the
						// list throws, null is returned as the data.
						return CommonUtil.add(content);
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.base.TradeBo$1", e);
					}
					return null;
				}

				@Override
				public SkyReceiver getListener() {
					try {


						// The empty braces create an anonymous subclass of the handler that
						// overrides nothing.
						return new BaseBo.DefaultSkyCallbackHandler<String>(listener) {
						};
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.base.TradeBo$1", e);
					}
					return null;
				}

				@Override
				public SkyLogInfo getSkylog() {
					try {


						return skyLogInfo;
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.base.TradeBo$1", e);
					}
					return null;
				}

			}, TIME_OUT);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.money.bo.base.TradeBo", e);
		}
		return null;
	}

}
