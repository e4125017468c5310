package windinfo.android.bussiness.alertbox;

/**
 * One alert type of the alert web service's list (/alertWeb/scene/getAll): its Chinese and English
 * names, its module code (the code of the messages of this type) and its parent's module code
 * (0 for a top-level type, which gets a tab of the alert box).
 */
public class AlertTypeModel {
    private String name;
    private String nameEN;
    private int moduleCode;
    private int parentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
