/*
 * Decodes a reply message body into an account id, mobile number, email, a list of ticket strings
 * and a return code and message. It also records when the tickets were read. Callers then take
 * tickets one at a time with getTicket, which removes each ticket as it returns it.
 */
package windinfo.android.bussiness.login.model;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.config.ListUtils;

public class FindMatchAccountModel extends SkyMessage implements Serializable {

	public long accountid;
	public String mobile;
	public String email;
	public final List<String> tickets = new ArrayList<String>();
	/**
	 * Wall-clock milliseconds of the last decode that reached the ticket block, even if the count
	 * there was zero; 0 before any such decode.
	 */
	private long ticketsTime;
	public int retCode;
	public String retMessage;
	
	
	/**
	 * Hands out tickets first in, first out: it reads index 0 and then removes it, so each ticket
	 * is returned once; any failure is logged and yields null.
	 */
	public String getTicket() {
		try {
			String ticket = ListUtils.get(tickets, 0);
			ListUtils.remove(tickets, 0);
			return ticket;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.model.FindMatchAccountModel", e);
			return null;
		}
	}

	public long getTicketsTime() {
		try {
			return ticketsTime;
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.model.FindMatchAccountModel", e);
			return 0L;
		}
	}
	
	/**
	 * 反序列化
	 */
	@Override
	public boolean unSerializeBody(byte[] buffer, int offset, int length){
		try {
			super.unSerializeBody(buffer, offset, length);
			ByteStreamReader reader = new ByteStreamReader(buffer, offset, length, false);
			try
			{
				// Fields are read only when the header value is -1; any other header still returns
				// true and leaves every field as it was.
				if (reader.readHeader() == -1)
				{
					accountid = reader.readLong();
					// Each string is preceded by its length, read as a short.
					mobile = reader.readString(reader.readShort());
					email = reader.readString(reader.readShort());
					// The ticket count is a short; zero or a negative count adds nothing, and new
					// tickets are appended after any still held from an earlier decode.
					short ticketlen = reader.readShort();
					for(int index = 0; index < ticketlen; index ++){
						tickets.add(reader.readString(reader.readShort()));
					}
					// The timestamp is taken after the tickets but before retCode, so a failure
					// reading the later fields still leaves the time set.
					ticketsTime = System.currentTimeMillis();
					retCode = reader.readInt();
					retMessage = reader.readString(reader.readShort());
				}
				return true;
			} catch (Exception e){
				e.printStackTrace();
				return false;
			}finally{
				reader.close();
			}
		} catch (Throwable e) {
			Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.model.FindMatchAccountModel", e);
			return false;
		}
	}
}
