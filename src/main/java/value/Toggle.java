package value;

/** A setting switched on or off, posted on the app's message channel. */
public class Toggle {
    public final boolean enable;

    public Toggle(boolean enable) {
        this.enable = enable;
    }
}
