/*
 * Turns a TradeCommand into one JSON request and reports the reply through a BaseResultHandler.
 * sendTrade first checks connectivity, then collects the command's parameters into a nested map.
 * It adds fixed app fields, the app version and host from the app config, and session data from
 * the current auth state. It then serializes the map and sends it through ITradeBo, with a
 * listener that maps replies and errors onto the handler's onSuccess and onFailure.
 */
package windinfo.android.bussiness.wfc.money.bo.base;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.Token;
import com.selmetix.sky.protocol.processor.InterfaceFactory;

import trade.TradeCommand;

import java.util.HashMap;
import java.util.Map;

import app.config.JsonUtils2;

import windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam;

import sky.SkyConfig;

import appcontext.AppContextHolder;

import network.NetworkState;

import tradehandler.BaseResultHandler;

import errors.ErrorCodes;

/**
 * Builds a JSON envelope around a TradeCommand, sends it through ITradeBo and reports the outcome
 * to its result handler.
 */
public class TradeRequester {
	public ITradeBo tradeBo;

	
	public TradeRequester(BaseHandle handle) {
		// Obtains the ITradeBo through InterfaceFactory, with TradeBo as the implementation class,
		// bound to the given handle.
		tradeBo = InterfaceFactory.getInterface(ITradeBo.class, TradeBo.class, handle);
	}
	
	/**
	 * 增加交易接口
	 * @param message
	 * @param callback
	 * @param skylog
	 */
	public <T> void sendTrade(TradeCommand message,BaseResultHandler<T> callback,SkyLogInfo skylog){
		try {
			
			// When offline, reports code EFFFF with a retry message and sends nothing.
			if(!NetworkState.isConnected()){
				callback.onFailure("EFFFF", "网络已断开，请稍候重试");
				return ;
			}
			HashMap<String, Object> parameterMap = new HashMap<String, Object>();
			// The command writes its own parameters into this map, which becomes the nested
			// "parameters" object of the envelope.
			message.fillParams(parameterMap);
			Map<String,Object> tradeMap=new HashMap<String,Object>();
			tradeMap.put("channelCode", message.getChannelCode());
			tradeMap.put("cmdCode", message.getCommand());
			tradeMap.put("operateType", message.getOperateType());
			tradeMap.put("appId", "20000001");
			tradeMap.put("mobilePlatform", "2");
			SkyConfig config = AppContextHolder.instance.skyConfig();
			
			// Without a config, the envelope leaves out appVersion and appType.
			if(config!=null){
				tradeMap.put("appVersion", config.getVersion());
				tradeMap.put("appType", config.getHost());
			}
			tradeMap.put("parameters", parameterMap);
			AuthData auth = SkyProcessor.getInstance().getAuthData();
			// With no auth data, the envelope still carries an empty sessionId but no userId key.
			if(auth!=null)
			{
				//sessionId + 用户id
				tradeMap.put("sessionId", auth.sessionId);
				tradeMap.put("userId", auth.UserID);
			}
			else{
				tradeMap.put("sessionId", "");
			}
			// Serializes the whole envelope, nested parameters included, into the single string
			// sent as the request.
			String parameterJson = JsonUtils2.toJson(tradeMap);
			
			BaseRequestObjectListener backCallback = new BaseRequestObjectListener() {
				public void handleResponse(String jsonResult) {
					try {
						if (callback == null) {
							return;
						}

						// A null or empty reply reports 306, and a reply that parses to null
						// reports 305; neither passes a message.
						if (TextUtils.isEmpty(jsonResult)) {
							callback.onFailure("306", null);
							return;
						}
						TradeOutputParam model = JsonUtils2.fromJson(jsonResult, TradeOutputParam.class);

						if (model == null) {
							callback.onFailure("305", null);
							return;
						}

						// The handler receives the parsed TradeOutputParam, not the raw JSON
						// string.
						callback.onSuccess(model);
						return;
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.BaseTradeBo$1", e);
						return;
					}
				}

				@Override
				public void render(Object reply) {
					
					try {
						// The cast expects the reply as a String; any failure in the cast or in
						// handling is logged, and the handler is not told.
						handleResponse((String) reply);
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.BaseTradeBo$1", e);
					}
				}

				@Override
				public void onError(Error errCode, Token token, BaseHandle handle, Object requestObj) {
					try {
						Error disconnected = Error.NetDisconnected;
						if (callback != null) {
							// ErrorCodes turns the transport error into the code and message the
							// handler receives.
							callback.onFailure(ErrorCodes.getCode(errCode), ErrorCodes.getMessage(errCode));
						}
						return;
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.BaseTradeBo$1", e);
						return;
					}
				}
				

			};
			
			// The returned token is not kept; the outcome reaches the caller only through
			// backCallback.
			tradeBo.execute(parameterJson, backCallback, skylog, 0);
			
			return;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.bo.base.BaseTradeBo", e);
			return;
		}
	}
	
	
}
