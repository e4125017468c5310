package group;

/**
 * A group as a group list names it.
 */
public class GroupItem {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
