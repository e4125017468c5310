package com.milerix.android.dialog;

import android.app.Activity;

/**
 * The news page's share entry (NewsInfoWFCDelegate.shareNewsWFCH5): shares a news item through
 * LiveNewsShareDialog.
 */
public final class FinanceDataHolder {
    private FinanceDataHolder() {
    }

    public static void showShareDialog(Activity activity, LiveNewsShareHelper.ShareDataItem data) {
        LiveNewsShareDialog.show(activity, data);
    }
}
