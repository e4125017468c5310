package value;

/**
 * Immutable holder; the flag is fixed once constructed.
 */
public class Flag {
    public final boolean flag;
    public Flag(boolean flag) {
        this.flag = flag;
    }
}
