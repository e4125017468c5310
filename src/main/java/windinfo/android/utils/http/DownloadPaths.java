package windinfo.android.utils.http;

import com.selmetix.util.WindFileUtil;

/**
 * Where downloaded files are kept: the start-screen ad images in the app's "ad" folder.
 */
public final class DownloadPaths {
    public static final String adImageDir = WindFileUtil.getDirPath("ad");

    private DownloadPaths() {
    }
}
