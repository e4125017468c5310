package windinfo.android.bussiness.menu.bean;

/**
 * Posted when the number of unread IM messages changes.
 */
public class UnreadMsgModel {
    public final int unreadCount;

    public UnreadMsgModel(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
