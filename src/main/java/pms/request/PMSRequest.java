/*
 * Wraps a text command in a small binary frame, sends it over the shared processor connection, and
 * parses the reply. Each static send method checks network availability first and connection state
 * second, reporting -2 or -1 to the listener and returning the same code. It then builds a packet,
 * attaches a new PMSRequest as the packet's receiver, and returns what sendPacket returns, or 0 if
 * anything throws. The receiver later gets onSkyMessageReceive or onSkyError and forwards the
 * outcome to the caller's listener. The static appType is shared by every request and sets the log
 * prefix and, in most methods, the packet class.
 */
package pms.request;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import app.ids.StringRes2;

import skydata.SkyResult;
import com.selmetix.sky.api.data.SkyPacket;

import java.io.IOException;

import app.config.ResourceUtils2;

import skylistener.SkyMessageListener;

import env.AppEnv;

import network.NetworkState;

import windinfo.android.bussiness.setting.pms.model.PMSListResponseMessage;
import windinfo.android.bussiness.setting.pms.model.PMSResponseMessage4PayBack;

public class PMSRequest implements SkyMessageListener {
	/**
	 * Caller callback; it receives both transport errors and parsed results.
	 */
	public ISkyDataListenerEx listener;
	/**
	 * Replies are parsed only while this is 0; nothing in this class changes it.
	 */
	public int state = 0;
	/**
	 * When true, the reply is parsed with PMSResponseMessage4PayBack instead of
	 * PMSListResponseMessage.
	 */
	public boolean payBack = false;
	public int lastError = -1;
	// 应用类型，1610 时请求描述以 AMS 开头，否则以 PMS 开头
	public static int appType = 0;
	/**
	 * These static texts are resolved once, when the class is first initialised.
	 */
	public static String pmsTitle = ResourceUtils2
			.getString(StringRes2.nw_PMS_new);
	public static String bottomTradeLabel = ResourceUtils2
			.getString(StringRes2.pms_bottom_trade_now);
	public static String assetManageName = "资产管理";
	public static String blankText = "";

	/**
	 * The send methods create one instance per packet, so each reply goes to the listener of the
	 * request that sent it.
	 */
	public PMSRequest(ISkyDataListenerEx listener, boolean payBack) {
		this.listener = listener;
		this.payBack = payBack;
	}

