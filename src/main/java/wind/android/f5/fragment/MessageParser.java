package wind.android.f5.fragment;

import wind.android.f5.view.base.CBaseView;

/**
 * The quote detail screen as its pages see it: the view of the page on show, and the shade mask
 * a page lays over the screen (below the title, shadePosition px from the top) or takes off.
 */
public interface MessageParser {
    CBaseView getCurrentDetailView();

    void setShadeMask(boolean show, int shadePosition);
}
