package wi;

/**
 * A jump configured for a function id (key): its meta says where it goes.
 */
public class JumpConfig<T extends JumpMeta> {
    public final String key;
    public final T meta;

    public JumpConfig(String key, T meta) {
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
