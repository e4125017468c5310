package windinfo.android.bussiness.wfc.db;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the WFC database, handed down the processing pipeline: what to do (action) with
 * which table and entity class, the data or the conditions it works on, and extra parameters of
 * the caller (such as "sync" and "callback").
 */
public class DbEvent {
    /**
     * What the event asks the database to do.
     */
    public enum Action {
        DELETE,
        UPDATE
    }

    public String tableName;
    public Class<?> entityClass;
    public Action action;
    /** Column name to value; all must match (delete or update by conditions). */
    public Map<String, Object> conditions;
    /** 0: one entity in data; 1: by conditions; 2: a list of entities in data. */
    public int dataType;
    public Object data;
    private final Map<String, Object> extras = new HashMap<>();

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /** The extra parameter; null when the caller set none under the key. */
    public Object getExtra(String key) {
        return extras.get(key);
    }
}
