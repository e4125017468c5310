package windinfo.android.bussiness.netdisknew.bean;

/**
 * The cloud disk folder that a collected link is saved into: the folder's id and name, and its
 * parent node's id and path.
 */
public class AliceLinkData {
    private String folderId;
    private String folderName;
    private String parentId;
    private String parentPath;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }
}
