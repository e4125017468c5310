package localservers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.sky.api.data.ByteStreamReader;
import com.selmetix.sky.business.MyAccount;
import com.selmetix.sky.business.SkyFund;
import com.selmetix.sky.business.dataplatform.DataPlatformRepository;
import com.selmetix.sky.protocol.model.HugeString;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;
import com.selmetix.speed.TcpRequestEvent;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import quote.QuoteSubscriber;
import windinfo.android.f5.view.bond.BondBBQSubscribeManager;

/**
 * Stands in for the app's sky server (the server of the main connection, outside this build): a
 * small server on this machine's loopback that speaks the frames of com.selmetix.sky.SkyTcpConnection
 * and answers from the records it is given (the put calls, or a data file's records, see
 * LocalServers), never from anything of its own:
 * - data queries (SkyFund): the table held for the command's name and parameters (each parameter
 *   the record names must have its value in the command); none held: the empty table, the
 *   server's "no data";
 * - the user's data (MyAccount): the bytes saved under a key (empty when none), and saves;
 * - quote subscriptions (QuoteSubscriber): the held quotes of the subscribed codes at once (none held:
 *   no rows), and each quote put later to every subscriber of its code;
 * - trend requests (TcpRequestEvent): the intraday trend held for the code; none held: the error
 *   NO_DATA;
 * - bond push subscriptions (windinfo.android.f5.view.bond.BondBBQSubscribeManager): each bond row
 *   put (putBondPush) that matches the subscription's indicators (the row's value of each indicator
 *   id is one of its values), at once for the rows held and later for each new one, with the
 *   subscription's return fields that the row holds;
 * - PMS data requests (pms.request.PMSRequest): the table held for the query's name and its
 *   Key=value arguments, as for a data query;
 * - data platform requests (com.selmetix.sky.business.dataplatform.DataPlatformRepository's
 *   startRequest): the text held for its app class and command, as for any other command, in the
 *   reply form of the platform (DataPlatformRepository.ResponseModel, status 0);
 * - any other command: the text held for its app class and command whose match strings all occur in
 *   the request's body; none held: the error NO_DATA.
 * No login is checked: the session a request carries is taken as it is.
 */
public class SkyServerReplacement implements Closeable {
    /** The error code of a request for something not held. */
    public static final int NO_DATA = 1;
    /** The command of pms.request.PMSRequest's data requests (a query in call form, answered with a table). */
    static final int PMS_COMMAND = 0x1bc7;

    private final ServerSocket serverSocket;
    private final List<JSONObject> tables = new CopyOnWriteArrayList<>();
    private final List<JSONObject> texts = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> userData = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> quotes = new ConcurrentHashMap<>();
    private final Map<String, List<double[]>> trends = new ConcurrentHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final List<Map<Short, String>> bondRows = new CopyOnWriteArrayList<>();
    private final List<BondSubscription> bondSubscriptions = new CopyOnWriteArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public SkyServerReplacement() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "sky-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Holds a table for the data query command (its first word) with these parameters. */
    public void putTable(String command, Map<String, String> params, List<String> columns, List<List<String>> rows) {
        JSONObject record = new JSONObject();
        record.put("command", command);
        record.put("params", params == null ? new JSONObject() : new JSONObject(new LinkedHashMap<>(params)));
        record.put("columns", columns);
        record.put("rows", rows);
        tables.add(0, record);
    }

    /** Holds the text answer of a command whose body holds every match string. */
    public void putText(int appClass, int commandId, List<String> match, String reply) {
        JSONObject record = new JSONObject();
        record.put("appClass", appClass);
        record.put("commandId", commandId);
        record.put("match", match);
        record.put("reply", reply);
        texts.add(0, record);
    }

    public void putUserData(String key, byte[] data) {
        userData.put(key, data);
    }

    /** Holds a code's latest quote and pushes it to the code's subscribers. */
    public void putQuote(String windCode, int[] indicators, double[] values, int date) {
        putQuote(windCode, indicators, values, date, "");
    }

