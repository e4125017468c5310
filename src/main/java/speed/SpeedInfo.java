package speed;

/**
 * One playback speed that the player offers: the rate, its place in the list, its name ("1.5x"),
 * and the label and icon drawables that show it.
 */
public class SpeedInfo {
    public final float speed;
    public final int index;
    public final String name;
    public int labelId;
    public int iconId;

    /** The icon drawable, under the name the sheets read it by. */
    public int getIconRes() {
        return iconId;
    }

    public SpeedInfo(float speed, int index, String name) {
        this.speed = speed;
        this.index = index;
        this.name = name;
    }
}
