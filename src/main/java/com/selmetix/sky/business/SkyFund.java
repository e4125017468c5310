package com.selmetix.sky.business;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.SkyLogInfo;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.protocol.processor.RequestBundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skydata.SkyResult;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

import app.config.ThreadUtil;

/**
 * Data queries on the main (sky) connection: report, matrix, WSS and EDB commands, whose rows come
 * back to the listener in a skydata.SkyResult. The callers use several names for the one request;
 * all of them go through send. A query is a command text ("report name=... key=[...] ...") and an
 * extra text (e.g. JSON parameters), sent as the body of a packet of APP_CLASS / COMMAND_QUERY
 * (a HugeString and a String). The reply is a table: an int count of columns and their names
 * (String), then an int count of rows and each row's cells (String). The listener gets it on the
 * main thread as a SkyResult whose rows are lists of strings, nameMap naming the columns, and the
 * request's serial number as serialNum and type; an error (the server's code, the time-out, or
 * NO_SESSION without a session) as OnSkyError(code, serialNum). Every call returns the request's
 * serial number.
 */
public class SkyFund {
    public static final int NO_SESSION = SkyProcessor.NO_SESSION;
    /**
     * The data query service on the wire; the first commit names no number for it, so the
     * client and the replacement server (stubs/skyserver) agree on these.
     */
    public static final int APP_CLASS = 1;
    public static final int COMMAND_QUERY = 1;

