package z00;

import android.app.Activity;

import com.selmetix.app.share.ShareChannelEnum;

import share.view.SharePopupTypeEnum;

/**
 * sharedialog.ShareDialogBuilder (the share sheet) under the name the F9 share helper imports; each
 * call goes to the sheet it wraps.
 */
public class ShareDialogBuilder {
    private final sharedialog.ShareDialogBuilder builder;

    private ShareDialogBuilder(Activity activity) {
        builder = sharedialog.ShareDialogBuilder.with(activity);
    }

    public static ShareDialogBuilder with(Activity activity) {
        return new ShareDialogBuilder(activity);
    }

    /** The same as with. */
    public static ShareDialogBuilder create(Activity activity) {
        return with(activity);
    }

    public ShareDialogBuilder setPopupType(SharePopupTypeEnum popupType) {
        builder.setPopupType(popupType);
        return this;
    }

    public ShareDialogBuilder setChannels(ShareChannelEnum... channels) {
        builder.setChannels(channels);
        return this;
    }

    public ShareDialogBuilder setContent(sharecontent.ShareImageContent content) {
        builder.setContent(content);
        return this;
    }

    /** The same as setContent. */
    public ShareDialogBuilder setShareContent(sharecontent.ShareImageContent content) {
        return setContent(content);
    }

    public void show() {
        builder.show();
    }
}
