package windinfo.android.bussiness.menu.bean;

import android.graphics.drawable.Drawable;

/**
 * A group header of the menu tree (my apps, recently used, all apps): its name and icon, whether
 * all of its groups are shown open (isExpand) and whether it is being edited (isEdit).
 */
public class H1Bean {
    private final String name;
    private final Drawable icon;
    private boolean isExpand;
    private boolean isEdit;

    public H1Bean(String name, Drawable icon) {
        this(name, true, icon);
    }

    public H1Bean(String name, boolean isExpand, Drawable icon) {
        this.name = name;
        this.isExpand = isExpand;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
