/*
 * Wraps one list of offline messages so it can travel as a single object on the message channel.
 * AlertMessageManager fills it with a fresh copy before each post.
 */
package windinfo.android.bussiness.home.alert;

import base.data.IData;

import java.util.ArrayList;

import windinfo.android.bussiness.bulletinalert.model.OfflineMessage;

public class AlertPushMessage implements IData {
    private ArrayList<OfflineMessage> offlineMessages;

    public ArrayList<OfflineMessage> getOfflineMessages() {
        return offlineMessages;
    }

    public void setOfflineMessages(ArrayList<OfflineMessage> offlineMessages) {
        this.offlineMessages = offlineMessages;
    }
}
