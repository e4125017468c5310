package windinfo.android.wfc.enterprise.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/** A further page of the enterprise library shown across the screen (landscape): the page at EXTRA_PARAM. */
public class NewWindowLandActivity extends NewWindowActivity {
    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_WEBVIEW_KEY = KEY_WEB_VIEW_KEY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra(EXTRA_PARAM);
    }
}