    /** As putQuote, for an index with its counts of members by change band ("3,5,2"). */
    public void putQuote(String windCode, int[] indicators, double[] values, int date, String upDown) {
        JSONObject quote = new JSONObject();
        quote.put("upDown", upDown);
        quote.put("windCode", windCode);
        quote.put("indicators", indicators);
        quote.put("values", values);
        quote.put("date", date);
        quotes.put(windCode, quote);
        for (Subscription subscription : subscriptions) {
            if (subscription.codes.contains(windCode)) {
                List<JSONObject> one = new ArrayList<>();
                one.add(quote);
                push(subscription, one);
            }
        }
    }

    /** Holds a bond row (its fields' values by field id) and pushes it to the bond subscriptions it matches. */
    public void putBondPush(Map<Short, String> fields) {
        bondRows.add(fields);
        for (BondSubscription subscription : bondSubscriptions) {
            List<Map<Short, String>> one = new ArrayList<>();
            one.add(fields);
            pushBonds(subscription, one);
        }
    }

    /** Holds a code's intraday trend: each point its trade time (hhmm), value, volume and amount. */
    public void putTrend(String windCode, List<double[]> points) {
        trends.put(windCode, points);
    }

    /** Takes a record of a data file: its "kind" (table, text, userdata, quote, trend) says which put it is. */
    public void putRecord(JSONObject record) {
        switch (record.getString("kind")) {
            case "table":
                Map<String, String> params = new LinkedHashMap<>();
                JSONObject given = record.getJSONObject("params");
                if (given != null) {
                    for (String key : given.keySet()) {
                        params.put(key, given.getString(key));
                    }
                }
                List<List<String>> rows = new ArrayList<>();
                for (Object row : record.getJSONArray("rows")) {
                    rows.add(((JSONArray) row).toJavaList(String.class));
                }
                putTable(record.getString("command"), params, record.getJSONArray("columns").toJavaList(String.class), rows);
                break;
            case "text":
                putText(record.getIntValue("appClass"), record.getIntValue("commandId"),
                        record.getJSONArray("match").toJavaList(String.class), record.getString("reply"));
                break;
            case "userdata":
                putUserData(record.getString("key"), record.getString("value").getBytes(StandardCharsets.UTF_8));
                break;
            case "quote":
                putQuote(record.getString("windCode"), record.getObject("indicators", int[].class),
                        record.getObject("values", double[].class), record.getIntValue("date"),
                        record.containsKey("upDown") ? record.getString("upDown") : "");
                break;
            case "bondpush":
                Map<Short, String> fields = new LinkedHashMap<>();
                JSONObject values = record.getJSONObject("fields");
                for (String key : values.keySet()) {
                    fields.put(Short.valueOf(key), values.getString(key));
                }
                putBondPush(fields);
                break;
            case "trend":
                List<double[]> points = new ArrayList<>();
                for (Object point : record.getJSONArray("points")) {
                    points.add(((JSONArray) point).toJavaObject(double[].class));
                }
                putTrend(record.getString("windCode"), points);
                break;
            default:
                throw new IllegalArgumentException("unknown record kind " + record.getString("kind"));
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket client : clients) {
            client.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket client = serverSocket.accept();
                clients.add(client);
                Thread reader = new Thread(() -> serve(client), "sky-server-client");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException closed) {
            // the server was closed
        }
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                byte[] frame = new byte[readInt(in)];
                in.readFully(frame);
                ByteStreamReader header = new ByteStreamReader(frame, 0, frame.length, false);
                int command = header.readInt();
                int serialNum = header.readInt();
                header.readInt();
                header.readBytes(header.readShort() & 0xFFFF);
                byte[] body = header.readBytes(header.available());
                answer(client, out, command >>> 20, command & 0xFFFFF, serialNum, body);
            }
        } catch (IOException ended) {
            subscriptions.removeIf(subscription -> subscription.client == client);
            bondSubscriptions.removeIf(subscription -> subscription.client == client);
            clients.remove(client);
        }
    }

    private void answer(Socket client, OutputStream out, int appClass, int commandId, int serialNum, byte[] body) throws IOException {
        int command = (appClass << 20) + commandId;
        ByteStreamReader in = new ByteStreamReader(body, 0, body.length, false);
        ByteStreamReader reply = new ByteStreamReader();
        if (appClass == SkyFund.APP_CLASS && commandId == SkyFund.COMMAND_QUERY) {
            String text = in.readString(in.readLength());
            String extra = in.readString(in.readShort() & 0xFFFF);
            writeTable(reply, findTable(text, extra));
        } else if (appClass == MyAccount.APP_CLASS && commandId == MyAccount.CMD_GET_USER_DATA) {
            byte[] data = userData.getOrDefault(in.readString(in.readShort() & 0xFFFF), new byte[0]);
            reply.writeInt(data.length);
            reply.writeBytes(data);
        } else if (appClass == MyAccount.APP_CLASS && commandId == MyAccount.CMD_SAVE_USER_DATA) {
            String key = in.readString(in.readShort() & 0xFFFF);
            userData.put(key, in.readBytes(in.readLength()));
        } else if (appClass == QuoteSubscriber.APP_CLASS && commandId == TcpRequestEvent.COMMAND_TREND) {
            String code = in.readString(in.readShort() & 0xFFFF);
            List<double[]> points = trends.get(code);
            if (points == null) {
                writeFrame(out, command, serialNum, NO_DATA, new byte[0]);
                return;
            }
            reply.writeString(code);
            reply.writeInt(points.size());
            for (double[] point : points) {
                reply.writeInt((int) point[0]);
                reply.writeLong(Double.doubleToLongBits(point[1]));
                reply.writeLong((long) point[2]);
                reply.writeInt(Float.floatToIntBits((float) point[3]));
            }
        } else if (appClass == QuoteSubscriber.APP_CLASS && commandId == QuoteSubscriber.COMMAND_SUBSCRIBE) {
            subscribe(client, out, serialNum, in);
            return;
        } else if (commandId == PMS_COMMAND && body.length >= 8 && body[0] == 'D' && body[1] == 'R') {
            in.readBytes(4);
            writeTable(reply, findTable(parseCall(in.readString(in.readLength())), ""));
        } else if (appClass == BondBBQSubscribeManager.APP_CLASS && commandId == BondBBQSubscribeManager.COMMAND_SUBSCRIBE) {
            subscribeBonds(client, out, serialNum, in);
            return;
        } else {
            String reply2 = findText(appClass, commandId, new String(body, StandardCharsets.UTF_8));
            if (reply2 == null) {
                writeFrame(out, command, serialNum, NO_DATA, new byte[0]);
                return;
            }
            if (appClass == DataPlatformRepository.APP_ID && commandId == DataPlatformRepository.COMMAND_ID) {
                DataPlatformRepository.ResponseModel response = new DataPlatformRepository.ResponseModel();
                response.setResponse(new HugeString(reply2));
                SkySerialUtil.write(reply, response);
            } else {
                reply.writeText(reply2);
            }
        }
        writeFrame(out, command, serialNum, 0, reply.toByteArray());
    }

    private JSONObject findTable(String text, String extra) {
        Map<String, String> params = new LinkedHashMap<>();
        String name = parseCommand(text, params);
        if (extra != null && extra.startsWith("{")) {
            JSONObject fields = JSON.parseObject(extra);
            for (String key : fields.keySet()) {
                params.put(key.toLowerCase(), fields.getString(key));
            }
        }
        for (JSONObject record : tables) {
            if (!name.equalsIgnoreCase(record.getString("command"))) {
                continue;
            }
            JSONObject wanted = record.getJSONObject("params");
            boolean all = true;
            for (String key : wanted.keySet()) {
                all &= wanted.getString(key).equals(params.get(key.toLowerCase()));
            }
            if (all) {
                return record;
            }
        }
        return null;
    }

    /**
     * A PMS data request's query in its call form, Name('a','b','Key=value',...), as a command that
     * findTable reads: the name, then each key=value argument.
     */
    static String parseCall(String query) {
        int open = query.indexOf('(');
        if (open < 0) {
            return query;
        }
        StringBuilder command = new StringBuilder(query.substring(0, open).trim());
        for (String argument : query.substring(open + 1, query.lastIndexOf(')') < open ? query.length() : query.lastIndexOf(')')).split(",(?=')")) {
            String value = argument.trim();
            if (value.startsWith("'") && value.endsWith("'") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            if (value.indexOf('=') > 0) {
                command.append(' ').append(value.substring(0, value.indexOf('=') + 1)).append('[').append(value.substring(value.indexOf('=') + 1)).append(']');
            }
        }
        return command.toString();
    }

    /**
     * The command's first word; its key=value words (a value in [ ] taken without them) go into
     * params under their lower-case keys.
     */
    static String parseCommand(String text, Map<String, String> params) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int depth = 0;
        for (char c : text.trim().toCharArray()) {
            if (c == '[') {
                depth++;
            } else if (c == ']') {
                depth--;
            }
            if (Character.isWhitespace(c) && depth == 0) {
                if (word.length() > 0) {
                    words.add(word.toString());
                    word.setLength(0);
                }
            } else {
                word.append(c);
            }
        }
        if (word.length() > 0) {
            words.add(word.toString());
        }
        for (int i = 1; i < words.size(); i++) {
            String w = words.get(i);
            int eq = w.indexOf('=');
            if (eq > 0) {
                String value = w.substring(eq + 1);
                if (value.startsWith("[") && value.endsWith("]")) {
                    value = value.substring(1, value.length() - 1);
                }
                params.put(w.substring(0, eq).toLowerCase(), value);
            }
        }
        return words.isEmpty() ? "" : words.get(0);
    }

    private String findText(int appClass, int commandId, String body) {
        for (JSONObject record : texts) {
            if (record.getIntValue("appClass") != appClass || record.getIntValue("commandId") != commandId) {
                continue;
            }
            boolean all = true;
            for (Object match : record.getJSONArray("match")) {
                all &= body.contains(String.valueOf(match));
            }
            if (all) {
                return record.getString("reply");
            }
        }
        return null;
    }

    private static void writeTable(ByteStreamReader reply, JSONObject record) {
        List<String> columns = record == null ? new ArrayList<>() : record.getJSONArray("columns").toJavaList(String.class);
        reply.writeInt(columns.size());
        for (String column : columns) {
            reply.writeString(column);
        }
        JSONArray rows = record == null ? new JSONArray() : record.getJSONArray("rows");
        reply.writeInt(rows.size());
        for (Object row : rows) {
            for (Object cell : (List<?>) row) {
                reply.writeString(String.valueOf(cell));
            }
        }
    }

    private void subscribe(Socket client, OutputStream out, int serialNum, ByteStreamReader in) throws IOException {
        Subscription subscription = new Subscription();
        subscription.out = out;
        subscription.serialNum = serialNum;
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            subscription.codes.add(in.readString(in.readShort() & 0xFFFF));
        }
        subscriptions.removeIf(old -> old.out == out && old.serialNum == serialNum);
        if (subscription.codes.isEmpty()) {
            return;
        }
        subscription.client = client;
        subscriptions.add(subscription);
        List<JSONObject> held = new ArrayList<>();
        for (String code : subscription.codes) {
            if (quotes.containsKey(code)) {
                held.add(quotes.get(code));
            }
        }
        push(subscription, held);
    }

    private void push(Subscription subscription, List<JSONObject> rows) {
        ByteStreamReader body = new ByteStreamReader();
        body.writeInt(rows.size());
        for (JSONObject quote : rows) {
            int[] indicators = quote.getObject("indicators", int[].class);
            double[] values = quote.getObject("values", double[].class);
            body.writeString(quote.getString("windCode"));
            body.writeInt(indicators.length);
            for (int id : indicators) {
                body.writeInt(id);
            }
            for (double value : values) {
                body.writeLong(Double.doubleToLongBits(value));
            }
            body.writeInt(quote.getIntValue("date"));
            body.writeString(quote.getString("upDown"));
        }
        try {
            writeFrame(subscription.out, (QuoteSubscriber.APP_CLASS << 20) + QuoteSubscriber.COMMAND_SUBSCRIBE,
                    subscription.serialNum, 0, body.toByteArray());
        } catch (IOException gone) {
            subscriptions.remove(subscription);
        }
    }

    private void subscribeBonds(Socket client, OutputStream out, int serialNum, ByteStreamReader in) throws IOException {
        BondSubscription subscription = new BondSubscription();
        subscription.client = client;
        subscription.out = out;
        subscription.serialNum = serialNum;
        in.readByte();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            short id = in.readShort();
            List<String> values = new ArrayList<>();
            int n = in.readInt();
            for (int j = 0; j < n; j++) {
                values.add(in.readString(in.readShort() & 0xFFFF));
            }
            subscription.indicators.put(id, values);
        }
        int fields = in.readInt();
        for (int i = 0; i < fields; i++) {
            subscription.returnFields.add(in.readShort());
        }
        bondSubscriptions.add(subscription);
        pushBonds(subscription, bondRows);
    }

    private void pushBonds(BondSubscription subscription, List<Map<Short, String>> rows) {
        List<Map<Short, String>> matching = new ArrayList<>();
        for (Map<Short, String> row : rows) {
            boolean all = true;
            for (Map.Entry<Short, List<String>> indicator : subscription.indicators.entrySet()) {
                all &= indicator.getValue().contains(row.get(indicator.getKey()));
            }
            if (all) {
                matching.add(row);
            }
        }
        if (matching.isEmpty()) {
            return;
        }
        ByteStreamReader body = new ByteStreamReader();
        body.writeInt(matching.size());
        for (Map<Short, String> row : matching) {
            List<Short> held = new ArrayList<>();
            for (Short field : subscription.returnFields) {
                if (row.containsKey(field)) {
                    held.add(field);
                }
            }
            body.writeInt(held.size());
            for (Short field : held) {
                body.writeShort(field);
                body.writeString(row.get(field));
            }
        }
        try {
            writeFrame(subscription.out, (BondBBQSubscribeManager.APP_CLASS << 20) + BondBBQSubscribeManager.COMMAND_SUBSCRIBE,
                    subscription.serialNum, 0, body.toByteArray());
        } catch (IOException gone) {
            bondSubscriptions.remove(subscription);
        }
    }

    private static void writeFrame(OutputStream out, int command, int serialNum, int code, byte[] body) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (int value : new int[]{14 + body.length, command, serialNum, code}) {
            for (int i = 0; i < 4; i++) {
                frame.write((value >>> (8 * i)) & 0xFF);
            }
        }
        frame.write(0);
        frame.write(0);
        frame.write(body);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static int readInt(InputStream in) throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed");
            }
            value |= b << (8 * i);
        }
        return value;
    }

    /** One client's standing bond push request: its indicators and return fields, under its serial number. */
    private static final class BondSubscription {
        Socket client;
        OutputStream out;
        int serialNum;
        final Map<Short, List<String>> indicators = new LinkedHashMap<>();
        final List<Short> returnFields = new ArrayList<>();
    }

    /** One client's standing quote request: its codes, under its serial number. */
    private static final class Subscription {
        Socket client;
        OutputStream out;
        int serialNum;
        final java.util.Set<String> codes = ConcurrentHashMap.newKeySet();
    }
}
