package localservers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.sky.ServerConfig;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Starts the replacements of the app's servers on this machine's loopback (SkyServerReplacement
 * and HttpServerReplacement, both stand-ins for servers outside this build) and points the app at
 * them: it writes a server list file in the form of the app's own (server_list.json) that gives
 * the sky server pool the sky replacement's address and every other server name ("*") the HTTP
 * replacement's, and names that file in the system property server_list
 * (ServerConfig.SERVER_LIST_PROPERTY). load reads a folder of data files, each a JSON array of
 * records: kind "http" records go to the HTTP replacement, the others to the sky replacement.
 */
public final class LocalServers implements Closeable {
    public final SkyServerReplacement sky;
    public final HttpServerReplacement http;
    private final File serverList;

    private LocalServers() throws IOException {
        sky = new SkyServerReplacement();
        http = new HttpServerReplacement();
        JSONArray addresses = new JSONArray();
        addresses.add(entry(ServerConfig.SKY_SERVER_POOL, "127.0.0.1:" + sky.getPort()));
        addresses.add(entry("*", "http://127.0.0.1:" + http.getPort()));
        JSONObject shared = new JSONObject();
        shared.put("addresses", addresses);
        JSONObject list = new JSONObject();
        list.put("SharedAddress", shared);
        serverList = File.createTempFile("server_list", ".json");
        serverList.deleteOnExit();
        Files.write(serverList.toPath(), list.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Starts both replacements and points the app's server list at them. */
    public static LocalServers start() throws IOException {
        LocalServers servers = new LocalServers();
        System.setProperty(ServerConfig.SERVER_LIST_PROPERTY, servers.serverList.getPath());
        return servers;
    }

    /** Hands every record of the folder's *.json files to its replacement. */
    public LocalServers load(File folder) throws IOException {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + folder);
        }
        for (File file : files) {
            JSONArray records = JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Object item : records) {
                JSONObject record = (JSONObject) item;
                if ("http".equals(record.getString("kind"))) {
                    http.putRecord(record);
                } else {
                    sky.putRecord(record);
                }
            }
        }
        return this;
    }

    /** Stops both replacements; the app's server list is its own again. */
    @Override
    public void close() throws IOException {
        System.clearProperty(ServerConfig.SERVER_LIST_PROPERTY);
        sky.close();
        http.close();
        serverList.delete();
    }

    private static JSONObject entry(String name, String address) {
        JSONObject entry = new JSONObject();
        entry.put("name", name);
        entry.put("address", address);
        return entry;
    }
}
