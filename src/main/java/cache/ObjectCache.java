package cache;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept by key in the app's files (folder object_cache), so that a card can
 * show its last data at the next start before new data comes (the world map keeps its models
 * under "globalMap").
 */
public class ObjectCache {
    private static File file(String key) {
        File dir = new File(Utils.getApp().getFilesDir(), "object_cache");
        dir.mkdirs();
        return new File(dir, key);
    }

    /** Writes value under key, replacing what was kept there. */
    public static void save(String key, Serializable value) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        }
    }

    /** The object kept under key; null when there is none. */
    public static Object load(String key) throws Exception {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        }
    }

    /** The same as load, under the name the landscape map uses. */
    public static Object read(String key) throws Exception {
        return load(key);
    }
}
