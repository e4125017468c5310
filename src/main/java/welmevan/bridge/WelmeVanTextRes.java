package welmevan.bridge;

/** The ids of the older BBQ list's six header columns, taken from the app's R. */
public final class WelmeVanTextRes {
    private WelmeVanTextRes() {
    }

    public static final int text0 = windinfo.android.brimelin.R.id.text0;
    public static final int text1 = windinfo.android.brimelin.R.id.text1;
    public static final int text2 = windinfo.android.brimelin.R.id.text2;
    public static final int text3 = windinfo.android.brimelin.R.id.text3;
    public static final int text4 = windinfo.android.brimelin.R.id.text4;
    public static final int text5 = windinfo.android.brimelin.R.id.text5;
}
