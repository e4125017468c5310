/*
 * Immutable holder for one int level, fixed at construction.
 */
package value;

public class Level {
    public final int level;
    public Level(int level) {
        this.level = level;
    }
}
