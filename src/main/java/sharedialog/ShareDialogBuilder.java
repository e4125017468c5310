package sharedialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;

import share.view.AbsSharePopupView;
import share.view.SharePopupTypeEnum;
import share.view.SharePopupView;

/**
 * Builds and shows the share sheet of a screen: its form and the channels it offers, in order.
 * The sheet lists the channels; the app's own chat takes the share (see onChannelPicked); the chat
 * apps' share SDKs (WeChat, Weibo, ...) are outside code that this build does not hold, so another
 * picked channel is only logged.
 */
public class ShareDialogBuilder implements SharePopupView {
    private static final String TAG = "ShareDialogBuilder";

    private final Activity activity;
    private SharePopupTypeEnum popupType = SharePopupTypeEnum.NORMAL_POPUPVIEW;
    private final List<ShareChannelEnum> channels = new ArrayList<>();
    private final List<ShareChannelEnum> highlightChannels = new ArrayList<>();
    private sharecontent.ShareImageContent content;
    private boolean darkStyle;
    private sharecontent.ShareListener listener;
    private sharing.ShareInterceptor interceptor;

    private ShareDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ShareDialogBuilder with(Activity activity) {
        return new ShareDialogBuilder(activity);
    }

    /** Same as with, under the name the F9 tool bar calls it by. */
    public static ShareDialogBuilder of(Activity activity) {
        return with(activity);
    }

    public ShareDialogBuilder setPopupType(SharePopupTypeEnum popupType) {
        this.popupType = popupType;
        return this;
    }

    /** Same as setPopupType; for the callers that use this name. */
    public ShareDialogBuilder popupType(SharePopupTypeEnum popupType) {
        return setPopupType(popupType);
    }

    /** The sheet of the given form, to be set up: the same as setPopupType. */
    public SharePopupView create(SharePopupTypeEnum popupType) {
        return setPopupType(popupType);
    }

    /** Channels the sheet highlights: they are listed first, in the order given. */
    @Override
    public ShareDialogBuilder setHighlightChannels(ShareChannelEnum... channels) {
        highlightChannels.clear();
        highlightChannels.addAll(Arrays.asList(channels));
        return this;
    }

    @Override
    public ShareDialogBuilder setChannels(ShareChannelEnum... channels) {
        this.channels.clear();
        this.channels.addAll(Arrays.asList(channels));
        return this;
    }

    /** Same as setChannels; for the callers that use this name. */
    public ShareDialogBuilder channels(ShareChannelEnum... channels) {
        return setChannels(channels);
    }

    /** Same as setContent; for the callers that use this name. */
    public ShareDialogBuilder content(sharecontent.ShareImageContent content) {
        return setContent(content);
    }

    /** Hears the picked channel, with the web page's title and link when the content has one. */
    public ShareDialogBuilder listener(sharecontent.ShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The image to share; the picked channel gets it (logged here, see the class comment). */
    @Override
    public ShareDialogBuilder setContent(sharecontent.ShareImageContent content) {
        this.content = content;
        return this;
    }

    /** Same as setContent; for the callers that use this name. */
    public ShareDialogBuilder setShareData(sharecontent.ShareImageContent content) {
        return setContent(content);
    }

    /** The sheet in the dark style (for a page in the black style). */
    public ShareDialogBuilder setDarkStyle(boolean darkStyle) {
        this.darkStyle = darkStyle;
        return this;
    }

    /** Channels offered besides setChannels' (those not already offered are added after them). */
    public ShareDialogBuilder setExtraChannels(ShareChannelEnum... extra) {
        if (extra != null) {
            for (ShareChannelEnum channel : extra) {
                if (channel != null && !channels.contains(channel)) {
                    channels.add(channel);
                }
            }
        }
        return this;
    }

    /** Same as setContent; for the callers that use this name. */
    public ShareDialogBuilder setShareContent(sharecontent.ShareImageContent content) {
        return setContent(content);
    }

    /** Same as listener; for the callers that use this name. */
    public ShareDialogBuilder setShareListener(sharecontent.ShareListener listener) {
        return listener(listener);
    }

    /** Gets each picked channel first; a channel it takes (true) goes no further. */
    public ShareDialogBuilder setInterceptor(sharing.ShareInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Shows the sheet; returns it, or null when there is nothing to show. */
    @Override
    public AbsSharePopupView show() {
        if (activity == null || activity.isFinishing() || channels.isEmpty()) {
            return null;
        }
        for (int i = highlightChannels.size() - 1; i >= 0; i--) {
            if (channels.remove(highlightChannels.get(i))) {
                channels.add(0, highlightChannels.get(i));
            }
        }
        if (popupType == SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW) {
            AbsSharePopupView preview = new share.view.PrePictureSharePopupView(activity)
                    .setChannels(channels.toArray(new ShareChannelEnum[0])).setContent(content)
                    .setShareListener(listener).setShareInterceptor(interceptor);
            preview.show();
            return preview;
        }
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).name();
        }
        AlertDialog dialog = (darkStyle ? new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK) : new AlertDialog.Builder(activity))
                .setItems(names, (d, which) -> onChannelPicked(channels.get(which)))
                .show();
        return new SheetView(dialog);
    }

    /** The shown sheet. */
    public static final class SheetView extends AbsSharePopupView {
        public final AlertDialog dialog;

        SheetView(AlertDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * The app's own chat (SHARE_IWIND) gets the share through the first share handler
     * (d10.ShareHandler2 service) that takes it: the page's data under its page id, or the image
     * alone. The other channels are only logged.
     */
    private void onChannelPicked(ShareChannelEnum channel) {
        if (interceptor != null && interceptor.intercuptEvent(channel)) {
            return;
        }
        if (listener != null) {
            sharecontent.ShareWebContent web = content == null ? null : content.getWebContent();
            listener.onShare(channel, web == null ? null : web.getTitle(), web == null ? null : web.getUrl());
        }
        deliver(activity, popupType, channel, content);
    }

    /** Sends content to channel (see onChannelPicked); the preview panel's picks come here too. */
    public static void deliver(Activity activity, SharePopupTypeEnum popupType, ShareChannelEnum channel,
            sharecontent.ShareImageContent content) {
        if (channel == ShareChannelEnum.SHARE_IWIND && content != null) {
            sharecontent.ShareInfo info = content.getShareInfo();
            Object shared = info != null ? new c10.ShareInfo(info.getPageId(), info.getModel(), content.getImagePath())
                    : content.getImagePath();
            if (shared != null) {
                for (d10.ShareHandler2 handler : ServiceLoader.load(d10.ShareHandler2.class, d10.ShareHandler2.class.getClassLoader())) {
                    if (handler.canHandle(shared)) {
                        handler.handle(activity, shared);
                        return;
                    }
                }
            }
        }
        Logger.getInstance().writeLog(TAG, popupType + " share to " + channel
                + (content == null ? "" : " (" + content.getImagePath() + ")") + ": no share SDK in this build");
    }
}
