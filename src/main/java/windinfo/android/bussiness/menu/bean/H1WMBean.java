package windinfo.android.bussiness.menu.bean;

/**
 * The messages row of the menu tree: how many messages are unread.
 */
public class H1WMBean {
    public int unread;
}
