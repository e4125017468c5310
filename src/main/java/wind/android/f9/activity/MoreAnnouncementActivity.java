package wind.android.f9.activity;

import windinfo.android.brimelin.R;
import windinfo.android.common.SkyQueryListActivity;

/**
 * All the announcements of one security, newest first; the extra "windcode" names it.
 */
public class MoreAnnouncementActivity extends SkyQueryListActivity {

    @Override
    protected String getScreenTitle() {
        return text(R.string.more_announcement_title);
    }

    @Override
    protected String buildCommand() {
        return "GetAnnouncements windcode=" + getIntent().getStringExtra("windcode");
    }
}
