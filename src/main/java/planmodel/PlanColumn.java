package planmodel;

/**
 * One column of a stock-screening plan's result table: the field its values come from (also
 * called its code), its header title, its name, its value type ("String", "Float", "Double",
 * "Bool", ...) and its width.
 */
public class PlanColumn {
    private String field;
    private String title;
    private String name;
    private String type;
    private int width;

    public PlanColumn(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

    /** Same as getField; for the callers that use this name. */
    public String getCode() {
        return field;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /** Same as getType; for the callers that use this name. */
    public String getDataType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
