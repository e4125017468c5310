package com.milerix.android.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a live-news item as text (its share text, else its title, summary and time, one to a
 * line) through the system's share sheet.
 */
public final class LiveNewsShareDialog {
    private LiveNewsShareDialog() {
    }

    public static void show(Activity activity, LiveNewsShareHelper.ShareDataItem data) {
        if (activity == null || data == null) {
            return;
        }
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(data.shareText) ? "" : data.shareText);
        for (String part : new String[]{data.title, data.summary, data.createTime}) {
            if (TextUtils.isEmpty(data.shareText) && !TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, data.title));
    }
}
