package group;

/**
 * A group as a group list names it: its id, its name, and whether it is checked in an editable
 * list.
 */
public class GroupItem {
    private String id;
    private String name;
    private boolean checked;

    public GroupItem() {
    }

    public GroupItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
