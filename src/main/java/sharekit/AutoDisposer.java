package sharekit;

import com.selmetix.app.share.ShareChannelEnum;

/**
 * The share panel's default item factory: an item shows its channel's name, as the plain share
 * sheet (sharedialog.ShareDialogBuilder) lists it.
 */
public class AutoDisposer implements ShareItemFactory {
    @Override
    public ShareItem create(ShareChannelEnum channel) {
        return new ShareItem(channel, channel.name());
    }
}
