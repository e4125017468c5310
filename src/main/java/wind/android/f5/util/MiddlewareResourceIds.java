package wind.android.f5.util;

import com.selmetix.sky.ServerConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the app's web modules live: each module name has an entry with its path and either the
 * key of the server it is on (see ServerConfig) or a fixed base address. A page's address is the
 * server's (or base) address followed by the path. Modules are added with register; the hot
 * topics module is on the web server by default.
 */
public final class MiddlewareResourceIds {
    private static final Map<String, ResourceEntry> ENTRIES = new ConcurrentHashMap<>();

    static {
        register("hottopics", new ResourceEntry("/hottopics", ServerConfig.WEB_SERVER, null));
    }

    private MiddlewareResourceIds() {
    }

    /** The entry of the module called name; null when none is known. */
    public static ResourceEntry getEntry(String name) {
        return name == null ? null : ENTRIES.get(name);
    }

    /** Sets (or replaces) the entry of the module called name. */
    public static void register(String name, ResourceEntry entry) {
        if (name != null && entry != null) {
            ENTRIES.put(name, entry);
        }
    }

    /**
     * A module's place: its path, and the key of its server or a fixed base address. The server key
     * is also read as serverName and the base address as host.
     */
    public static final class ResourceEntry {
        public final String path;
        public final String serverKey;
        public final String serverName;
        public final String baseUrl;
        public final String host;

        public ResourceEntry(String path, String serverKey, String baseUrl) {
            this.path = path;
            this.serverKey = serverKey;
            this.serverName = serverKey;
            this.baseUrl = baseUrl;
            this.host = baseUrl;
        }
    }
}
