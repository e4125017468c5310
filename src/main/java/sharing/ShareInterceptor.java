package sharing;

import com.selmetix.app.share.ShareChannelEnum;

/** Takes a picked channel before the share sheet does: true when it has handled the share itself. */
public interface ShareInterceptor {
    boolean intercuptEvent(ShareChannelEnum channel);
}
