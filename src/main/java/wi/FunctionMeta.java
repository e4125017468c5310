package wi;

/**
 * A function registered under an id (key), with its extra data (meta).
 */
public class FunctionMeta<T extends FunctionMetaExtra> {
    public final String key;
    public final T meta;

    public FunctionMeta(String key, T meta) {
        this.key = key;
        this.meta = meta;
    }

    public String getKey() {
        return key;
    }

    public T getMeta() {
        return meta;
    }
}
