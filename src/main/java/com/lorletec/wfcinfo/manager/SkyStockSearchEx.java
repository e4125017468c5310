/*
 * Declares a reply message that reads a count-prefixed list of length-prefixed strings, the same
 * body layout that SkySearch parses.
 */
package com.lorletec.wfcinfo.manager;

import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.PacketStreamException;
import com.selmetix.sky.api.data.SkyMessage;

import skycallback.SkyMessageListener;

import java.io.IOException;

public class SkyStockSearchEx implements SkyMessageListener
{

	public class StockSearchMessage extends SkyMessage
	{

		private String[] result;

		public String[] getResult()
		{
			try
			{
				return result;
			}
			catch(Throwable tr)
			{
				com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SkyStockSearchEx$StockSearchMessage",tr);
				return null;
			}
		}

		@Override
		public boolean unSerializeBody(byte[] buf, int offset, int len)
		{
			try
			{
				ByteStreamReader msg = new ByteStreamReader(buf, offset, len, false);
				try
				{
					int count = msg.readInt();
					// Same bound as in SkySearch: every entry takes at least four bytes for its
					// length prefix.
					if(count < 0 || count > len / 4)
					{
						throw new IOException("Invalid result count: " + count);
					}
					result = new String[count];

					for(int i = 0; i < result.length; ++i)
					{
						result[i] = msg.readString(msg.readInt());
					}

				}
				catch(PacketStreamException e)
				{
					// Here a parse error leaves result as it stands, null or a partly filled
					// array, and the base class still receives the body.
					e.printStackTrace();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
				return super.unSerializeBody(buf, offset, len);
			}
			catch(Throwable tr)
			{
				com.selmetix.log.log1.Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.manager.SkyStockSearchEx$StockSearchMessage",tr);
				return false;
			}
		}

		private StockSearchMessage()
		{
		}
	}
}
