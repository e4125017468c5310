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

    public interface ChatInputMenuListener {
        /** The user sends the text. */
        void onSendText(String inputContent);

        /** A recorded voice frame (base64), and whether the recording ended with it. */
        void onVoiceMessage(String appMessage, boolean isVoice);

        /** The text field became empty. */
        void onEmpty();

        void onShowFileBox();

        void onClearFiles();

        void onParseFilesAgain();

        void onBrowseFiles();

        /** The mask over the bar was shown or hidden. */
        void onMaskChanged(boolean show);

        /** The user closed the mask. */
        void onMaskUpdate(boolean show);

        /** The text field got (true) or lost the focus, so the page may hide its banner. */
        void onBannerChanged(boolean isHide);

        /** A voice message was recorded: its length in seconds and its file. */
        void onVoiceResult(float second, String cacheFile);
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
