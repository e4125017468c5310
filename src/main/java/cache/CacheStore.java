package cache;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide in-memory store of values that one module publishes for others under a fixed key. A
 * null value removes the key.
 *
 * A store made with a module, a kind and a name (for example "report", "search", "tip") keeps
 * one saved object in a file of the app instead: load gives it back as the first element of a
 * list, or null when nothing is saved; saving null removes it.
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private final String fileName;

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    private CacheStore() {
        fileName = null;
    }

    public CacheStore(String module, String kind, String name) {
        fileName = module + "_" + kind + "_" + name;
    }

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public List<Object> load() {
        File file = file();
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(file); ObjectInputStream in = new ObjectInputStream(fileIn)) {
            List<Object> list = new ArrayList<>();
            list.add(in.readObject());
            return list;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same as load. */
    public List<Object> read() {
        return load();
    }

    public synchronized void save(Object value) {
        File file = file();
        if (value == null) {
            file.delete();
            return;
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            file.delete();
            throw new UncheckedIOException(e);
        }
    }

    private File file() {
        return new File(new File(Utils.getApp().getFilesDir(), "cache_store"), fileName);
    }
}
