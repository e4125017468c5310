/*
 * Immutable holder for one boolean flag, fixed at construction.
 */
package util.flag;

public class FlagHolder{
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }



}
