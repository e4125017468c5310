package value;

/**
 * Starts disabled; callers set the public field directly.
 */
public class Toggle {
    public boolean enabled = false;
}
