/*
 * Opens the live-edit hybrid page. With liveId 42 in the intent, buildUrl returns the encoded page
 * name followed by "&liveId=42"; with no positive liveId it returns the name alone.
 */
package com.selmetix.peacall.live.edit;

import com.selmetix.lib.web.hybrid.PeacallHybridActivity;

import weburl.UrlEncoder;

/**
 *编辑直播
 *
 */
public class LiveEditActivity extends PeacallHybridActivity {


    @Override
    public String buildUrl() {

        String navi = UrlEncoder.encode(getPageName());
        int liveId = getIntent().getIntExtra("liveId", 0);
        if (liveId > 0) {
            navi = navi + "&liveId=" + liveId;
        }
        return navi;
    }

    @Override
    public String getPageName() {
        return "liveEdit";
    }
}
