package windinfo.android;

import windinfo.android.brimelin.R;

/**
 * The id of the app's icon, which its config hands the modules (WindInfoConfig.getIconRes).
 */
public final class LiveControlViewModel {
    public static final int icon = R.drawable.icon;

    private LiveControlViewModel() {
    }
}
