package wind.android.f9.model;

/**
 * One item of a filter option: its key, the name shown, and whether it is picked (status).
 */
public class CheckItemData {
    public String key;
    public String name;
    public boolean status;

    public boolean isSelected() {
        return status;
    }
}