	/**
	 * Convenience form with payBack false; returns 0 if the delegate throws.
	 */
	public static int sendUtf8Request(String s, ISkyDataListenerEx listener) {
		try {
			return sendUtf8RequestEx(s, listener, false);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
		return 0;
	}

	/**
	 * Returns -2 with no network, -1 when not connected, the sendPacket result once sent, and 0
	 * when any exception escapes, for example from a null s.
	 */
	public static int sendUtf8RequestEx(String s,
			ISkyDataListenerEx listener, boolean payBack) {
		try {
			if (!NetworkState.isAvailable()) {
				if (listener != null) {
					listener.OnSkyError(-2, -2);
				}
				return -2;
			}

			if (!com.selmetix.sky.SkyProcessor.getInstance().isConnected()) {
				if (listener != null) {
					listener.OnSkyError(-1, -1);
				}
				return -1;
			}

			SkyPacket skypacket = new SkyPacket();
			// appType becomes the packet class here, so changing it affects every later request
			// sent through this method.
			skypacket.appClass = appType;
			skypacket.commandId = 0x1bc7;
			String desc;
			if (appType == 1610)
				desc = "AMS" + "数据请求 -- " + s;
			else
				desc = "PMS" + "数据请求 -- " + s;
			LogHelper.d("jdoe", "PMS sendCommand desc :" + desc);
			skypacket.skylog = new com.selmetix.sky.SkyLogInfo(desc);
			ByteStreamReader companystreamwriter = new ByteStreamReader();
			try {
				// Frame layout: four fixed header bytes, the length of the encoded command, the
				// command bytes, then a length for extra body data, which is 0 because nothing
				// follows.
				companystreamwriter.writeByte((byte) 68);
				companystreamwriter.writeByte((byte) 82);
				companystreamwriter.writeByte((byte) 1);
				companystreamwriter.writeByte((byte) 1);
				// The length is the encoded byte count, not the character count: "ab" gives 2, but
				// two Chinese characters give 6 in UTF-8.
				companystreamwriter.writeInt(s.getBytes("UTF-8").length);
				companystreamwriter.writeBytes(s.getBytes("UTF-8"));
				companystreamwriter.writeInt(0);
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
				Logger.getInstance().saveThrowableLog(
						PMSRequest.class.getName(), ioexception);
			}
			skypacket.body = companystreamwriter.toByteArray();
			skypacket.bodysize = skypacket.body.length;
			// A fresh receiver carries the listener and the payBack flag through to the reply.
			skypacket.receive = new PMSRequest(listener, payBack);
			companystreamwriter.close();
			// 30 * 1000 = 30000 is passed to sendPacket, raised to 120000 when getEnvType()
			// returns 1.
			int timeOutSeconds = 30 * 1000;
			if (AppEnv.getEnvType() == 1) {
				timeOutSeconds = 120 * 1000;
			}
			return com.selmetix.sky.SkyProcessor.getInstance().sendPacket(skypacket,
					timeOutSeconds);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
		return 0;
	}

	/**
	 * Same as sendUtf8Request, but the command text is encoded in GB2312.
	 */
	public static int sendGbRequest(String s, ISkyDataListenerEx listener) {
		try {
			return sendGbRequestEx(s, listener, false);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
		return 0;
	}

	/**
	 * Same steps as sendUtf8RequestEx except for the encoding; both the length and the bytes use
	 * GB2312, so the length prefix matches what is written.
	 */
	public static int sendGbRequestEx(String s,
			ISkyDataListenerEx listener, boolean payBack) {
		try {
			if (!NetworkState.isAvailable()) {
				if (listener != null) {
					listener.OnSkyError(-2, -2);
				}
				return -2;
			}

			if (!com.selmetix.sky.SkyProcessor.getInstance().isConnected()) {
				if (listener != null) {
					listener.OnSkyError(-1, -1);
				}
				return -1;
			}

			SkyPacket skypacket = new SkyPacket();
			skypacket.appClass = appType;
			skypacket.commandId = 0x1bc7;
			String desc;
			if (appType == 1610)
				desc = "AMS" + "数据请求 -- " + s;
			else
				desc = "PMS" + "数据请求 -- " + s;
			LogHelper.d("jdoe", "PMS sendCommand desc :" + desc);
			skypacket.skylog = new com.selmetix.sky.SkyLogInfo(desc);
			ByteStreamReader companystreamwriter = new ByteStreamReader();
			try {
				companystreamwriter.writeByte((byte) 68);
				companystreamwriter.writeByte((byte) 82);
				companystreamwriter.writeByte((byte) 1);
				companystreamwriter.writeByte((byte) 1);
				// In GB2312 two Chinese characters give 4 bytes, so the same string yields a
				// shorter frame than under UTF-8.
				companystreamwriter.writeInt(s.getBytes("GB2312").length);
				companystreamwriter.writeBytes(s.getBytes("GB2312"));
				companystreamwriter.writeInt(0);
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
				Logger.getInstance().saveThrowableLog(
						PMSRequest.class.getName(), ioexception);
			}
			skypacket.body = companystreamwriter.toByteArray();
			skypacket.bodysize = skypacket.body.length;
			skypacket.receive = new PMSRequest(listener, payBack);
			companystreamwriter.close();
			int timeOutSeconds = 30 * 1000;
			if (AppEnv.getEnvType() == 1) {
				timeOutSeconds = 120 * 1000;
			}
			return com.selmetix.sky.SkyProcessor.getInstance().sendPacket(skypacket,
					timeOutSeconds);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
		return 0;
	}

	/**
	 * Like sendUtf8Request, but appends caller bytes after the command and always parses replies
	 * as the plain list response, since payBack is fixed to false.
	 */
	public static int sendRequestWithBody(String s, byte[] postData,
			ISkyDataListenerEx listener) {
		try {
			if (!NetworkState.isAvailable()) {
				if (listener != null) {
					listener.OnSkyError(-2, -2);
				}
				return -2;
			}

			if (!com.selmetix.sky.SkyProcessor.getInstance().isConnected()) {
				if (listener != null) {
					listener.OnSkyError(-1, -1);
				}
				return -1;
			}

			SkyPacket skypacket = new SkyPacket();
			skypacket.appClass = appType;
			skypacket.commandId = 0x1bc7;
			String desc;
			if (appType == 1610)
				desc = "AMS" + "数据请求 -- " + s;
			else
				desc = "PMS" + "数据请求 -- " + s;
			LogHelper.d("jdoe", "PMS sendCommand desc :" + desc);
			skypacket.skylog = new com.selmetix.sky.SkyLogInfo(desc);
			ByteStreamReader companystreamwriter = new ByteStreamReader();
			try {
				companystreamwriter.writeByte((byte) 68);
				companystreamwriter.writeByte((byte) 82);
				companystreamwriter.writeByte((byte) 1);
				companystreamwriter.writeByte((byte) 1);
				companystreamwriter.writeInt(s.getBytes("UTF-8").length);
				companystreamwriter.writeBytes(s.getBytes("UTF-8"));
				// postData is framed like the command, with its length first and then its bytes. A
				// 10-byte array writes 10 followed by the 10 bytes, while null writes only a 0
				// length, matching the other send methods.
				if (postData != null) {
					companystreamwriter.writeInt(postData.length);
					companystreamwriter.writeBytes(postData);
				} else {
					companystreamwriter.writeInt(0);
				}
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
				Logger.getInstance().saveThrowableLog(
						PMSRequest.class.getName(), ioexception);
			}
			skypacket.body = companystreamwriter.toByteArray();
			skypacket.bodysize = skypacket.body.length;
			skypacket.receive = new PMSRequest(listener, false);
			companystreamwriter.close();
			int timeOutSeconds = 30 * 1000;
			if (AppEnv.getEnvType() == 1) {
				timeOutSeconds = 120 * 1000;
			}
			return com.selmetix.sky.SkyProcessor.getInstance().sendPacket(skypacket,
					timeOutSeconds);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
		return 0;
	}

	/**
	 * Asks for the chat permission parameter of the current account, filling in the account id
	 * from the processor singleton.
	 */
	public static int queryChatPermission(ISkyDataListenerEx listener,
			boolean payBack) {
		try {
			String commandName = "MProParamQuery";
			String POCode = "ProductID=" + "-1";
			String AccountID = "AccountID=%s";
			String ParamCode = "ParamCode=" + "PMS_MOBILE_CAN_USE_CHAT";
			// 拼接 MProParamQuery('','','POCode','AccountID','ParamCode')
			String format = commandName + "('',''," + "\'" + POCode + "\'"
					+ "," + "\'" + AccountID + "\'" + "," + "\'" + ParamCode
					+ "\'" + ")";
			// %s receives the account id in decimal, so id 12345 gives 'AccountID=12345' inside
			// the command.
			String s = String
					.format(format, Integer
							.valueOf(
									com.selmetix.sky.SkyProcessor.getInstance().getAccountId()));

			// Unlike the other methods, the command string is built before these checks.
			if (!NetworkState.isAvailable()) {
				if (listener != null) {
					listener.OnSkyError(-2, -2);
				}
				return -2;
			}

			if (!com.selmetix.sky.SkyProcessor.getInstance().isConnected()) {
				if (listener != null) {
					listener.OnSkyError(-1, -1);
				}
				return -1;
			}

			SkyPacket skypacket = new SkyPacket();
			// Uses a fixed class and command id instead of appType and the id the other methods
			// use; appType still picks the log prefix.
			skypacket.appClass = 1611;
			skypacket.commandId = 7150;
			// 日志描述使用未填入账号的模板
			String desc1 = "PMS" + "数据请求 -- " + format;
			if (appType == 1610)
				desc1 = "AMS" + "数据请求 -- " + format;
			LogHelper.d("jdoe", "PMS sendCommand desc :" + desc1);
			skypacket.skylog = new com.selmetix.sky.SkyLogInfo(desc1);
			ByteStreamReader companystreamwriter = new ByteStreamReader();
			try {
				companystreamwriter.writeByte((byte) 68);
				companystreamwriter.writeByte((byte) 82);
				companystreamwriter.writeByte((byte) 1);
				companystreamwriter.writeByte((byte) 1);
				// Encoded in GB2312, as in sendGbRequestEx.
				companystreamwriter.writeInt(s.getBytes("GB2312").length);
				companystreamwriter.writeBytes(s.getBytes("GB2312"));
				companystreamwriter.writeInt(0);
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
				Logger.getInstance().saveThrowableLog(
						PMSRequest.class.getName(), ioexception);
			}
			skypacket.body = companystreamwriter.toByteArray();
			skypacket.bodysize = skypacket.body.length;
			skypacket.receive = new PMSRequest(listener, payBack);
			companystreamwriter.close();
			int timeOutSeconds = 30 * 1000;
			if (AppEnv.getEnvType() == 1) {
				timeOutSeconds = 120 * 1000;
			}
			return com.selmetix.sky.SkyProcessor.getInstance().sendPacket(skypacket,
					timeOutSeconds);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
		return 0;
	}

	@Override
	public void onSkyError(int errno, int skyerror) {
		try {
			if (listener != null) {
				listener.OnSkyError(errno, skyerror);
			}
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
	}

	@Override
	public void onSkyMessageReceive(com.selmetix.sky.api.data.SkyMessage skymessage) {
		try {
			if (state != 0) {
				return;
			}
			PMSListResponseMessage pms = null;
			if (payBack) {
				pms = new PMSResponseMessage4PayBack();
			} else {
				pms = new PMSListResponseMessage();
			}
			pms.unSerialize(skymessage.getSerializedData(), skymessage
					.getLength());
			SkyResult result = new SkyResult();
			result.serialNum = skymessage.getSkyHeader().getSerialNum();
			result.data = pms.getResult();
			listener.OnSkyCallback(result);
		} catch (Throwable e) {
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog(
					"windinfo.android.bussiness.setting.pms.model.PMSRequest",
					e);
		}
	}
}
