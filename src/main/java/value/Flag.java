package value;

/**
 * A yes/no message on the app's message channel; the live home's recommendation page reads it as
 * "the parents may take touches again" (false while the page's banner is being swiped).
 */
public class Flag {
    public final boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }
}
