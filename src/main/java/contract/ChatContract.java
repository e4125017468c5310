package contract;

import java.util.List;

import rtc.api.command.IShowMessage;

/**
 * The live room's chat: its presenters are bound to and unbound from the room's chat control.
 */
public interface ChatContract {

    interface Presenter {
    }

    /** A chat list of the room: it shows the room's messages and the state of its input. */
    /** A chat list that the room's chat tells of its messages and of the chat's state. */
    interface Listener extends Presenter {
        void onChatCleared();

        void onMessageReceived(IShowMessage message);

        void onMessageUpdated(IShowMessage message, boolean forceRefresh);

        void onMessagesReplaced(List<IShowMessage> messages);

        void onMessagesAppended(List<IShowMessage> messages, boolean isMore);

        boolean isActive();

        void setMuted(boolean mute);

        void setChatEnabled(boolean enable);
    }

    interface View extends Presenter {
        void addMessage(IShowMessage message);

        void insertMessage(IShowMessage message);

        /** A message that arrived, or an older one fetched for the top (isLoadMore). */
        void onMessageAdded(IShowMessage message, boolean isLoadMore);

        void onRefreshMessages(List<IShowMessage> messages);

        void onDataChanged();

        void onLoadMoreStart();

        void onMessagesLoaded(List<IShowMessage> messages, boolean firstLoad);

        void setInputMuted(boolean mute);

        void onChatStateChanged(boolean open);
    }
}
