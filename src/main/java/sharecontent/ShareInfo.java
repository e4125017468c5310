package sharecontent;

/**
 * What a share is about: its type and mode (how the share sheet treats it), the page it comes
 * from, the image file to share and the page's own data (model).
 */
public class ShareInfo {
    private int type;
    private int mode;
    private int pageId;
    private String imagePath;
    private Object model;
    private int level;
    private String title;

    public ShareInfo() {
    }

    /** A share of the given type and mode about model (e.g. a document's address). */
    public ShareInfo(int type, int mode, Object model) {
        this.type = type;
        this.mode = mode;
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    /** The share's level (0 for a page's picture). */
    public void setLevel(int level) {
        this.level = level;
    }

    /** The title the user gave the shared picture. */
    public void setTitle(String title) {
        this.title = title;
    }
}
