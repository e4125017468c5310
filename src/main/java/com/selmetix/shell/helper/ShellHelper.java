package com.selmetix.shell.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * What the app's web pages hand to the device: an "sms:" link opens the messaging app with its
 * number and, after "?body=" (or ";body="), its text.
 */
public final class ShellHelper {

    private ShellHelper() {
    }

    public static void processSMS(Context context, String url) {
        String rest = url.substring("sms:".length());
        String body = null;
        int query = rest.indexOf("body=");
        if (query >= 0) {
            body = Uri.decode(rest.substring(query + "body=".length()));
            rest = rest.substring(0, query - 1);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + rest));
        if (body != null) {
            intent.putExtra("sms_body", body);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no messaging app on the device
        }
    }
}
