package windinfo.android.bussiness.meeting;

import android.os.Bundle;
import android.text.TextUtils;

import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * A meeting's live room: the app's web page screen on the room's page (the "stock_commom_url"
 * extra), titled by the "title" extra.
 */
public class MeetingWebViewActivity extends ConfigSettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }
}
