package event;

import com.blankj.utilcode.util.PathUtils;

/**
 * Where the app keeps the configuration files that it downloads.
 */
public class BottomOperateAdapter {
    /** The base folder of the downloaded configuration, under the app's internal files. */
    public static final String PipPlayerFactory = PathUtils.getInternalAppFilesPath() + "/wftconfig";
}
