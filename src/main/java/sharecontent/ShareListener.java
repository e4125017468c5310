package sharecontent;

import com.selmetix.app.share.ShareChannelEnum;

/** Hears the channel that a share went to, with the shared title and link (either may be null). */
public interface ShareListener {
    void onShare(ShareChannelEnum channel, String title, String url);
}
