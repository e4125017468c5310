package rtc.common.data;

import java.util.List;

/**
 * One page of a live room's chat history (chatInfo/v2/getChatListV2): the messages, oldest first,
 * each as the server's JSON text of a chat message, and whether older ones remain.
 */
public class HistoryChatMessageV2 {
    public List<String> chatList;
    public boolean hasMore;
}
