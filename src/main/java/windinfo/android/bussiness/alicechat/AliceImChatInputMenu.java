package windinfo.android.bussiness.alicechat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bottom input menu of the Alice chat, which holds the input bar (AliceImChatPrimaryMenu).
 * Call init before use; the listener hears what the user does in it.
 */
public class AliceImChatInputMenu extends LinearLayout {
    private AliceImChatPrimaryMenu primaryMenu;
    private ChatInputMenuListener listener;

    /**
     * Every event has a default, so a listener overrides only what it handles. The Alice chat
     * detail page names three of the events differently (onSendMessage, onIFlySendMessage,
     * onToggleBanner): the menu's events reach those by default.
     */
    public interface ChatInputMenuListener {
        /** The user sends the text. */
        default void onSendText(String inputContent) {
            onSendMessage(inputContent);
        }

        /** onSendText under the detail page's name. */
        default void onSendMessage(String content) {
        }

        /** A recorded voice frame (base64), and whether the recording ended with it. */
        default void onVoiceMessage(String appMessage, boolean isVoice) {
            onIFlySendMessage(appMessage, isVoice);
        }

        /** onVoiceMessage under the detail page's name. */
        default void onIFlySendMessage(String base64Str, boolean isVoice) {
        }

        /** The text field became empty. */
        default void onEmpty() {
            onEmptyAction();
        }

        /** onEmpty under the agent page's name. */
        default void onEmptyAction() {
        }

        default void onShowFileBox() {
        }

        default void onClearFiles() {
        }

        default void onParseFilesAgain() {
        }

        default void onBrowseFiles() {
        }

        /** The history button was tapped. */
        default void onShowHistoryQA() {
        }

        /** The mask over the bar was shown or hidden. */
        default void onMaskChanged(boolean show) {
        }

        /** The user closed the mask. */
        default void onMaskUpdate(boolean show) {
        }

        /** The text field got (true) or lost the focus, so the page may hide its banner. */
        default void onBannerChanged(boolean isHide) {
            onToggleBanner(isHide);
        }

        /** onBannerChanged under the detail page's name. */
        default void onToggleBanner(boolean showBanner) {
            onBannerVisibilityChanged(showBanner);
        }

        /** onBannerChanged under the agent page's name. */
        default void onBannerVisibilityChanged(boolean isVisible) {
        }

        /** A voice message was recorded: its length in seconds and its file. */
        default void onVoiceResult(float second, String cacheFile) {
            onVoiceRecordEnd(second, cacheFile);
        }

        /** onVoiceResult under the agent page's name. */
        default void onVoiceRecordEnd(float duration, String audioPath) {
        }

        /** The agent page's menu and search panels; this bar has neither, so they are never sent. */
        default void onMenuShow(boolean isShow) {
        }

        default void onSearchVisibilityChanged(boolean isShow) {
        }

        /** The recording's level (alpha) and its label, while recording. */
        default void onVoiceProgress(float alpha, String lable) {
        }

        /** The voice recording view was shown or hidden. */
        default void onVoiceStateChanged(boolean show) {
        }

        /** The input switched between text and voice. */
        default void onInputStateChanged(boolean voice) {
        }

        /** The menu's action button was pressed. */
        default void onMenuAction() {
        }
    }

    public AliceImChatInputMenu(Context context) {
        this(context, null);
    }

    public AliceImChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the input bar. */
    public void init() {
        if (primaryMenu != null) {
            return;
        }
        primaryMenu = new AliceImChatPrimaryMenu(getContext());
        primaryMenu.setListener(listener);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AliceImChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
        if (primaryMenu != null) {
            primaryMenu.setListener(listener);
        }
    }
}
