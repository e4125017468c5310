package share.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.selmetix.app.share.ShareChannelEnum;
import com.selmetix.log.log1.Logger;

import java.util.Arrays;

import sharecontent.ShareImageContent;
import sharecontent.ShareListener;
import sharedialog.ShareDialogBuilder;
import sharekit.ShareItem;
import sharekit.ShareItemFactory;
import sharing.ShareInterceptor;

/**
 * A share panel that a page shows (its channels and what they share); the page keeps the one it
 * shows. A panel of its own form (the picture preview, PrePictureSharePopupView) is a popup window
 * over its host activity: show hands it the window's root to lay its content out in, and the form
 * shows the window once its content is ready. The picked channel (setSelectedItem) gets the content
 * through shareHandler, the way the plain sheet sends it (ShareDialogBuilder.deliver).
 */
public abstract class AbsSharePopupView {
    private static final String TAG = "AbsSharePopupView";

    /** The width of one channel item and the space between items, in pixels. */
    protected int itemWidth;
    protected int itemSpacing;

    private final Activity activity;
    private final ShareItemFactory itemFactory;
    private PopupWindow popupWindow;
    private ShareChannelEnum[] channels;
    private ShareImageContent content;
    private ShareListener shareListener;
    private ShareInterceptor interceptor;
    private PopupWindow.OnDismissListener dismissListener;
    private ShareItem selectedItem;

    /** A panel that shows itself (the plain sheet). */
    protected AbsSharePopupView() {
        this(null, null);
    }

    protected AbsSharePopupView(Activity activity, ShareItemFactory itemFactory) {
        this.activity = activity;
        this.itemFactory = itemFactory;
    }

    /** The root of the panel's window: the form adds its content here. */
    public static class RootView extends FrameLayout {
        public RootView(Context context) {
            super(context);
        }
    }

    /** Sends a content to the picked channel. */
    public interface ShareHandler {
        boolean canHandle(ShareChannelEnum channel);

        void share(Activity activity, ShareImageContent content);
    }

    public AbsSharePopupView setChannels(ShareChannelEnum... channels) {
        this.channels = channels;
        return this;
    }

    public AbsSharePopupView setContent(ShareImageContent content) {
        this.content = content;
        return this;
    }

    public AbsSharePopupView setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public AbsSharePopupView setShareInterceptor(ShareInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public AbsSharePopupView setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /** Makes the panel's window and lets the form lay its content out in it. */
    public void show() {
        RootView rootView = new RootView(activity);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        showContent(rootView);
    }

    /** Lays the panel's content out in rootView and shows the window (showAtLocation). */
    public void showContent(RootView rootView) {
    }

    /** A channel's item was clicked (its tag names the channel). */
    public void onChannelClick(View sender) {
    }

    public boolean intercuptEvent(ShareChannelEnum channel) {
        return interceptor != null && interceptor.intercuptEvent(channel);
    }

    /** Sizes the channel items for the host's width: four to a line. */
    public void updateLayoutSize() {
        itemWidth = activity.getWindow().getDecorView().getWidth() / 4;
        itemSpacing = itemWidth / 3;
    }

    public void onShare(ShareChannelEnum channel, String key, String value) {
        if (shareListener != null) {
            shareListener.onShare(channel, key, value);
        }
    }

    public void onDismiss() {
        boolean wasShowing = isShowing();
        dismiss();
        if (!wasShowing && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    protected Activity hostActivity() {
        return activity;
    }

    protected ShareImageContent shareContent() {
        return content;
    }

    protected ShareChannelEnum[] availableChannels() {
        return channels;
    }

    protected ShareInterceptor shareInterceptor() {
        return interceptor;
    }

    protected ShareListener shareListener() {
        return shareListener;
    }

    protected PopupWindow.OnDismissListener dismissListener() {
        return dismissListener;
    }

    protected ShareItem channelItem(ShareChannelEnum channel) {
        return itemFactory.create(channel);
    }

    protected void setSelectedItem(ShareItem item) {
        selectedItem = item;
    }

    /** Sends to the selected item's channel, one of those the panel offers. */
    protected ShareHandler shareHandler() {
        return new ShareHandler() {
            @Override
            public boolean canHandle(ShareChannelEnum channel) {
                return channels != null && Arrays.asList(channels).contains(channel);
            }

            @Override
            public void share(Activity activity, ShareImageContent content) {
                if (selectedItem != null) {
                    ShareDialogBuilder.deliver(activity, SharePopupTypeEnum.PREVIEW_PICTURE_POPUPVIEW,
                            selectedItem.getChannel(), content);
                }
            }
        };
    }

    protected void setPopupSize(int width, int height) {
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    protected void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /** The window is on show with its content. */
    protected void onShown() {
        Logger.getInstance().writeLog(TAG, "share panel shown with " + Arrays.toString(channels));
    }
}
