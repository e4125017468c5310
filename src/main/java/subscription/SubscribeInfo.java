package subscription;

/**
 * One subscription of this device on the IM (chat) server: a user's or a group's pushes, by id.
 */
public class SubscribeInfo {
    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;

    public final int type;
    public final int id;

    public SubscribeInfo(int type, int id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public String toString() {
        return (type == TYPE_GROUP ? "group " : "user ") + id;
    }
}
