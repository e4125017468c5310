package windinfo.android.bussiness.bulletinalert.net;

import java.util.List;

import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;

/**
 * The alert server's answer to an offline-message query: the messages kept for the user.
 */
public class GetMsgResponse {
    private List<OfflineMessage> offlineMessages;

    public List<OfflineMessage> getOfflineMessages() {
        return offlineMessages;
    }

    public void setOfflineMessages(List<OfflineMessage> offlineMessages) {
        this.offlineMessages = offlineMessages;
    }
}
