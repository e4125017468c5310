package wind.wm.network.request.contact.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the logged-in user's friend groups (labels): its id, its name and the ids of the friends
 * in it.
 */
public class FriendGroupModel {
    private final byte groupId;
    private final String groupName;
    private final List<Integer> list = new ArrayList<>();

    public FriendGroupModel(byte groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public byte getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Integer> getList() {
        return list;
    }
}
