package localservers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's web servers (the HTTP APIs of the hosts that the server list names,
 * outside this build): a small HTTP server on this machine's loopback (the JDK's
 * com.sun.net.httpserver) that answers from the records it is given (put, or a data file's
 * records of kind "http", see LocalServers). A request is answered with the body of the newest
 * record for its path whose parameters it carries (from the query, a form body or a JSON body; a
 * parameter whose value is a JSON object matches when each of the record's fields is there with
 * the same value). A request for something not held gets 404 with an empty body, the server's
 * "no data".
 */
public class HttpServerReplacement implements Closeable {
    private final HttpServer server;
    private final List<JSONObject> records = new CopyOnWriteArrayList<>();

    public HttpServerReplacement() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Holds the answer body for path (without the query) and the parameters a request must carry. */
    public void put(String path, Map<String, String> params, String body) {
        JSONObject record = new JSONObject();
        record.put("path", path);
        record.put("params", params == null ? new JSONObject() : new JSONObject(new HashMap<>(params)));
        record.put("body", body);
        records.add(0, record);
    }

    /** Takes a data file's record: path, params and body (a text, or JSON that is sent as its text). */
    public void putRecord(JSONObject record) {
        Object body = record.get("body");
        Map<String, String> params = new HashMap<>();
        JSONObject given = record.getJSONObject("params");
        if (given != null) {
            for (String key : given.keySet()) {
                Object value = given.get(key);
                params.put(key, value instanceof String ? (String) value : JSON.toJSONString(value));
            }
        }
        put(record.getString("path"), params, body instanceof String ? (String) body : JSON.toJSONString(body));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(exchange.getRequestURI().getRawQuery(), params);
        String body = read(exchange.getRequestBody());
        if (body.startsWith("{")) {
            JSONObject fields = JSON.parseObject(body);
            for (String key : fields.keySet()) {
                params.put(key, fields.getString(key));
            }
        } else if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
            // A file upload's parts are not form fields.
            addForm(body, params);
        }
        String answer = find(exchange.getRequestURI().getPath(), params);
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String find(String path, Map<String, String> params) {
        for (JSONObject record : records) {
            if (!path.equals(record.getString("path"))) {
                continue;
            }
            JSONObject wanted = record.getJSONObject("params");
            boolean all = true;
            for (String key : wanted.keySet()) {
                all &= matches(wanted.getString(key), params.get(key));
            }
            if (all) {
                return record.getString("body");
            }
        }
        return null;
    }

    private static boolean matches(String wanted, String given) {
        if (given == null) {
            return false;
        }
        if (wanted.equals(given)) {
            return true;
        }
        if (wanted.startsWith("{") && given.startsWith("{")) {
            JSONObject want = JSON.parseObject(wanted);
            JSONObject have = JSON.parseObject(given);
            for (String key : want.keySet()) {
                if (!String.valueOf(want.get(key)).equals(String.valueOf(have.get(key)))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static void addForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
