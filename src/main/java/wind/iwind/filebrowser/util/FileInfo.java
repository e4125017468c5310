package wind.iwind.filebrowser.util;

import java.io.Serializable;

/**
 * A file or folder of the device that the user picked to upload: its name, path and size in
 * bytes, whether it is a folder and whether it is selected.
 */
public class FileInfo implements Serializable {
    public String Name;
    public String Path;
    public long Size;
    public boolean IsDirectory;
    public boolean IsSelected;
}
