package app.resources;

/**
 * Application icons holder.
 */
public final class AppIcons {

    /**
     * App icon.
     */
    public static final int ic_launcher = R.mipmap.ic_launcher;
    /**
     * App icon (round shape).
     */
    public static final int ic_launcher_round = R.mipmap.ic_launcher_round;
    /**
     * App logo.
     */
    @SuppressWarnings("unused")
	public static final int ic_logo = R.mipmap.ic_logo;
}
