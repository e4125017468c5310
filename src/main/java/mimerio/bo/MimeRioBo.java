/*
 * Sends two fund-related trade commands through the inherited sendTrade: a paged fund list query
 * and a favorite toggle. Each call passes three things: an anonymous NullCallback that writes the
 * request parameters into a map and names the command, a log record carrying the same command
 * string, and a MimeRioResultHandler. The handler turns the reply into a typed object for the
 * caller's RawResponseListener. Exceptions raised while building or sending a request are caught
 * and logged, not thrown to callers.
 */
package mimerio.bo;

import android.text.TextUtils;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.SkyLogInfo;

import java.util.Map;

import app.config.JsonUtils2;

import trade.RawResponseListener;

import tradehandler.BaseResultHandler;

import windinfo.android.bussiness.wfc.model.FavoriteStatus;
import windinfo.android.bussiness.wfc.money.bo.model.TradeOutputParam;
import windinfo.android.bussiness.wfc.money.product.model.JProductFund;
import windinfo.android.bussiness.wfc.money.bo.base.TradeRequester;

public class MimeRioBo extends TradeRequester{


	/**
	 * The handle goes straight to TradeRequester; this class declares no fields of its own.
	 */
	public MimeRioBo(BaseHandle handle) {
		super(handle);
	}
	/**
	 * 查询基金列表
	 * @param feeDiscount [0] 折扣方式，[1] 折扣；为 {"1","0"} 时不传
	 */
	public void queryFundList(final String fundCategory, final String sortIndicatorId,
			final int pageNum,final int pageSize,final boolean orderFlag,
			final String purchaseFlag, final String[] feeDiscount,
			final RawResponseListener<JProductFund> listener) {
		try {
			SkyLogInfo logInfo = new SkyLogInfo();
			// Kept equal to the string getCommand returns below, since the log record and the
			// callback describe the same request.
			logInfo.command = "CMD_GET_FUND_INFO_LIST_BY_TYPE_AND_INDICATOR";
			logInfo.description = "获取大全列表";
			sendTrade(new NullCallback() {
				@Override
				public void fillParams(Map<String, Object> param) {
					try {
						param.put("fundCategory", fundCategory);
						param.put("sortIndicatorID", sortIndicatorId);
						param.put("pageNum", pageNum);
						param.put("pageSize", pageSize);
						// The boolean maps inversely to the wire value: true becomes "0" and false
						// becomes "1".
						if (orderFlag) {
							param.put("order", "0");
						} else {
							param.put("order", "1");
						}

						// purchaseFlag is left out when null, empty or "0", so those three cases
						// produce the same request.
						if (!TextUtils.isEmpty(purchaseFlag) && !purchaseFlag.equals("0")) {
							param.put("purchaseFlag", purchaseFlag);
						}

						// The pair is sent only when exactly two entries are given and they are
						// not {"1","0"}. For example, {"2","0.8"} adds feeDiscountType=2 and
						// feeDiscount=0.8, while {"1","0"}, null or a one-element array add
						// neither key.
						if (feeDiscount != null && feeDiscount.length == 2) {
							if (!feeDiscount[0].equals("1") || !feeDiscount[1].equals("0")) {
								param.put("feeDiscountType", feeDiscount[0]);
								param.put("feeDiscount", feeDiscount[1]);
							}
						}
					} catch (Throwable e) {
						Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.mimerio.MimeRioBo$2", e);
					}
				}

				@Override
				public String getCommand() {
					return "CMD_GET_FUND_INFO_LIST_BY_TYPE_AND_INDICATOR";
				}
			}, new MimeRioResultHandler<>(listener, JProductFund.class), logInfo);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.mimerio.MimeRioBo", e);
		}
		
	}
	
	/**
	 * 关注与取消的方法
	 */
	public void setFavorite(final String windCode, final RawResponseListener<FavoriteStatus> listener) {
		try {
			SkyLogInfo logInfo = new SkyLogInfo();
			logInfo.command = "CMD_COMMIT_FAVORITE_FUND";
			logInfo.description = "关注与取消";
			sendTrade(new NullCallback() {
						@Override
						public void fillParams(Map<String, Object> param) {
							try {
								// Only the code is sent; this call does not choose between follow
								// and unfollow, and the reply is parsed as a FavoriteStatus.
								param.put("windCode", windCode);
							} catch (Throwable e) {
								Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.mimerio.MimeRioBo$3", e);
							}
						}

						@Override
						public String getCommand() {
							return "CMD_COMMIT_FAVORITE_FUND";
						}
					}, new MimeRioResultHandler<>(listener,FavoriteStatus.class), logInfo);
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.mimerio.MimeRioBo", e);
		}
	}


	/**
	 * Shared by both requests; because it is a non-static inner class, it needs an enclosing
	 * MimeRioBo instance.
	 */
	public class MimeRioResultHandler<T> extends BaseResultHandler<T> {
		public MimeRioResultHandler(RawResponseListener<T> listener, Class<T> clazz) {
			super(listener, clazz);
		}
		@Override
		public void onTradeResult(TradeOutputParam param) {
			try {
				// Without a listener the reply is dropped unparsed.
				if (listener ==null) {
					return;
				}
				int msgType = param.getMessageType();
				String resultCode = param.getResultCode();
				Object obj = null;
				// A message of type 0 with no result code is treated as success by rewriting its
				// code to "E0000" before the check below, so the listener also receives "E0000".
				if (msgType==0&&resultCode==null) {
					param.setResultCode("E0000");
				}				
				// Only the success code parses the body. Any other code reaches the listener with
				// obj null, together with the server message and the next step.
				if ("E0000".equals(param.getResultCode())) {
					obj = JsonUtils2.fromJson(param.getMessageBody(),
							clazz);
				}
				this.listener.onResponse(param.getResultCode(), param.getMessage(), param.getNextStep(), obj);
			} catch (Throwable e) {
				Logger.getInstance().tryCatchLog("windinfo.android.bussiness.wfc.money.mimerio.MimeRioBo$MimeRioResultHandler", e);
			}
		}
	}
}
