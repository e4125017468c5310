package windinfo.android.bussiness.netdisk.service;

import java.io.Serializable;

import wind.iwind.filebrowser.util.FileInfo;

/**
 * One file to upload to the cloud disk: the file, and the folder it goes into (its parent node,
 * id, name and path); needCreateNode when the folder must be created first.
 */
public class UploadingInfo implements Serializable {
    public final String parentId;
    public final FileInfo file;
    public String folderId;
    public String folderName;
    public String folderPath;
    public boolean needCreateNode = true;

    public UploadingInfo(String parentId, FileInfo file) {
        this.parentId = parentId;
        this.file = file;
    }
}