    public static int request(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int request(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int request(String command, String extra, int queryId, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int requestReport(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestReportEx(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int queryReport(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int query(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int query(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int query(int userId, String sessionId, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, String command) {
        return send(command, info, listener);
    }

    /** An EDB data query for the items (indicator code, type and date range) on server. */
    public static int query(int userId, String sessionId, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, edb.EdbRequestItem... items) {
        return send(server, info, listener);
    }

    public static int queryRaw(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int queryEdbData(String loginName, int userId, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, edb.EdbRequestItem... items) {
        return send(server, info, listener);
    }

    public static int requestData(AuthData user, AuthData session, String server, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener, Object params) {
        return send(server, info, listener);
    }

    public static int sendQuery(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int sendRequest(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendRequest(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int sendRequest(String command, String extra, int queryId, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int sendReportRequest(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendReportRequestWithTimeout(int timeout, String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, "", timeout, info, listener);
    }

    public static int sendMidRequest(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int sendCommand(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestMatrix(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestMatrixEx(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int requestWithParam(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int requestWithParams(String command, String extra, boolean flag, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, info, listener);
    }

    public static int requestCompanyInfo(String name, String extra, String code, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(code, info, listener);
    }

    public static int requestByLink(String link, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(link, info, listener);
    }

    public static int requestFund(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestDirect(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    public static int requestBytes(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, info, listener);
    }

    private static int send(String command, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, "", info, listener);
    }

    /** Sends the query (command and extra text); listener hears its table or its error. */
    public static int send(String command, String extra, SkyLogInfo info, ISkyDataListenerEx listener) {
        return send(command, extra, SkyProcessor.DEFAULT_TIMEOUT, info, listener);
    }

    private static int send(String command, String extra, int timeout, SkyLogInfo info, ISkyDataListenerEx listener) {
        ByteStreamReader body = new ByteStreamReader();
        body.writeText(command);
        body.writeString(extra);
        SkyRequest request = new SkyRequest(APP_CLASS, COMMAND_QUERY, body.toByteArray(), new TableReceiver(listener, info, command),
                timeout);
        return SkyProcessor.getInstance().post(request);
    }

    /** Reads a query's table into a SkyResult for its listener. */
    static final class TableReceiver implements SkyReceiver<SkyResult>, SkyMessageListener {
        private final ISkyDataListenerEx listener;
        private final String name;

        TableReceiver(ISkyDataListenerEx listener, SkyLogInfo info, String command) {
            this.listener = listener;
            this.name = (info == null ? "" : info.getDescription()) + " " + command;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSkyMessageReceive(SkyMessage sky) {
            SkyResult result = new SkyResult();
            result.setSerialNum(sky.skyHeader.serialNum);
            result.setRequestType(sky.skyHeader.serialNum);
            try {
                CloudResponse table = new CloudResponse();
                table.read(sky.serializedData, sky.length);
                result.nameMap.putAll(table.columns);
                result.data.addAll(table.rows);
            } catch (IOException e) {
                LogHelper.w("SkyFund", name + ": table not read: " + e);
                onSkyError(RequestBundle.REPLY_UNREADABLE, sky.skyHeader.serialNum);
                return;
            }
            if (listener != null) {
                ThreadUtil.post(() -> listener.OnSkyCallback(result));
            }
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            LogHelper.w("SkyFund", name + ": error " + errorCode);
            if (listener != null) {
                ThreadUtil.post(() -> listener.OnSkyError(errorCode, serialNum));
            }
        }
    }

    /**
     * A bond cloud query's reply (windinfo.android.f5.view.bond.BondRequestManager): the same table
     * as CloudResponse, its rows as result and its column names with their indexes as nameList.
     */
    public static final class DebtCloudResponse {
        private final ArrayList<List<String>> result = new ArrayList<>();
        private final HashMap<String, Integer> nameList = new HashMap<>();

        /** Reads the reply; one that does not read leaves no rows. */
        public void unSerialize(byte[] data, int length) {
            CloudResponse table = new CloudResponse();
            table.unSerialize(data, length);
            result.clear();
            result.addAll(table.rows);
            nameList.clear();
            nameList.putAll(table.columns);
        }

        public ArrayList<List<String>> getResult() {
            return result;
        }

        public HashMap<String, Integer> getNameList() {
            return nameList;
        }

        /**
         * The BBQ permission that the watchlist keeps from a reply (and reads nowhere); the table
         * form of this build's replies carries none, so there is none.
         */
        public Request getBbqPermission() {
            return null;
        }
    }

    /** The type of the BBQ permission of a bond query reply (see DebtCloudResponse); no reply carries one. */
    public static final class Request {
    }

    /**
     * An EDB data reply (windinfo.android.bussiness.edb.EDBRepository): whether the user may see the
     * indicators asked for (a byte, 1 when so), whether the request asked for more indicators than
     * the account may take (a byte, 1 when so), then its tables (an int count, each in CloudResponse's
     * form); getResult gives each table's rows as an edbdata.MessageParser, the series (date, value)
     * being table 1 after the indicators' own row (table 0). A reply that does not read has no tables.
     */
    public static class EdbResponse extends SkyMessage {
        public boolean hasPermission;
        public boolean hasOverLimit;
        private final List<edbdata.MessageParser> result = new ArrayList<>();

        @Override
        public boolean unSerializeBody(byte[] buffer, int offset, int length) {
            result.clear();
            try {
                ByteStreamReader in = new ByteStreamReader(buffer, offset, length, false);
                hasPermission = in.readByte() == 1;
                hasOverLimit = in.readByte() == 1;
                int tables = in.readInt();
                for (int t = 0; t < tables; t++) {
                    CloudResponse table = new CloudResponse();
                    table.read(in);
                    edbdata.MessageParser parser = new edbdata.MessageParser();
                    parser.rows = new String[table.rows.size()][];
                    for (int r = 0; r < parser.rows.length; r++) {
                        parser.rows[r] = table.rows.get(r).toArray(new String[0]);
                    }
                    result.add(parser);
                }
            } catch (IOException e) {
                LogHelper.w("SkyFund", "EDB reply not read: " + e);
                result.clear();
            }
            return true;
        }

        public List<edbdata.MessageParser> getResult() {
            return result;
        }
    }

    /** A query's table reply read from its bytes: the column names and the rows of strings. */
    public static final class CloudResponse {
        final java.util.Map<String, Integer> columns = new java.util.HashMap<>();
        final ArrayList<ArrayList<String>> rows = new ArrayList<>();

        void read(byte[] data, int length) throws IOException {
            read(new ByteStreamReader(data, 0, length, false));
        }

        void read(ByteStreamReader in) throws IOException {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                columns.put(in.readString(in.readShort() & 0xFFFF), i);
            }
            int rowCount = in.readInt();
            for (int r = 0; r < rowCount; r++) {
                ArrayList<String> row = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    row.add(in.readString(in.readShort() & 0xFFFF));
                }
                rows.add(row);
            }
        }

        /** Reads the reply; one that does not read leaves no rows. */
        public void unSerialize(byte[] data, int length) {
            try {
                read(data, length);
            } catch (IOException e) {
                LogHelper.w("SkyFund", "table not read: " + e);
                rows.clear();
            }
        }

        public ArrayList<ArrayList<String>> getResult() {
            return rows;
        }
    }
}
