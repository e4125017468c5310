package sharekit;

import com.selmetix.app.share.ShareChannelEnum;

/** Makes a share panel's item of a channel. */
public interface ShareItemFactory {
    ShareItem create(ShareChannelEnum channel);
}
