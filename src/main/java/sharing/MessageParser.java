package sharing;

import android.content.Context;

import com.selmetix.share.config.PlatformName;
import com.selmetix.share.config.ShareConfig;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the share settings of each platform, handed over once at start.
 */
public class MessageParser {
    private static final Map<PlatformName, ShareConfig> configs = new EnumMap<>(PlatformName.class);

    public static synchronized void init(Context context, List<ShareConfig> shareConfigs) {
        configs.clear();
        for (ShareConfig config : shareConfigs) {
            configs.put(config.getPlatform(), config);
        }
    }
}
