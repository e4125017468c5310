package com.milerix.android.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

import share.model.MiniProgramShareModel;

/**
 * The share dialog of a news item: NewsDetailShareDialog with the item and, as its picture, the
 * item's share card (the mini program's preview image, kept in the cache), else its first picture.
 * A tap on the picture shares the item (ShareImageClickHandler). The chat apps' share SDKs (the
 * mini program's among them) are outside code that this build does not hold, so no other channel
 * is offered.
 */
public final class ShareDialog {
    private ShareDialog() {
    }

    public static void show(Activity activity, LiveNewsShareHelper.ShareDataItem item, MiniProgramShareModel miniProgram) {
        if (activity == null || activity.isFinishing() || item == null) {
            return;
        }
        NewsDetailShareDialog dialog = new NewsDetailShareDialog(activity);
        dialog.setDataItem(item);
        String picture = null;
        if (miniProgram != null && miniProgram.thumbData != null && miniProgram.thumbData.length > 0) {
            File card = new File(activity.getCacheDir(), "news_share_card.jpg");
            if (FileIOUtils.writeFileFromBytesByStream(card, miniProgram.thumbData)) {
                picture = card.getAbsolutePath();
            }
        }
        if (picture == null && item.pictures != null && !item.pictures.isEmpty()) {
            picture = item.pictures.get(0);
        }
        if (!TextUtils.isEmpty(picture)) {
            dialog.setImagePath(picture);
        }
        dialog.showItems(null, false);
        dialog.show();
    }
}
