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
    /** Where the file was picked from: the ordinal of its WMSelectFileType (0, the album, by default). */
    public int fromType;
    /** A video's length in milliseconds; 0 when unknown or not a video. */
    public int duration;
}
