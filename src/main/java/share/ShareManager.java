package share;

import android.content.Context;

import com.selmetix.share.config.ShareConfig;

import java.util.List;

/**
 * The share platforms' set-up (sharing.MessageParser) under the name the app's config uses.
 */
public final class ShareManager {
    private ShareManager() {
    }

    public static void init(Context context, List<ShareConfig> configs) {
        sharing.MessageParser.init(context, configs);
    }
}
