package share.view;

import com.selmetix.app.share.ShareChannelEnum;

/**
 * A share sheet of a given form (SharePopupTypeEnum) being set up: the channels it offers, those
 * it highlights, the content it shares, and show, which opens it.
 */
public interface SharePopupView {
    SharePopupView setChannels(ShareChannelEnum... channels);

    SharePopupView setHighlightChannels(ShareChannelEnum... channels);

    SharePopupView setContent(sharecontent.ShareImageContent content);

    AbsSharePopupView show();
}
