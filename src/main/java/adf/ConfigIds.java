package adf;

import windinfo.android.brimelin.R;

/**
 * Layouts of the config-report parts, from R.
 */
public final class ConfigIds {
    public static final int config_wind_config_gridview_layout = R.layout.config_wind_config_gridview_layout;

    private ConfigIds() {
    }
}
