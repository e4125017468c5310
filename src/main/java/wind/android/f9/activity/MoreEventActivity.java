package wind.android.f9.activity;

import windinfo.android.brimelin.R;
import windinfo.android.common.SkyQueryListActivity;

/**
 * All the events (meetings, dividends, holders' changes ...) of one security; the extra
 * "windcode" names it.
 */
public class MoreEventActivity extends SkyQueryListActivity {

    @Override
    protected String getScreenTitle() {
        return text(R.string.more_event_title);
    }

    @Override
    protected String buildCommand() {
        return "GetSecurityEvents windcode=" + getIntent().getStringExtra("windcode");
    }
}
