package sharekit;

import com.selmetix.app.share.ShareChannelEnum;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Lays a share panel's channels out on its two lines: the first holds the channels that send the
 * share to someone (the chat apps, the app's own chat, mail and message), the second those that do
 * something with it here (album, copy, cast, long picture, more), each in the order given. An
 * item's view is tagged with its channel's name (channelOf reads it back).
 */
public final class ShareItems {
    private static final AutoDisposer FACTORY = new AutoDisposer();
    private static final Set<ShareChannelEnum> SEND_CHANNELS = EnumSet.of(ShareChannelEnum.SHARE_WECHAT,
            ShareChannelEnum.SHARE_WECHAT_MOMENTS, ShareChannelEnum.SHARE_SINA_WEIBO, ShareChannelEnum.SHARE_IWIND,
            ShareChannelEnum.SHARE_EMAIL, ShareChannelEnum.SHARE_MESSAGE);

    private ShareItems() {
    }

    public static List<ShareItem> itemsForLine(ShareChannelEnum[] channels, int line) {
        List<ShareItem> items = new ArrayList<>();
        if (channels != null) {
            for (ShareChannelEnum channel : channels) {
                if (channel != null && (line == 0) == SEND_CHANNELS.contains(channel)) {
                    items.add(FACTORY.create(channel));
                }
            }
        }
        return items;
    }

    public static ShareChannelEnum channelOf(String tag) {
        return ShareChannelEnum.valueOf(tag);
    }
}
