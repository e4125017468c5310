/*
 * Builds and sends a binary search request packet and turns its reply into a SkyResult for a
 * SearchCallback. search writes the request fields in a fixed order, wraps them in a packet whose
 * receiver is a new SkySearch, and returns what sendPacket returns. When the reply arrives,
 * onSkyMessageReceive parses it with the inner StockSearchMessage into an array of strings and
 * passes that on as the first data row, or sets code -1 when parsing fails.
 */
package com.lorletec.wfcinfo.manager;

import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.PacketStreamException;
import com.selmetix.sky.api.data.SkyMessage;

import skydata.SkyPacket;
import skydata.SkyResult;

import skycallback.SearchCallback;
import skycallback.SkyReceiver;

import java.io.IOException;

/**
 * SkySearch马上搜索
 */
public class SkySearch implements SkyReceiver
{
	public SearchCallback callback; //数据回调接口
	/**
	 * Replies are ignored when this is 842; search always creates receivers with 846.
	 */
	public int requestType;

	public static final int[] columnIndexes = { 1,2,13,12,3,4,5,6,7,8,9,10,11,0 };
	public static final int[] typeCodes ={1,65,21,38,3,64,39,2,18,19,20,22,23,25,12,32,33,35};//交易品种
	public static final String[] categoryLabels ={"沪深","港股","中概","指数","其他"};//分类标签
	public static final int[] shortTypeCodes ={1,38,3,65};

	public static final int[] detailTypeCodes ={21,64,39,2,18,19,20,22,23,25,12,32,33,35};//二级交易品种

	public class StockSearchMessage extends SkyMessage //搜索结果
	{
		private String[] result;

		private StockSearchMessage()
		{
		}

		public String[] getResult()
		{
			try
			{
				return result;
			}
			catch(Throwable tr)
			{
				com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SkySearch$StockSearchMessage",tr);
				return null;
			}
		}

		@Override
		public boolean unSerializeBody(byte[] buf, int offset, int len)
		{
			try
			{
				//解析
				ByteStreamReader msg = new ByteStreamReader(buf, offset, len, false);

				try
				{
					int count = msg.readInt();
					// Each entry needs at least a 4-byte length prefix, so a count above len/4
					// cannot fit, e.g. a 40-byte body allows at most 10 entries.
					if (count < 0 || count > len / 4)
					{
						throw new IOException("Invalid result count: " + count);
					}
					result = new String[count];

					for (int i = 0; i < result.length; i++)
					{
						// Each entry is an int length followed by that many bytes of string.
						result[i] = msg.readString(msg.readInt());
					}
				}
				catch (PacketStreamException e)
				{
					e.printStackTrace();
					// Resetting to null is how onSkyMessageReceive learns that parsing failed.
					result = null;
					return false;
				}
				catch (IOException e)
				{
					e.printStackTrace();
					result = null;
					return false;
				}
				finally
				{
					msg.close();
				}

				// The base class sees the body only after this parse succeeded.
				return super.unSerializeBody(buf, offset, len);
			}
			catch(Throwable tr)
			{
				com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SkySearch$StockSearchMessage",tr);
				return false;
			}
		}
	}

	public SkySearch(int requestType, SearchCallback callback)
	{
		this.callback = callback;
		this.requestType = requestType;
	}

	//构造并提交SkyPacket
	public static int search(String header, int seq, int market, int type,
			String packageID, SkyLogInfo skylog, SearchCallback callback)
	{
		try
		{
			ByteStreamReader writer = new ByteStreamReader();

			if (packageID != null)
			{
				packageID = packageID.toUpperCase();
			}
			try
			{
				// The write order fixes the wire layout: header, int seq, byte market, byte type,
				// byte 5, short 0, user id, package id; market and type keep only their low 8
				// bits, e.g. 300 becomes 44.
				writer.writeString(header, "GBK");
				writer.writeInt(seq);
				writer.writeByte((byte) market);
				writer.writeByte((byte) type);
				writer.writeByte((byte) 5);
				writer.writeShort((short) 0);
				SkyProcessor cloudAdapter = SkyProcessor.getInstance();
				writer.writeString("" + cloudAdapter.getUserId(), "GBK");
				writer.writeString(packageID, "GBK");
			}
			catch (IOException e)
			{
				// After an IOException the packet is still sent, holding only the fields written
				// before the failure.
				e.printStackTrace();
			}

			SkyPacket packet = new SkyPacket();

			packet.appClass = 1008;
			packet.commandId = 846;
			packet.body = writer.toByteArray();
			packet.bodysize = packet.body.length;
			packet.receive = new SkySearch(846, callback);
			packet.skylog = skylog;
			return com.selmetix.sky.SkyProcessor.getInstance().sendPacket(packet);
		}
		catch(Throwable tr)
		{
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SkySearch",tr);
			// 0 is returned when building or sending the packet throws.
			return 0;
		}
	}

	//解析并包装结果
	@Override
	public void onSkyMessageReceive(SkyMessage message)
	{
		try
		{
			if (requestType == 842)
			{
				return;
			}

			if (callback != null)
			{
				StockSearchMessage msg = new StockSearchMessage();
				msg.unSerialize(message.getSerializedData(), message.getLength());
				SkyResult result = new SkyResult();
				// The serial number lets the callback match this reply to the value search
				// returned.
				result.serialNum = message.getSkyHeader().getSerialNum();
				if (msg.getResult() == null)
				{
					// An unreadable reply is passed on as a failed one, with no rows.
					result.code = -1;
				}
				else
				{
					result.dataList.add(msg.getResult());
				}
				callback.OnSkyCallback(result);
			}
		}
		catch(Throwable tr)
		{
			com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SkySearch",tr);
		}
	}
}
